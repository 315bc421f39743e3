/*
 * Tests RxHelper's bindings against a live AboutusActivity_ from Robolectric. The tests check that
 * clicks are throttled, that timers deliver on the main looper thread, and that both stop
 * delivering once the activity is destroyed. They also check that text-change events reach the
 * callback and that db work runs on an RxIoScheduler thread with its result delivered on the main
 * thread. Wait.until polls a condition, and Wait.forMillis lets time pass so throttle windows and
 * timers can elapse.
 */
package wang.eboy.bus.sz.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;

import wang.eboy.bus.sz.AboutusActivity_;
import wang.eboy.bus.sz.Wait;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    @Test
    public void clicksAreThrottledAndDroppedWhenTheActivityEnds() {
        ActivityController<AboutusActivity_> controller = Robolectric.buildActivity(AboutusActivity_.class).setup();
        View view = new View(controller.get());
        AtomicInteger clicks = new AtomicInteger();
        RxHelper.clicks(view, controller.get(), v -> clicks.incrementAndGet());
        // Two immediate clicks count once, while a click after 600 ms counts again, so the
        // throttle window is shorter than 600 ms.
        view.performClick();
        view.performClick();
        Wait.until(() -> clicks.get() == 1);
        Wait.forMillis(600);
        view.performClick();
        Wait.until(() -> clicks.get() == 2);
        Wait.forMillis(600);
        // After destroy, the binding is released, so the last click is dropped and the count stays
        // at 2.
        controller.pause().stop().destroy();
        view.performClick();
        Wait.forMillis(100);
        assertEquals(2, clicks.get());
    }

    @Test
    public void timersFireOnTheMainThreadUnlessTheActivityEnds() {
        ActivityController<AboutusActivity_> controller = Robolectric.buildActivity(AboutusActivity_.class).setup();
        List<Thread> fired = new ArrayList<>();
        // A 50 ms timer fires once, and its callback runs on the main looper's thread.
        RxHelper.timer(50, controller.get(), tick -> fired.add(Thread.currentThread()));
        Wait.until(() -> fired.size() == 1);
        assertEquals(Looper.getMainLooper().getThread(), fired.get(0));
        // This 300 ms timer, which has an error handler, is cancelled by destroying the activity
        // first, so 500 ms later still only one tick is recorded.
        RxHelper.timer(300, controller.get(), tick -> fired.add(Thread.currentThread()), Throwable::printStackTrace);
        controller.pause().stop().destroy();
        Wait.forMillis(500);
        assertEquals(1, fired.size());
    }

    @Test
    public void textChangesAndDbWork() {
        EditText text = new EditText(Robolectric.buildActivity(AboutusActivity_.class).setup().get());
        List<String> texts = new ArrayList<>();
        RxHelper.afterTextChangeEvents(text, event -> texts.add(event.editable().toString()));
        text.setText("1路");
        Wait.until(() -> texts.contains("1路"));

        List<String> threads = new ArrayList<>();
        // The callable records the thread it ran on, and the subscriber appends its own thread
        // after a "|". Splitting the string then yields the work thread and the delivery thread.
        RxHelper.db(Observable.fromCallable(() -> Thread.currentThread().getName()),
                name -> threads.add(name + "|" + Thread.currentThread().getName()));
        Wait.until(() -> threads.size() == 1);
        String[] names = threads.get(0).split("\\|");
        // The thread name is the assertion message, so a failure shows which thread ran the work.
        assertTrue(names[0], names[0].startsWith("RxIoScheduler"));
        assertNotEquals(names[0], names[1]);
        assertEquals(Looper.getMainLooper().getThread().getName(), names[1]);
    }
}
