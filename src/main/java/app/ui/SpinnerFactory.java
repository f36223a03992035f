package app.ui;

import v2.f_2;

import w2.e_2;
import w2.g_2;
import w2.h_2;
import w2.i_2;
import w2.j_2;
import w2.k_2;
import w2.l_2;
import w2.m_2;
import w2.n_2;
import w2.o_2;

public class SpinnerFactory {

  // Returns the sprite for the given style, or null if the style is not handled.
  public static f_2 create(com.github.ybq.android.spinkit.a_2 style) {
    // Every call builds a fresh sprite, so instances are never shared between callers.
    f_2 spinner = null;

    // Switching on a null style throws NullPointerException before any case runs.
    switch (style) {
      case ROTATING_PLANE:
        spinner = new l_2();
        break;
      case DOUBLE_BOUNCE:
        spinner = new w2.d_2();
        break;
      case WAVE:
        spinner = new o_2();
        break;
      case WANDERING_CUBES:
        spinner = new n_2();
        break;
      case PULSE:
        spinner = new i_2();
        break;
      case CHASING_DOTS:
        spinner = new w2.a_2();
        break;
      case THREE_BOUNCE:
        spinner = new m_2();
        break;
      case CIRCLE:
        spinner = new w2.b_2();
        break;
      case CUBE_GRID:
        spinner = new w2.c_2();
        break;
      case FADING_CIRCLE:
        spinner = new e_2();
        break;
      case FOLDING_CUBE:
        // This is w2.f_2, not the imported v2.f_2 used as the return type.
        spinner = new w2.f_2();
        break;
      case ROTATING_CIRCLE:
        spinner = new k_2();
        break;
      case MULTIPLE_PULSE:
        spinner = new g_2();
        break;
      case PULSE_RING:
        spinner = new j_2();
        break;
      case MULTIPLE_PULSE_RING:
        spinner = new h_2();
        break;
    }
    return spinner;
  }
}
