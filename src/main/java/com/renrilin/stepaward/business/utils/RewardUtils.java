/*
 * Keeps one process-wide flag that starts true; being public and static, any code may read or
 * clear it, and handleSignCompleted sets it back.
 */
package com.renrilin.stepaward.business.utils;

/**
 * How rewards are shown: as a dialog unless a page has just shown its reward otherwise.
 */
public class RewardUtils {

    public static boolean showRewardDialog = true;

    /** the sign page has shown its reward as a toast: rewards show as a dialog again */
    public static void handleSignCompleted() {
        showRewardDialog = true;
    }
}
