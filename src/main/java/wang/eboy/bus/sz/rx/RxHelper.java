/*
 * Static helpers that wire RxJava 1 streams to Android views, delays and background work,
 * delivering every result on the main thread. clicks and both timer overloads compose with the
 * activity's bindToLifecycle before subscribing, while afterTextChangeEvents and db apply no such
 * transformer.
 */
package wang.eboy.bus.sz.rx;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.eboy.bus.sz.BaseActivity;

public class RxHelper {

    public static void clicks(View view, BaseActivity activity, Action1<Void> onNext) {
        // throttleFirst passes the first click and drops others for 500 ms after it, e.g. taps at
        // 0, 200 and 600 ms yield calls at 0 and 600.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(onNext);
    }

    public static void timer(long milliseconds, BaseActivity activity, Action1<Long> onNext) {
        // Emits 0L once after the delay; this overload subscribes without an error handler.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(onNext);
    }

    public static void timer(long milliseconds, BaseActivity activity, Action1<Long> onNext,
                             Action1<Throwable> onError) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(onNext, onError);
    }

    public static void afterTextChangeEvents(TextView view, Action1<TextViewAfterTextChangeEvent> onNext) {
        RxTextView.afterTextChangeEvents(view)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    public static <T> void db(Observable<T> obs, Action1<T> onNext) {
        // The work of obs runs on the io scheduler and onNext is called on the main thread.
        obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }
}
