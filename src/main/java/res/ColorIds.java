package res;

/**
 * Names for the color resources in R.
 */
public final class ColorIds {
  public static final int highlight = R.color.highlight;
  public static final int selected = R.color.selected;
  public static final int unselected = R.color.unselected;
}
