/*
 * Holds the sign info reply, which fastjson fills through the setters from the signCount,
 * receiveCoupon and signReminderStatus keys. Keys missing from the reply leave 0 and false.
 * SignPresenter hands it to SignView.onSignDataLoaded.
 */
package com.renrilin.stepaward.business.net.bean.sign;

/**
 * The sign page's data: days signed in this cycle, whether the 7-day gift was received, and
 * whether the sign reminder is on.
 */
public class SignResponseData {

    private int signCount;
    private boolean receiveCoupon;
    private boolean signReminderStatus;

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public boolean isReceiveCoupon() {
        return receiveCoupon;
    }

    public void setReceiveCoupon(boolean receiveCoupon) {
        this.receiveCoupon = receiveCoupon;
    }

    public boolean isSignReminderStatus() {
        return signReminderStatus;
    }

    public void setSignReminderStatus(boolean signReminderStatus) {
        this.signReminderStatus = signReminderStatus;
    }
}
