/*
 * Static helpers that show a short toast, read the device's Android ID, convert dp to pixels and
 * report an event through the growing SDK.
 */
package com.teldanor.huosu;

import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.hytt.hygrowingxopensdk.hygrowingxopengrowing.HyGrowingXOpenReportTask;

public class ToastUtil {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reports a finished task of the account to the growing (task) service.
     */
    public static void reportEvent(String openId, String eventId) {
        new HyGrowingXOpenReportTask(openId, eventId);
    }
}
