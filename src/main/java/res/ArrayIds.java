package res;

/**
 * Names for the array resources in R.
 */
public final class ArrayIds {
  public static final int sideMenuArray = R.array.sideMenuArray;
  public static final int sideMenuUploadArray = R.array.sideMenuUploadArray;
}
