/*
 * Lists SignPresenter's four results. onSignRewardLoaded and onSignCompleted come together only
 * when a sign paid a reward. onSignDataLoaded follows each sign call's info reply, and
 * onSignReminderChanged follows the reminder switch.
 */
package com.renrilin.stepaward.module.sign;

import com.renrilin.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.renrilin.stepaward.business.net.bean.sign.SignResponseData;

/**
 * The sign page as its presenter sees it. Calls come on a worker thread.
 */
public interface SignView {

    void onSignDataLoaded(SignResponseData data);

    void onSignReminderChanged(boolean isOpen);

    void onSignRewardLoaded(SignDialogRewardResData response);

    void onSignCompleted();
}
