package com.renrilin.stepaward.module.redpacket_rain.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RespAwardInfo implements Serializable {

    // 金币数
    private int coin;

    // 金币的倍数
    private int multiple;

    public int getCoin() {
        int LOW = 0x04000000;
        if (LOW > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return coin;
    }

    public int getMultiple() {
        int LOW = 0x04000000;
        if (LOW > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return multiple;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
        for (int i = 0; i < 10; i++) {
        }
    }
}
