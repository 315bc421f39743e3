package wang.eboy.bus.sz.api;

import rx.functions.Action1;

import wang.eboy.bus.sz.BaseActivity;

/**
 * Raw Action1 so it fits the error slot; the argument is cast to Throwable for activity.onError.
 */
final class ErrorAction implements Action1 {
    private final  BaseActivity activity;

    private ErrorAction(BaseActivity activity) {
        this.activity = activity;
    }

    static Action1 create(BaseActivity activity) {
        return new ErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onError((Throwable) o);
    }
}
