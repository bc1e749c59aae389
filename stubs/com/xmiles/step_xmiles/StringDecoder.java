package com.xmiles.step_xmiles;

/**
 * Stand-in for the build's string-hiding decoder: it returns its argument unchanged and decodes
 * nothing, so every hidden string stays empty.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
