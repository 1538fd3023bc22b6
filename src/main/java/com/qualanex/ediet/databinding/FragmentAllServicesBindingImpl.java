/*
 * Concrete binding for fragment_all_services. mapBindings fills a fixed array of views: slots 8 to
 * 14 are passed up to FragmentAllServicesBinding, and slots 0 to 7 become private fields for the
 * root CoordinatorLayout, an inner LinearLayout and six placeholder item bindings. The layout has
 * no variables or observable fields, so the dirty-flag cycle only records that a rebind was asked
 * for. invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without changing any view.
 */
package com.qualanex.ediet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualanex.ediet.R;

public class FragmentAllServicesBindingImpl extends FragmentAllServicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Links each id-tagged view to its slot in the bindings array. The constructor reads slots
        // 0 to 7 by position alone, so these ids start at slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.re, 8);
        sViewsWithIds.put(R.id.pageLoading, 9);
        sViewsWithIds.put(R.id.noData, 10);
        sViewsWithIds.put(R.id.basicBtn, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.bottom_sheet, 13);
        sViewsWithIds.put(R.id.bookService, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding mboundView11;
    @Nullable
    private final com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding mboundView12;
    @Nullable
    private final com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding mboundView13;
    @Nullable
    private final com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding mboundView14;
    @Nullable
    private final com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding mboundView15;
    @Nullable
    private final com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding mboundView16;

    public FragmentAllServicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds 15 entries, one more than slot 14, the highest slot, which
        // bookService uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAllServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: basicBtn comes from
        // slot 11, bookService from 14 and re from 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // A placeholder slot can be null. A view that is present is wrapped with
        // AllServicesListItemPlaceholderBinding.bind; otherwise the field stays null, as its
        // @Nullable mark allows.
        this.mboundView11 = bindings[2] != null ? com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView12 = bindings[3] != null ? com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView13 = bindings[4] != null ? com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView14 = bindings[5] != null ? com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView15 = bindings[6] != null ? com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView16 = bindings[7] != null ? com.qualanex.ediet.databinding.AllServicesListItemPlaceholderBinding.bind((android.view.View) bindings[7]) : null;
        // Stores this binding on the root view's tag.
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it schedules sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding this object's monitor, here, in
        // hasPendingBindings and in executeBindings.
        synchronized(this) {
                // Only the 0x1 bit is ever set. Any nonzero value counts as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores the value; no field is changed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, because no view here depends on binding
        // variables.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
