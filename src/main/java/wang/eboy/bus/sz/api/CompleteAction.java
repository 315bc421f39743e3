package wang.eboy.bus.sz.api;

import rx.functions.Action0;

import wang.eboy.bus.sz.BaseActivity;

/**
 * Completion hook for doApi with a custom error handler; forwards to activity.onCompleted.
 */
final class CompleteAction implements Action0 {
    private final BaseActivity activity;

    private CompleteAction(BaseActivity activity) {
        this.activity = activity;
    }

    static Action0 create(BaseActivity activity) {
        return new CompleteAction(activity);
    }

    @Override
    public void call() {
        activity.onCompleted();
    }
}
