/*
 * doOnSubscribe hook for both doApi forms in BusApi; it calls activity.showLoading when a
 * subscription starts, before any request runs.
 */
package wang.eboy.bus.sz.api;

import rx.functions.Action0;

import wang.eboy.bus.sz.BaseActivity;

final class ShowLoadingAction implements Action0 {
    private final BaseActivity activity;

    private ShowLoadingAction(BaseActivity activity) {
        this.activity = activity;
    }

    static Action0 create(BaseActivity activity) {
        return new ShowLoadingAction(activity);
    }

    @Override
    public void call() {
        activity.showLoading();
    }
}
