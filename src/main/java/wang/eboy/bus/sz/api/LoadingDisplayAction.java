package wang.eboy.bus.sz.api;

import rx.functions.Action0;

import wang.eboy.bus.sz.BaseActivity;

/**
 * doOnSubscribe hook for doApi with a custom error handler; calls activity.showLoading.
 */
final class LoadingDisplayAction implements Action0 {
    private final  BaseActivity activity;

    private LoadingDisplayAction(BaseActivity activity) {
        this.activity = activity;
    }

    static Action0 create(BaseActivity activity) {
        return new LoadingDisplayAction(activity);
    }

    @Override
    public void call() {
        activity.showLoading();
    }
}
