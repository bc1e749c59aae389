package com.xm.ark.adcore.utils.graphics;

import android.app.Activity;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): its window helper under its shrunk
 * name; the stand-in leaves the window as it is.
 */
public class oooO0Oo {

    public static void o00oOooo(Activity activity) {
    }
}
