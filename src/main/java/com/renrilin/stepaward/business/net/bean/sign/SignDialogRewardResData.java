/*
 * Holds the sign call's reply; fastjson fills reward and signDay through the setters, and a key
 * missing from the reply leaves 0.
 */
package com.renrilin.stepaward.business.net.bean.sign;

/**
 * What signing gave: the reward (0 when today was signed already) and the day of the cycle.
 */
public class SignDialogRewardResData {

    private int reward;
    private int signDay;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }
}
