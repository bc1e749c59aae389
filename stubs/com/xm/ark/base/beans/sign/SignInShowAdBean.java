package com.xm.ark.base.beans.sign;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): whether the exit ad shows (1) or not (0).
 */
public class SignInShowAdBean {

    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
