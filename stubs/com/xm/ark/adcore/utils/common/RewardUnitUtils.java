package com.xm.ark.adcore.utils.common;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): the reward unit used when a reward
 * names none.
 */
public class RewardUnitUtils {

    public static String getDefaultUnit() {
        return "coins";
    }
}
