/*
 * Serializable @Keep bean that carries a single coin amount through a plain getter and setter.
 */
package com.renrilin.stepaward.module.redpacket_rain.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RespDouble implements Serializable {

    /** 双倍的金币数量 */
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
