/*
 * Gives typed access to the views of the fragment_all_services layout under Android data binding.
 * It holds seven view fields, set once in the constructor, and static factories to create it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and bind
 * wraps a view that already exists. The overloads that take no component pass DataBindingUtil's
 * default component, so callers usually need only an inflater or a view.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract, so a concrete subclass finds the views and passes them in. Callers get instances from
 * inflate or bind, not from the constructor.
 */
public abstract class FragmentAllServicesBinding extends ViewDataBinding {
  @NonNull
  public final TextView basicBtn;

  @NonNull
  public final FloatingActionButton bookService;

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
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it observes
   * no fields. Each view argument is stored exactly as given.
   */
  protected FragmentAllServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basicBtn, FloatingActionButton bookService, NestedScrollView bottomSheet,
      LinearLayout loading, LinearLayout noData, LinearLayout pageLoading, RecyclerView re) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicBtn = basicBtn;
    this.bookService = bookService;
    this.bottomSheet = bottomSheet;
    this.loading = loading;
    this.noData = noData;
    this.pageLoading = pageLoading;
    this.re = re;
  }

  @NonNull
  public static FragmentAllServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllServicesBinding>inflateInternal(inflater, R.layout.fragment_all_services, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated with no parent and nothing is
    // attached.
    return ViewDataBinding.<FragmentAllServicesBinding>inflateInternal(inflater, R.layout.fragment_all_services, null, false, component);
  }

  public static FragmentAllServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of view against the fragment_all_services layout id,
    // then casts the result to this type.
    return (FragmentAllServicesBinding)bind(component, view, R.layout.fragment_all_services);
  }
}
