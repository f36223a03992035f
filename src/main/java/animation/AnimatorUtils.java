/*
 * Null-tolerant start and state checks for a single Animator, plus start, stop and any-running
 * checks over a varargs list of handles.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import animatable.AnimatorHandle;

public class AnimatorUtils {

    public static boolean isAnimatorRunning(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * Stops at the first running handle. An empty list gives false, and a null element throws.
     */
    public static boolean anyRunning(AnimatorHandle... animateHandles) {
        for (AnimatorHandle handle : animateHandles) {
            if (handle.isRunning()) {
                return true;
            }
        }

        return false;
    }

    public static boolean isAnimatorStarted(ValueAnimator animator) {
        return animator != null && animator.isStarted();
    }

    /**
     * isStarted stays true through a start delay, so an animator waiting to begin is not
     * restarted.
     */
    public static void startIfNotStarted(Animator animator) {
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public static void startAll(AnimatorHandle... animateHandles) {
        for (AnimatorHandle handle : animateHandles) {
            handle.start();
        }
    }

    public static void stopAll(AnimatorHandle... animateHandles) {
        for (AnimatorHandle handle : animateHandles) {
            handle.stop();
        }
    }
}
