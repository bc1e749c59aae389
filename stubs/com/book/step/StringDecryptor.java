package com.book.step;

/**
 * Stand-in for the build's string-hiding decoder: it returns its argument unchanged and decodes
 * nothing, so every hidden string stays empty.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(String value) {
        return value;
    }
}
