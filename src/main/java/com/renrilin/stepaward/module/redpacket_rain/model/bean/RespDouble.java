package com.renrilin.stepaward.module.redpacket_rain.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RespDouble implements Serializable {

    /** 双倍的金币数量 */
    private int coin;

    public int getCoin() {
        int number = 10;
        int i = 0;
        while (i < number) {

            i++;
        }
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
