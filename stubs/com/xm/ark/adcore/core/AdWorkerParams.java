package com.xm.ark.adcore.core;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): where a banner goes.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
