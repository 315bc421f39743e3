/*
 * Sets up the application process: stores the instance, reads the packaging channel with a
 * fallback of "dev", tags analytics with it, and initializes the map SDK and crash reporting.
 * attachBaseContext installs MultiDex first.
 */
package wang.eboy.bus.sz;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {
    public static Application instance;
    private FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static reference that stays null until onCreate runs.
        instance = this;

        String channel = WalleChannelReader.getChannel(this);
        if (TextUtils.isEmpty(channel)) {
            // Null and empty channels both become "dev".
            channel = "dev";
        }
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserProperty("channel",channel);

        SDKInitializer.initialize(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // the SDK classes load.
        MultiDex.install(base);
    }
}
