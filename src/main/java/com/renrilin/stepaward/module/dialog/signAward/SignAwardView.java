/*
 * onSignResult answers loadSignShowAd; showDoubleReward follows a successful loadDoubleAwardInfo
 * and carries no data.
 */
package com.renrilin.stepaward.module.dialog.signAward;

import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * The sign award dialog as its presenter sees it. Calls come on a worker thread.
 */
public interface SignAwardView {

    /** whether the exit ad shows; close: act on it now (else only keep it); null, false on failure */
    void onSignResult(SignInShowAdBean adBean, boolean close);

    void showDoubleReward();
}
