/*
 * Carries one height reported by the web page through EventBus; the value is fixed at
 * construction.
 */
package com.renrilin.stepaward.business.event;

/**
 * The web page's height in CSS pixels, as the page reports it.
 */
public class AppWebPageHeightEvent {

    private final int height;

    public AppWebPageHeightEvent(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
