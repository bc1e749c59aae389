/*
 * Serializable @Keep bean that carries two flags: whether the user is new and whether a red
 * envelope rain is available. Both flags are false until their setters are called.
 */
package com.renrilin.stepaward.module.redpacket_rain.model.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RespRain implements Serializable {

    // 是否是新用户
    private boolean newUser;

    // 是否有红包雨
    private boolean haveRedEnvelopeRain;

    public boolean isHaveRedEnvelopeRain() {
        return haveRedEnvelopeRain;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setHaveRedEnvelopeRain(boolean haveRedEnvelopeRain) {
        this.haveRedEnvelopeRain = haveRedEnvelopeRain;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
