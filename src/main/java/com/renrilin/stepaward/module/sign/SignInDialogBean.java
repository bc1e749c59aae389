/*
 * Serializable holder of ten values read together: where the coins come from and a title for that
 * source, whether doubling is shown, the sign-in day, a reward with its unit, a red packet URL, an
 * rmb string and a window name. It has no logic beyond getters and setters, so each getter returns
 * the field default or whatever the last setter stored, null included.
 */
package com.renrilin.stepaward.module.sign;

import java.io.Serializable;

public class SignInDialogBean implements Serializable {

    /**
     * Starts as an empty string rather than null, so a reader that runs before any setter gets "".
     * setCoinFrom(null) still stores null.
     */
    private String coinFrom = "";
    /**
     * fromTitle, redPackUrl, rewardUnit, rmb and windowName have no initializer and stay null
     * until they are set.
     */
    private String fromTitle;
    /**
     * Stays false unless setShowDouble(true) is called.
     */
    private boolean showDouble = false;

    /**
     * Defaults to 1, not 0, so an untouched bean reports day 1. reward, by contrast, defaults to
     * 0.
     */
    private int signDay = 1;
    private String redPackUrl;
    private int reward;
    private String rewardUnit;
    /**
     * Like coinFrom, this defaults to an empty string rather than null.
     */
    private String sign3WithCount = "";
    private String rmb;
    private String windowName;

    public String getCoinFrom() {
        return coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public int getReward() {
        return reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getRmb() {
        return rmb;
    }

    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public int getSignDay() {
        return signDay;
    }

    public String getWindowName() {
        return windowName;
    }

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }
}
