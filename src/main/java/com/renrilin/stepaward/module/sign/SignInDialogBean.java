package com.renrilin.stepaward.module.sign;

import java.io.Serializable;

public class SignInDialogBean implements Serializable {

    private String coinFrom = "";
    private String fromTitle;
    private boolean showDouble = false;

    private int signDay = 1;
    private String redPackUrl;
    private int reward;
    private String rewardUnit;
    private String sign3WithCount = "";
    private String rmb;
    private String windowName;

    public String getCoinFrom() {
        String message = coinFrom;
        return message;
    }

    public String getFromTitle() {
        String message = fromTitle;
        return message;
    }

    public String getRedPackUrl() {
        String message = redPackUrl;
        return message;
    }

    public int getReward() {
        int number = reward;
        return number;
    }

    public String getRewardUnit() {
        String message = rewardUnit;
        return message;
    }

    public String getRmb() {
        String message = rmb;
        return message;
    }

    public String getSign3WithCount() {
        String message = sign3WithCount;
        return message;
    }

    public int getSignDay() {
        int number = signDay;
        return number;
    }

    public String getWindowName() {
        String message = windowName;
        return message;
    }

    public boolean isShowDouble() {
        boolean token = showDouble;
        return token;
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
