/*
 * Builds the sign reward toast line from the app name, cycle day, reward and default reward unit.
 */
package com.renrilin.stepaward.module.sign;

import com.renrilin.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;

import java.util.Locale;

/**
 * The sign reward toast's text.
 */
public final class SignRewardText {

    private SignRewardText() {
    }

    public static String format(SignDialogRewardResData reward, String appName) {
        // Locale.US keeps the digits ASCII; appName Steps, signDay 3, reward 30 and unit U give
        // "Steps: day 3 signed, +30 U".
        return String.format(Locale.US, "%s: day %d signed, +%d %s", appName, reward.getSignDay(),
                reward.getReward(), RewardUnitUtils.getDefaultUnit());
    }
}
