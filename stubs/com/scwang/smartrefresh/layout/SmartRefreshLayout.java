package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.RefreshLayoutHandle;
import unnamed.RefreshListener;
import unnamed.RefreshLoadMoreListener;

/**
 * Stand-in for the pull-to-refresh library as the app bundles it (members under their shrunk
 * names); no served package has it. A pull down past a threshold, while refresh is enabled and
 * not running, starts a refresh and tells the refresh listener; finishing ends it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayoutHandle {

    private static final float PULL_THRESHOLD_DP = 64;

    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private RefreshListener refreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** enable refresh */
    public void oO0Oooo0(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** enable load-more: the stand-in never loads more */
    public void O00Oo000(boolean enabled) {
    }

    /** refresh and load-more listener */
    public void oooOoo0(RefreshLoadMoreListener listener) {
        refreshListener = listener;
    }

    /** refresh listener */
    public void oOoOOo0O(RefreshListener listener) {
        refreshListener = listener;
    }

    /** finish refresh */
    public void oOOo00Oo(boolean success) {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() > downY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = (event.getY() - downY) / getResources().getDisplayMetrics().density;
            // A refresh is decided only when the finger lifts, and nothing moves during the pull,
            // unlike the library, which drags its header with the finger and shows it while
            // refreshing.
            if (pulled > PULL_THRESHOLD_DP && refreshEnabled && !refreshing && refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh(this);
            }
        }
        return true;
    }
}
