// Stand-in for the ad SDK, which cannot be had here: fills banners with a local placeholder.
package com.hytt.hyadassemblexopensdk.interfoot;

import android.view.View;

/** Events of a banner ad. */
public interface HyAdAssembleXOpenBannerListener {
    void onAdFill(int matId, String msg, View adView);
    void onAdShow(int matId, String searchId);
    void onAdClick(int matId, String searchId);
    void onAdClose(int matId, String searchId);
    void onAdFailed(int matId, String msg);
}
