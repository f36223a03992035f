/*
 * Builds animators that move a Material CircularRevealWidget's circular reveal toward a new center
 * and radius, plus a listener that handles the widget's reveal cache. On Lollipop and later, the
 * property animation is paired with the platform circular reveal so both run together. Earlier
 * versions get only the property animation. The listener from createRevealListener builds the
 * cache when an animator starts and destroys it when the animator ends.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimator {
  public static Animator createRevealAnimator(CircularRevealWidget revealable, float centerX, float centerY, float endRadius) {
    // With a single target RevealInfo, the ObjectAnimator reads the widget's current reveal as its
    // start value and animates toward this center and endRadius.
    ObjectAnimator objectAnimator = ObjectAnimator.ofObject(revealable, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[] { new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius) });
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      CircularRevealWidget.RevealInfo revealInfo = revealable.getRevealInfo();
      if (revealInfo == null)
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this."); 
      // The platform reveal needs an explicit start radius, so it is taken from the current reveal
      // state. The center is cast to whole pixels, so 10.7 becomes 10.
      float startRadius = revealInfo.radius;
      Animator animator = ViewAnimationUtils.createCircularReveal((View)revealable, (int)centerX, (int)centerY, startRadius, endRadius);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(objectAnimator, animator);
      return animatorSet;
    } 
    return objectAnimator;
  }
  
  /**
   * The cache exists only between start and end, so the listener must be attached before the
   * animator is started.
   */
  public static Animator.AnimatorListener createRevealListener(CircularRevealWidget revealable) {
    return new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
          revealable.destroyCircularRevealCache();
        }
        
        @Override
        public void onAnimationStart(Animator animator) {
          revealable.buildCircularRevealCache();
        }
      };
  }
}
