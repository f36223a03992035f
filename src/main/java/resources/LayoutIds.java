package resources;

/**
 * Compile-time constant: callers inline the value, so a change means recompiling them.
 */
public final class LayoutIds {
  public static final int idMain = 2130969358;
}
