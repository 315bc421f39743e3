package wang.eboy.bus.sz.adapter;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener with empty callbacks; callers override only onAnimationEnd.
 */
public class AnimatorEndAdapter extends AnimatorListenerAdapter {
}
