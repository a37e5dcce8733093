package com.teldanor.huosu;

import android.app.Activity;
import android.view.View;

public class ActivityUtils {

    /**
     * Hides the screen's loading indicator, if it has one.
     */
    public static void hideLoading(Activity activity) {
        View loading = activity.findViewById(R.id.loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
