package com.xm.ark.base.common.ad;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): the request for one ad position.
 */
public class SceneAdRequest {

    public SceneAdRequest(String adPosition) {
    }
}
