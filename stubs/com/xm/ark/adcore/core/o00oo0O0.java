package com.xm.ark.adcore.core;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): its toast helper under its shrunk name.
 */
public class o00oo0O0 {

    public static void oOOoOoO0(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
