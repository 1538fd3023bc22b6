/*
 * Declares the abstract data-binding type for the tasks layout, which holds six views: a text
 * view, a bottom sheet scroll view, three LinearLayout panels and a RecyclerView. A concrete
 * subclass supplies the views through the protected constructor. The static inflate and bind
 * methods delegate to ViewDataBinding, which picks that subclass for R.layout.fragment_tasks.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated variants.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;

public abstract class FragmentTasksBinding extends ViewDataBinding {
  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout pageLoading;

  @NonNull
  public final RecyclerView re;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is forwarded
   * to ViewDataBinding together with the root.
   */
  protected FragmentTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basicBtn, NestedScrollView bottomSheet, LinearLayout loading, LinearLayout noData,
      LinearLayout pageLoading, RecyclerView re) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicBtn = basicBtn;
    this.bottomSheet = bottomSheet;
    this.loading = loading;
    this.noData = noData;
    this.pageLoading = pageLoading;
    this.re = re;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Non-deprecated entry point that routes to the component overload with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding; the root is attached to parent
    // only when attachToParent is true.
    return ViewDataBinding.<FragmentTasksBinding>inflateInternal(inflater, R.layout.fragment_tasks, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<FragmentTasksBinding>inflateInternal(inflater, R.layout.fragment_tasks, null, false, component);
  }

  public static FragmentTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTasksBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for the tasks layout id and returns a
    // ViewDataBinding, hence the cast.
    return (FragmentTasksBinding)bind(component, view, R.layout.fragment_tasks);
  }
}
