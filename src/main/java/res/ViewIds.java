/*
 * Gives view id resources plain int names, grouped by the layout rows and ad view they belong to.
 */
package res;

/**
 * Names for the id resources in R.
 */
public final class ViewIds {
  /**
   * Drawer list row icon and title, then the language row's flag, label and divider.
   */
  public static final int drawerIcon = R.id.drawerIcon;
  public static final int drawerTitle = R.id.drawerTitle;
  public static final int flagIcon = R.id.flagIcon;
  public static final int languageLabel = R.id.languageLabel;
  public static final int divider = R.id.divider;
  /**
   * Two info list row variants: one with info ids, the other with infoBl ids plus midLL and
   * removeIv.
   */
  public static final int infoMidLL = R.id.infoMidLL;
  public static final int infoUpTv = R.id.infoUpTv;
  public static final int infoCenterTv = R.id.infoCenterTv;
  public static final int infoDownTv = R.id.infoDownTv;
  public static final int infoRemoveIv = R.id.infoRemoveIv;
  public static final int midLL = R.id.midLL;
  public static final int infoBlUpTv = R.id.infoBlUpTv;
  public static final int infoBlCenterTv = R.id.infoBlCenterTv;
  public static final int infoBlDownTv = R.id.infoBlDownTv;
  public static final int removeIv = R.id.removeIv;
  /**
   * The native ad's views, from media and headline down to advertiser.
   */
  public static final int ad_media = R.id.ad_media;
  public static final int ad_headline = R.id.ad_headline;
  public static final int ad_body = R.id.ad_body;
  public static final int ad_call_to_action = R.id.ad_call_to_action;
  public static final int ad_icon = R.id.ad_icon;
  public static final int ad_price = R.id.ad_price;
  public static final int ad_stars = R.id.ad_stars;
  public static final int ad_store = R.id.ad_store;
  public static final int ad_advertiser = R.id.ad_advertiser;
}
