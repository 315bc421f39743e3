/*
 * Checks the loading dialog that BusApi.doApi puts on an activity while a call runs. The first
 * test drives the call by hand through a PublishSubject, so it can see the dialog showing before
 * any result and gone after completion. The second removes the active network so a real call
 * fails, and catches the failure through a Robolectric shadow of the crash report library. The
 * shadow records into a static list, and the test reads only its first entry.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import rx.subjects.PublishSubject;

import wang.eboy.bus.sz.api.BusApi;
import wang.eboy.bus.sz.fragment.LoadingDialog;

public class BaseActivityTest extends AppTest {

    @Test
    public void loadingShowsWhileACallRunsAndGoesWhenItEnds() {
        AboutusActivity_ activity = open(AboutusActivity_.class, new Intent());
        // A PublishSubject emits nothing until the test pushes values, so the dialog can be
        // checked while the call is still pending.
        PublishSubject<String> call = PublishSubject.create();
        List<String> results = new ArrayList<>();
        BusApi.doApi(call, activity, results::add);
        idle();
        // The dialog is looked up by the fragment tag "dialog"; the idle call above lets the
        // fragment transaction commit first.
        LoadingDialog dialog = (LoadingDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        // Values sent to a PublishSubject before anyone subscribes are dropped, so the test waits
        // for a subscriber before emitting.
        Wait.until(call::hasObservers);
        call.onNext("done");
        call.onCompleted();
        // Dismissal runs on the main looper after completion, and Wait.until keeps that looper
        // running until the tag is gone.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertEquals("[done]", results.toString());
    }

    @Test
    @Config(shadows = ShadowCrashReport.class)
    public void aFailedCallOfflineClosesLoadingAndIsReported() {
        AboutusActivity_ activity = open(AboutusActivity_.class, new Intent());
        // With no active network, the assertion below expects the call to fail with OkHttp's 504
        // only-if-cached response.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<Object> results = new ArrayList<>();
        BusApi.doApi(BusApi.getNearBy(0, 0), activity, results::add);
        // loadingDialog is already set on the activity when doApi returns, before the looper has
        // run.
        assertTrue(activity.loadingDialog instanceof LoadingDialog);
        Wait.until(() -> !ShadowCrashReport.posted.isEmpty());
        assertEquals("HTTP 504 Unsatisfiable Request (only-if-cached)", ShadowCrashReport.posted.get(0).getMessage());
        idle();
        // After the error the dialog fragment is removed and no result reaches the callback.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(results.isEmpty());
    }

    /** Records what reaches the crash report library, then hands it on to the library. */
    @Implements(CrashReport.class)
    public static class ShadowCrashReport {
        /**
         * Static because the shadowed method is static and has no instance to hold it.
         */
        static final List<Throwable> posted = new ArrayList<>();

        @Implementation
        protected static void postCatchedException(Throwable throwable) {
            posted.add(throwable);
            // Calls the real library method through a Robolectric reflector, so recording the
            // throwable does not replace the library's own handling.
            reflector(Library.class).postCatchedException(throwable);
        }
    }

    @ForType(CrashReport.class)
    interface Library {
        @Static
        @Direct
        void postCatchedException(Throwable throwable);
    }
}
