/*
 * Launches MainActivity as the launcher does and checks the effects of start-up. These are a log
 * line tagged FA ending in channel=dev, a marker bitmap the map SDK can load, the crash library's
 * app id, and four tabs whose titles match the expected list. The activity title follows the page
 * shown, and a second test opens the about screen through the options menu.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppTest {

    @Test
    public void startSetsUpTheSdksAndShowsFourPages() {
        MainActivity activity = launch();
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.endsWith("channel=dev")));
        assertNotNull(BitmapDescriptorFactory.fromResource(R.mipmap.icon_st).getBitmap());
        // The crash library reports the app id it was initialised with during start-up.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"我的线路", "线路搜索", "站点查询", "线路换乘"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        assertEquals("我的线路", activity.getTitle());
        // Moving to page 2 without animation sets the activity title to that tab's text.
        page(activity, 2, wang.eboy.bus.sz.fragment.StationSearchFragment_.class);
        assertEquals("站点查询", activity.getTitle());
    }

    @Test
    public void menuOpensAboutUs() {
        MainActivity activity = launch();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about_us));
        AboutusActivity_ about = follow(activity, AboutusActivity_.class);
        assertEquals("关于我们", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
        String quote = ((TextView) about.findViewById(R.id.textWords)).getText().toString();
        // The screen can show any of several quotes, so the check passes on any of three known
        // ones and prints the quote on failure.
        assertTrue(quote, quote.contains("擦肩而过") || quote.startsWith("人生有许许多多路口") || quote.endsWith("说走就走。"));
    }
}
