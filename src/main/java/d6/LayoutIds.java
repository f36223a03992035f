package d6;

import com.seltelix.sptaiUS.R;

/**
 * Names for the layout resources in R.
 */
public final class LayoutIds {
  public static final int dialog_ads = R.layout.dialog_ads;
  public static final int native_ad = R.layout.native_ad;
}
