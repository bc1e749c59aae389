/*
 * Runs one fixed start-up order for every page: inject routed extras, optionally make the status
 * bar translucent and drop the open animation, set the subclass's layout, build its presenter,
 * then call initView. Subclasses supply getContentViewId and initView and may override the three
 * hooks.
 */
package com.renrilin.stepaward.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.BasePresenter;

/**
 * Base of the app's activities: fills the routed extras, lays out the page, builds its presenter.
 */
public abstract class BaseSimpleActivity extends Activity {

    protected BasePresenter presenter;
    protected Activity mActivity;
    protected boolean isDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Injection runs before initView, so a subclass's routed fields are already set when it
        // builds its views.
        ARouter.getInstance().inject(this);
        if (isNeedTranslateBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (isPendingTransition()) {
            overridePendingTransition(0, 0);
        }
        setContentView(getContentViewId());
        // Built after setContentView and before initView, so initView may use both the views and
        // the presenter; it stays null unless buildPresenter is overridden.
        presenter = buildPresenter();
        initView();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the closing animation is suppressed too when
        // isPendingTransition is true.
        if (isPendingTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Becomes true once the platform's onDestroy has run.
        isDestroy = true;
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected BasePresenter buildPresenter() {
        return null;
    }

    /** true: the status bar is translucent over the page */
    protected boolean isNeedTranslateBar() {
        return true;
    }

    /** true: the page opens and closes without an animation */
    protected boolean isPendingTransition() {
        return false;
    }
}
