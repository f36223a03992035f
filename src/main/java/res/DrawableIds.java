/*
 * Gives drawable resources plain int names: seven side-menu icons numbered 0 to 6, one flag per
 * language, the default source and target flags, and the filled and outline favorite icons.
 */
package res;

/**
 * Names for the drawable resources in R.
 */
public final class DrawableIds {
  public static final int icon0 = R.drawable.ic_menu_setting;
  public static final int icon1 = R.drawable.ic_menu_guide;
  public static final int icon2 = R.drawable.ic_menu_favorite;
  public static final int icon3 = R.drawable.ic_menu_history;
  public static final int icon4 = R.drawable.ic_menu_license;
  public static final int icon5 = R.drawable.ic_menu_apps;
  public static final int icon6 = R.drawable.ic_menu_remove_ads;
  /**
   * The flags follow the LanguageItem.getLanguages order, with DEFAULT as the Korean flag at
   * position 0.
   */
  public static final int DEFAULT = R.drawable.flag_ko;
  public static final int ENGLISH = R.drawable.flag_en;
  public static final int JAPANESE = R.drawable.flag_ja;
  public static final int CHINESE_SIMPLIFIED = R.drawable.flag_zh_cn;
  public static final int THAI = R.drawable.flag_th;
  public static final int VIETNAMESE = R.drawable.flag_vi;
  public static final int SPANISH = R.drawable.flag_es;
  public static final int INDONESIAN = R.drawable.flag_id;
  public static final int FRENCH = R.drawable.flag_fr;
  public static final int ITALIAN = R.drawable.flag_it;
  /**
   * Same resources as DEFAULT and ENGLISH: the Korean and English flags of spinner positions 0 and
   * 1.
   */
  public static final int default_source_flag = R.drawable.flag_ko;
  public static final int default_target_flag = R.drawable.flag_en;
  public static final int ICON_FILLED = R.drawable.ic_favorite_filled;
  public static final int ICON_OUTLINE = R.drawable.ic_favorite_outline;
}
