/*
 * Holds three fixed integer drawable id constants, readable at compile time.
 */
package resources;

public final class DrawableIds {
  public static final int idFirst = 2131165330;

  public static final int idSecond = 2131165331;

  public static final int idThird = 2131165332;
}
