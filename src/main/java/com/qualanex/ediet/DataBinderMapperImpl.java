/*
 * Maps layout resource IDs and root-view tags to generated binding classes for two fragment
 * layouts. getDataBinder turns a resource ID into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag before building the binding. getLayoutId
 * works the other way, from a tag string to a resource ID through InnerLayoutIdLookup. Both tables
 * list the same two layouts, and the tag strings must match in both places. collectDependencies
 * returns the base adapters mapper as its single dependency.
 */
package com.qualanex.ediet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualanex.ediet.databinding.FragmentAllServicesBindingImpl;
import com.qualanex.ediet.databinding.FragmentTasksBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTALLSERVICES = 1;

  private static final int LAYOUT_FRAGMENTTASKS = 2;

  /**
   * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means this
   * mapper does not handle the layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_services, LAYOUT_FRAGMENTALLSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tasks, LAYOUT_FRAGMENTTASKS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTALLSERVICES: {
          // A known layout with an unexpected tag throws instead of returning null.
          if ("layout/fragment_all_services_0".equals(tag)) {
            return new FragmentAllServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_services is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKS: {
          if ("layout/fragment_tasks_0".equals(tag)) {
            return new FragmentTasksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tasks is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not know the layout ID.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For multi-view layouts the tag is checked, but no binding is built, so every path returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same not-found value used for null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_all_services_0", com.qualanex.ediet.R.layout.fragment_all_services);
      sKeys.put("layout/fragment_tasks_0", com.qualanex.ediet.R.layout.fragment_tasks);
    }
  }
}
