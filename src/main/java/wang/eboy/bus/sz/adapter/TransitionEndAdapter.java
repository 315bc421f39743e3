/*
 * Gives every Transition.TransitionListener callback an empty body, so a subclass overrides only
 * what it needs. The class is marked for Lollipop, the API level that added android.transition.
 */
package wang.eboy.bus.sz.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Transition listener with empty callbacks; callers override only onTransitionEnd.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TransitionEndAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    /**
     * Left empty here; subclasses put their end-of-transition work in an override.
     */
    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
