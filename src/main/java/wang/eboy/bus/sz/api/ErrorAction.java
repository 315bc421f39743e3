package wang.eboy.bus.sz.api;

import rx.functions.Action1;

import wang.eboy.bus.sz.BaseActivity;

/**
 * Error hook for the default doApi; passes the error to activity.onError.
 */
final class ErrorAction implements Action1<Throwable> {
    private final  BaseActivity activity;

    private ErrorAction(BaseActivity activity) {
        this.activity = activity;
    }

    static Action1<Throwable> create(BaseActivity activity) {
        return new ErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onError(throwable);
    }
}
