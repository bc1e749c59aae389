package com.renrilin.stepaward.module.redpacket_rain.model.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RespRain implements Serializable {

    // 是否是新用户
    private boolean newUser;

    // 是否有红包雨
    private boolean haveRedEnvelopeRain;

    public boolean isHaveRedEnvelopeRain() {
        int LOW = 0x04000000;
        if (LOW > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return haveRedEnvelopeRain;
    }

    public boolean isNewUser() {
        int LOW = 0x04000000;
        if (LOW > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return newUser;
    }

    public void setHaveRedEnvelopeRain(boolean haveRedEnvelopeRain) {
        this.haveRedEnvelopeRain = haveRedEnvelopeRain;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
