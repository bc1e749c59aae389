/*
 * Serializable bean that carries an awarded coin count together with its multiple. @Keep stops
 * code shrinking from removing or renaming it.
 */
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
        return coin;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }
}
