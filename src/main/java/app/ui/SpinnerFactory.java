/*
 * Maps a SpinKit Style enum constant to a new Sprite of the matching animation class. The switch
 * has fifteen cases, each building exactly one sprite type. There is no shared state and no
 * caching, so the method can be called in any order and from anywhere without setup.
 */
package app.ui;

import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;

import com.github.ybq.android.spinkit.style.ChasingDots;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.github.ybq.android.spinkit.style.MultiplePulseRing;
import com.github.ybq.android.spinkit.style.Pulse;
import com.github.ybq.android.spinkit.style.PulseRing;
import com.github.ybq.android.spinkit.style.RotatingCircle;
import com.github.ybq.android.spinkit.style.RotatingPlane;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.github.ybq.android.spinkit.style.WanderingCubes;
import com.github.ybq.android.spinkit.style.Wave;

public class SpinnerFactory {

  // Returns the sprite for the given style, or null if the style is not handled.
  public static Sprite create(Style style) {
    Sprite spinner = null;

    // A switch on an enum throws NullPointerException when style is null, before any case is
    // tried.
    switch (style) {
      // Each case constructs a new sprite, so two calls with the same style never share one
      // instance.
      case ROTATING_PLANE:
        spinner = new RotatingPlane();
        break;
      case DOUBLE_BOUNCE:
        spinner = new DoubleBounce();
        break;
      case WAVE:
        spinner = new Wave();
        break;
      case WANDERING_CUBES:
        spinner = new WanderingCubes();
        break;
      case PULSE:
        spinner = new Pulse();
        break;
      case CHASING_DOTS:
        spinner = new ChasingDots();
        break;
      case THREE_BOUNCE:
        spinner = new ThreeBounce();
        break;
      case CIRCLE:
        spinner = new Circle();
        break;
      case CUBE_GRID:
        spinner = new CubeGrid();
        break;
      case FADING_CIRCLE:
        spinner = new FadingCircle();
        break;
      case FOLDING_CUBE:
        spinner = new FoldingCube();
        break;
      case ROTATING_CIRCLE:
        spinner = new RotatingCircle();
        break;
      case MULTIPLE_PULSE:
        spinner = new MultiplePulse();
        break;
      case PULSE_RING:
        spinner = new PulseRing();
        break;
      // Every case, including the last, ends in break, so no case falls through into the next.
      case MULTIPLE_PULSE_RING:
        spinner = new MultiplePulseRing();
        break;
    }
    return spinner;
  }
}
