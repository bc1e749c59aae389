/*
 * Shows a URL in a WebView created in code and loads it once the view exists. When asked, it loads
 * again each time the fragment becomes visible. A listener hears each finished page load, and the
 * page's JavaScript reaches the app through a Bridge that turns calls into EventBus events.
 */
package com.renrilin.stepaward.business.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrilin.stepaward.base.fragment.BaseFragment;
import com.renrilin.stepaward.business.event.AppWebPageHeightEvent;
import com.renrilin.stepaward.business.event.StepTypeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A web page of the app. The page talks back through the JS bridge "stepBridge".
 */
public class AppWebFragment extends BaseFragment {

    public interface OnLoadFinishListener {
        void onLoadFinish();
    }

    /**
     * These keys are read back in initData and setUserVisibleHint; newInstance sets both.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_RELOAD_WHEN_SHOWN = "reloadWhenShown";

    private WebView webView;
    private OnLoadFinishListener onLoadFinishListener;

    /**
     * @param reloadWhenShown reload the page each time the fragment is shown again
     */
    public static AppWebFragment newInstance(String url, boolean reloadWhenShown) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);
        arguments.putBoolean(ARG_RELOAD_WHEN_SHOWN, reloadWhenShown);
        AppWebFragment fragment = new AppWebFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setOnLoadFinishListener(OnLoadFinishListener listener) {
        onLoadFinishListener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "stepBridge");
        // Fires for every finished load, reloads included; with no listener set, the event is
        // dropped.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (onLoadFinishListener != null) {
                    onLoadFinishListener.onLoadFinish();
                }
            }
        });
        return webView;
    }

    @Override
    public void initData() {
        // setUserVisibleHint can call this before onCreateView or after onDestroyView, when
        // webView is null; then nothing loads, and onViewCreated loads the URL later.
        if (webView != null) {
            webView.loadUrl(getArguments().getString(ARG_URL));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible with the flag true reloads; with reloadWhenShown false, the
        // page loads once per view, from onViewCreated.
        if (isVisibleToUser && getArguments().getBoolean(ARG_RELOAD_WHEN_SHOWN)) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        // Clearing the field after destroy makes later initData calls skip the destroyed WebView.
        webView = null;
        super.onDestroyView();
    }

    /** what the page may call */
    public static class Bridge {

        @JavascriptInterface
        public void onPageHeight(int height) {
            EventBus.getDefault().post(new AppWebPageHeightEvent(height));
        }

        @JavascriptInterface
        public void onStepType(int type) {
            EventBus.getDefault().post(new StepTypeEvent(type));
        }
    }
}
