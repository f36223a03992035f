package d6;

import com.seltelix.sptaiUS.R;

/**
 * Names for the id resources in R.
 */
public final class ViewIds {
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
