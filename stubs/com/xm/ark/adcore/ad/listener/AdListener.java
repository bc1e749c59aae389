package com.xm.ark.adcore.ad.listener;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): the ad callbacks, all empty.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String message) {
    }

    public void onAdShowed() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onRewardFinish() {
    }
}
