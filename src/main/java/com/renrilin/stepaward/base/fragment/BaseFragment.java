/*
 * Gives fragments one data hook: initData runs every time onViewCreated does, so a recreated view
 * loads again. onBackPressed lets a host ask the fragment to take back presses, and returns false
 * by default.
 */
package com.renrilin.stepaward.base.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the app's fragments: initData() runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * An empty hook that nothing here calls.
     */
    protected void initView() {
    }

    public abstract void initData();

    /** true when the fragment took the back press */
    public boolean onBackPressed() {
        return false;
    }
}
