/*
 * Gives layout resources plain int names: rows for the drawer, the language picker and two info
 * lists, the ads, detail, license and settings screens, an ads dialog and a native ad view.
 */
package res;

/**
 * Names for the layout resources in R.
 */
public final class LayoutIds {
  public static final int drawerListItem = R.layout.drawer_list_item;
  public static final int itemLanguage = R.layout.item_language;
  public static final int info_list_view = R.layout.info_list_view;
  public static final int info_bl_list_view = R.layout.info_bl_list_view;
  public static final int activity_ads = R.layout.activity_ads;
  public static final int activity_detail = R.layout.activity_detail;
  public static final int activity_license = R.layout.activity_license;
  public static final int activity_setting = R.layout.activity_setting;
  public static final int dialog_ads = R.layout.dialog_ads;
  public static final int native_ad = R.layout.native_ad;
}
