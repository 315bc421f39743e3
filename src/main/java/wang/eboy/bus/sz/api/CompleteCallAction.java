package wang.eboy.bus.sz.api;

import rx.functions.Action0;

import wang.eboy.bus.sz.BaseActivity;

/**
 * Completion hook for both doApi forms; forwards to activity.onCompleted. RxJava never calls it
 * after an error.
 */
final class CompleteCallAction implements Action0 {
    private final BaseActivity activity;

    private CompleteCallAction(BaseActivity activity) {
        this.activity = activity;
    }

    static Action0 create(BaseActivity activity) {
        return new CompleteCallAction(activity);
    }

    @Override
    public void call() {
        activity.onCompleted();
    }
}
