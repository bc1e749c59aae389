/*
 * Builds the launcher screen. BaseSimpleActivity.onCreate calls initView after setting
 * activity_main; initView hands the step page URL to a new StepFragment and adds it to
 * main_container. Back presses go to that fragment first.
 */
package com.renrilin.stepaward;

import android.os.Bundle;

import com.book.step.StringDecryptor;
import com.renrilin.stepaward.base.activity.BaseSimpleActivity;
import com.renrilin.stepaward.module.steppage.StepFragment;

/**
 * The launcher: hosts the step page.
 */
public class MainActivity extends BaseSimpleActivity {

    private StepFragment stepFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        Bundle arguments = new Bundle();
        arguments.putString(StringDecryptor.decrypt(""), getString(R.string.step_page_url));
        stepFragment = new StepFragment();
        stepFragment.setArguments(arguments);
        getFragmentManager().beginTransaction().add(R.id.main_container, stepFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it has handled the press, and only otherwise does the
        // activity take the default back action.
        if (!stepFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
