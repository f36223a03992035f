package resources;

import com.seltelix.sptaiUS.R;

/**
 * Names for the string resources in R.
 */
public final class StringIds {
  public static final int errorMessage = R.string.str_error_message;
}
