/*
 * Layout id constants: four copy generated R.layout entries so callers can reach them through this
 * class, and one is fixed.
 */
package resources;

import com.seltelix.sptaiUS.R;

public final class LayoutIds {
  public static final int idMain = 2130969358;

  public static final int layout_header = R.layout.layout_header;
  public static final int main_body_01 = R.layout.main_body_01;
  public static final int layout_camera = R.layout.layout_camera;
  public static final int activity_splash = R.layout.activity_splash;
}
