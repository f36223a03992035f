/*
 * Turns a layout resource id plus an inflated root view into the matching binding for this
 * module's fourteen tagged layouts, and answers the reverse lookups the data-binding runtime asks
 * of a mapper. A layout id is first narrowed to a local code through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root's tag must then equal the one expected string for that layout before the binding is
 * built. Tags map back to layout ids through InnerLayoutIdLookup and BR ids map to names through
 * InnerBrLookup; both are built on first use.
 */
package com.seltelix.core.sptai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BaseFormBinding;
import app.databinding.ButtonBarBinding;
import app.databinding.CameraBinding;
import app.databinding.DrawerMainBinding;
import app.databinding.LayoutHeaderBinding;
import app.databinding.ListContainerBinding;
import app.databinding.MainBinding;
import app.databinding.NativeAdBinding;
import app.databinding.SimpleItemBinding;
import app.databinding.WebPageBinding;
import app.databinding.WebPageWithHeaderBinding;
import com.seltelix.core.sptai.databinding.ActivityGalleryBinding;
import databinding.ActivityHistoryBinding;
import databinding.SettingsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their bindings, checking the root tag each layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes 1 to 14 drive the switch in getDataBinder. They start at 1 because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown layout id.
   */
  private static final int LAYOUT_ACTIVITYADS = 1;
  private static final int LAYOUT_ACTIVITYDETAIL = 2;
  private static final int LAYOUT_ACTIVITYFAVORITE = 3;
  private static final int LAYOUT_ACTIVITYGALLERY = 4;
  private static final int LAYOUT_ACTIVITYHISTORY = 5;
  private static final int LAYOUT_ACTIVITYLICENSE = 6;
  private static final int LAYOUT_ACTIVITYMAIN = 7;
  private static final int LAYOUT_ACTIVITYSETTING = 8;
  private static final int LAYOUT_ACTIVITYSPLASH = 9;
  private static final int LAYOUT_DIALOGADS = 10;
  private static final int LAYOUT_LAYOUTCAMERA = 11;
  private static final int LAYOUT_LAYOUTHEADER = 12;
  private static final int LAYOUT_MAINBODY01 = 13;
  private static final int LAYOUT_NATIVEAD = 14;

  /**
   * Maps a resource id to its local code, and the capacity 14 matches the puts below. A new layout
   * needs an entry here, a constant above, a case in getDataBinder and a tag in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ads, LAYOUT_ACTIVITYADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license, LAYOUT_ACTIVITYLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ads, LAYOUT_DIALOGADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera, LAYOUT_LAYOUTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_body_01, LAYOUT_MAINBODY01);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad, LAYOUT_NATIVEAD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it lacks, so a layout from another module falls
    // through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root must carry its tag; a null tag fails here rather than building a
      // binding over the wrong tree.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, R.layout.activity_detail gives 2,
      // and a root tagged layout/activity_detail_0 then yields a MainBinding; any other tag throws
      // IllegalArgumentException naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADS: {
          if ("layout/activity_ads_0".equals(tag)) {
            // Binding class names do not mirror layout names: activity_ads builds
            // WebPageWithHeaderBinding, activity_main builds DrawerMainBinding and activity_splash
            // builds SimpleItemBinding.
            return new WebPageWithHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ListContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSE: {
          if ("layout/activity_license_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new DrawerMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SimpleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADS: {
          if ("layout/dialog_ads_0".equals(tag)) {
            return new ButtonBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAMERA: {
          if ("layout/layout_camera_0".equals(tag)) {
            return new CameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADER: {
          if ("layout/layout_header_0".equals(tag)) {
            return new LayoutHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINBODY01: {
          if ("layout/main_body_01_0".equals(tag)) {
            return new BaseFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_body_01 is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEAD: {
          if ("layout/native_ad_0".equals(tag)) {
            return new NativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the merged mapper that this module does not own the layout, so another mapper can
    // be asked.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root.
    if(views == null || views.length == 0) {
      // A null or empty array has no root to inspect.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even for a known layout the method returns null
      // after this check, because no case builds a binding from several roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. For example, layout/native_ad_0 gives R.layout.native_ad.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so any id other than 0, 1 and 2
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper from the data-binding library; the merged mapper also consults the
    // mappers listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * These are nested holder classes, so the JVM runs their static blocks only on first access and
   * the tables are built when a lookup first needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.vm, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tags accepted in getDataBinder. A tag changed in one place but not
     * the other breaks the round trip from tag to layout id to binding.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_ads_0", R.layout.activity_ads);
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_license_0", R.layout.activity_license);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_ads_0", R.layout.dialog_ads);
      sKeys.put("layout/layout_camera_0", R.layout.layout_camera);
      sKeys.put("layout/layout_header_0", R.layout.layout_header);
      sKeys.put("layout/main_body_01_0", R.layout.main_body_01);
      sKeys.put("layout/native_ad_0", R.layout.native_ad);
    }
  }
}
