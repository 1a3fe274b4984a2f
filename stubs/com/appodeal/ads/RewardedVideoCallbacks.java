// Stand-in for the Appodeal ad SDK, which no registry serves: what a rewarded video tells the app.
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded();

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(int amount, String name);

    void onRewardedVideoClosed(boolean finished);
}
