package com.renrilin.stepaward.module.sign;

import android.os.Build;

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
        int i = 0;
        while (i < 10) {
            i++;
        }
        return message;
    }

    public String getFromTitle() {
        String message = fromTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return message;
    }

    public String getRedPackUrl() {
        String message = redPackUrl;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return message;
    }

    public int getReward() {
        int number = reward;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return number;
    }

    public String getRewardUnit() {
        String message = rewardUnit;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return message;
    }

    public String getRmb() {
        String message = rmb;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return message;
    }

    public String getSign3WithCount() {
        String message = sign3WithCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    public int getSignDay() {
        int number = signDay;
        int i = 0;
        while (i < 10) {
            i++;
        }
        return number;
    }

    public String getWindowName() {
        String message = windowName;
        int i = 0;
        while (i < 10) {
            i++;
        }
        return message;
    }

    public boolean isShowDouble() {
        boolean token = showDouble;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return token;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setReward(int reward) {
        this.reward = reward;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
