package com.xm.ark.adcore.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * Stand-in for the ad SDK's ad worker (an ad service, not rebuilt here). No ad is fetched: loading
 * reports success on the main thread; showing puts a plain placeholder into the banner container,
 * or, for a full-screen ad (no container), plays it through at once.
 */
public class AdWorker {

    private final AdWorkerParams params;
    private final AdListener listener;
    private TextView banner;
    private boolean destroyed;

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, AdListener listener) {
        this.params = params;
        this.listener = listener != null ? listener : new AdListener();
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null) {
            listener.onAdShowed();
            listener.onRewardFinish();
            listener.onAdClosed();
            return;
        }
        if (banner == null) {
            banner = new TextView(activity);
            banner.setText("AD");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
            banner.setPadding(24, 24, 24, 24);
            banner.setOnClickListener(v -> listener.onAdClicked());
        }
        container.removeAllViews();
        container.addView(banner);
        listener.onAdShowed();
    }

    public void oooOoo0() {
        destroyed = true;
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
