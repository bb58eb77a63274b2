/*
 * Connects layout resources to their generated data-binding classes for the androidx data-binding
 * runtime. LAYOUT_CODES turns a layout resource id into a local code from 1 to 4. getDataBinder
 * then checks the root view's tag and builds the matching binding. LayoutIdMap does the reverse,
 * from a tag string back to the resource id. collectDependencies names the mappers of the library
 * modules, so layouts outside this module are resolved by those mappers.
 */
package com.alvinex.kuaisheg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinex.kuaisheg.databinding.ActivityAdBinding;
import com.alvinex.kuaisheg.databinding.ActivityMainBindingImpl;
import com.alvinex.kuaisheg.databinding.ActivitySplashAdBinding;
import com.alvinex.kuaisheg.databinding.DialogWatchFrontBinding;

import com.dradeno.box.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local codes 1–4; those codes are the case labels in
   * getDataBinder.
   */
  public static final SparseIntArray LAYOUT_CODES = new SparseIntArray(4);

  static {
    LAYOUT_CODES.put(R.layout.activity_ad, 1);
    LAYOUT_CODES.put(R.layout.activity_main, 2);
    LAYOUT_CODES.put(R.layout.activity_splash_ad, 3);
    LAYOUT_CODES.put(R.layout.dialog_watch_front, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six library mappers are added, so the list is sized exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a layout that is not one of the four
    // falls through to return null.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each of the four layouts has to carry its tag on the root view; a view without a tag is
      // rejected rather than treated as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact tag "layout/activity_ad_0" matches; any other tag on a view inflated
          // from activity_ad throws instead of returning null.
          if("layout/activity_ad_0".equals(tag)) {
            return new ActivityAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_main_0".equals(tag)) {
            // activity_main is the only layout whose binding class here is the ...BindingImpl
            // variant; the other three use their ...Binding class directly.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_splash_ad_0".equals(tag)) {
            return new ActivitySplashAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/dialog_watch_front_0".equals(tag)) {
            return new DialogWatchFrontBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_watch_front is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the tag of the first view is checked; no branch here builds a
    // binding, so the result is null in every case.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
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
    Integer tmpVal = LayoutIdMap.LAYOUT_IDS.get(tag);
    // A tag that is not in the map gives 0, the same value returned for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, so every other id gives null.
    String tmpVal = BrIdNames.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  public static class BrIdNames {
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all".
      BR_ID_NAMES.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    /**
     * The keys are the same tag strings that getDataBinder compares against, and the values are
     * the layout ids used as keys in LAYOUT_CODES.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(4);

    static {
      LAYOUT_IDS.put("layout/activity_ad_0", R.layout.activity_ad);
      LAYOUT_IDS.put("layout/activity_main_0", R.layout.activity_main);
      LAYOUT_IDS.put("layout/activity_splash_ad_0", R.layout.activity_splash_ad);
      LAYOUT_IDS.put("layout/dialog_watch_front_0", R.layout.dialog_watch_front);
    }
  }
}
