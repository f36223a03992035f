/*
 * Gives string resources plain int names for the side menu version, errors and messages, sharing,
 * and screen titles.
 */
package res;

/**
 * Names for the string resources in R.
 */
public final class StringIds {
  public static final int sideMenuVersion = R.string.side_menu_version;
  /**
   * Both names point to the same resource, msg_not_supported_language.
   */
  public static final int MSG_NOT_SUPPORTED_LANGUAGE = R.string.msg_not_supported_language;
  public static final int error_not_supported_language = R.string.msg_not_supported_language;
  public static final int error_clipboard_copy = R.string.error_clipboard_copy_fail;
  public static final int msg_clipboard_copy = R.string.msg_clipboard_copy;
  public static final int msg_clipboard_copy_no_string = R.string.msg_clipboard_copy_no_string;
  /**
   * The share chooser's title is the share label string, not a resource of its own.
   */
  public static final int share_chooser_title = R.string.str_label_share;
  public static final int share_header = R.string.share_header;
  public static final int title_detail = R.string.title_detail;
  public static final int title_ads = R.string.title_ads;
  public static final int license_title = R.string.license_title;
  public static final int setting_title = R.string.setting_title;
}
