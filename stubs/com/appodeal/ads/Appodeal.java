// Stand-in for the Appodeal ad SDK, which no registry serves. No ad is fetched: the banner view
// whose id was set is shown, and a rewarded video counts as watched to its end at once.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Appodeal {
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private static int bannerViewId;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    /**
     * The real SDK starts loading the given ad types here, but this stub does nothing.
     */
    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            View banner = activity.findViewById(bannerViewId);
            if (banner == null) {
                return false;
            }
            banner.setVisibility(View.VISIBLE);
            return true;
        }
        if (adType == REWARDED_VIDEO) {
            // The callbacks are read once show has returned, so those set right after it are used.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (rewardedVideoCallbacks != null) {
                        rewardedVideoCallbacks.onRewardedVideoShown();
                        rewardedVideoCallbacks.onRewardedVideoFinished(1, "video");
                        rewardedVideoCallbacks.onRewardedVideoClosed(true);
                    }
                }
            });
            return true;
        }
        return false;
    }
}
