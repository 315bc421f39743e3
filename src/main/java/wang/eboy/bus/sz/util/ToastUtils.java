/*
 * Shows short toasts using App.instance as the Context.
 */
package wang.eboy.bus.sz.util;

import android.text.TextUtils;
import android.widget.Toast;

import wang.eboy.bus.sz.App;

public class ToastUtils {

    public static void toast(int strId) {
        Toast.makeText(App.instance, strId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null or empty text is skipped without showing a toast.
     */
    public static void toast(String str) {
        if (!TextUtils.isEmpty(str)) {
            Toast.makeText(App.instance, str, Toast.LENGTH_SHORT).show();
        }
    }
}
