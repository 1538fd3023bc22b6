/*
 * Concrete binding for the tasks layout. It maps the view tree into a fourteen-slot array, hands
 * six slots to the parent class's fields and keeps the root, an inner LinearLayout and six
 * placeholder item bindings for itself. The class has no variables and no observed fields, so its
 * dirty-flag cycle binds nothing. invalidateAll sets a flag and requests a rebind, executeBindings
 * only clears that flag, and hasPendingBindings reports whether it is still set.
 */
package com.qualanex.ediet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualanex.ediet.R;

public class FragmentTasksBindingImpl extends FragmentTasksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered, so mapBindings gets no include information from
        // sIncludes.
        sIncludes = null;
        // Views that carry these ids go into slots 8 to 13; slots 0 to 7 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.re, 8);
        sViewsWithIds.put(R.id.pageLoading, 9);
        sViewsWithIds.put(R.id.noData, 10);
        sViewsWithIds.put(R.id.basicBtn, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.bottom_sheet, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Placeholder row bindings built from slots 2 to 7 in the constructor; each one is null when
     * its slot was empty.
     */
    @NonNull
    private final com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding mboundView11;
    @NonNull
    private final com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding mboundView12;
    @NonNull
    private final com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding mboundView13;
    @NonNull
    private final com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding mboundView14;
    @NonNull
    private final com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding mboundView15;
    @NonNull
    private final com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding mboundView16;

    public FragmentTasksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is the highest slot index, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTasksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each view is cast from
        // the slot that sViewsWithIds gave its id, for example basicBtn from slot 11 and
        // bottomSheet from slot 13.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Views kept in fields have their tag reset once they are mapped into the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (bindings[2] != null) ? com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding.bind((View) bindings[2]) : null;
        this.mboundView12 = (bindings[3] != null) ? com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding.bind((View) bindings[3]) : null;
        this.mboundView13 = (bindings[4] != null) ? com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding.bind((View) bindings[4]) : null;
        this.mboundView14 = (bindings[5] != null) ? com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding.bind((View) bindings[5]) : null;
        this.mboundView15 = (bindings[6] != null) ? com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding.bind((View) bindings[6]) : null;
        this.mboundView16 = (bindings[7] != null) ? com.qualanex.ediet.databinding.AllTaskListItemPlaceholderBinding.bind((View) bindings[7]) : null;
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; setting it keeps hasPendingBindings true until
                // executeBindings runs.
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
        // No variables exist here, so any variableId returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses, so a set and a
            // clear cannot interleave; there are no views to update afterward.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
