package wang.eboy.bus.sz.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.RecognizerIntent;

public class DeviceUtils {

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkAvaliable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when some activity answers the speech recognition intent.
     */
    public static boolean isExistVoiceSearch(Context context) {
        PackageManager pm = context.getPackageManager();
        return !pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }
}
