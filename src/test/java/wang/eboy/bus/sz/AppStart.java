/*
 * Starts the stub server, then resolves the launcher activity from the package manager's launch
 * intent rather than naming a class, and builds it through Robolectric's full lifecycle. Once the
 * main looper has run, the decor view tree is walked to print texts, then measured, laid out and
 * drawn into a bitmap that is saved as PNG. Native graphics mode lets the drawing produce real
 * pixels rather than an empty picture.
 */
package wang.eboy.bus.sz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The app's start: the stub server, then the manifest's launcher activity in Robolectric. Prints the
 * screen's visible texts and writes target/screen.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started first, so the server is already running when the activity is built below.
        System.out.println("stub server: " + StubServer.start());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName loads the component named by the launch intent; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks posted to the main looper during setup, so that the printed texts and the
        // picture include their effects.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("launcher: " + launcher.getName() + ", title: " + activity.getTitle());
        printTexts(decor);
        // A decor that is not attached to a screen has no size, so it is measured exactly at 720
        // by 1280 and laid out in that box; the bitmap is created at the same size so nothing is
        // cropped.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    private static void printTexts(View view) {
        // A view whose own visibility is not VISIBLE is skipped together with its whole subtree,
        // so hidden texts never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with length 0 are left out, including empty buttons and edit fields, since
        // both extend TextView; each printed text is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Recursion is depth-first in child order, so texts print in the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
