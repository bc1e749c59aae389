/*
 * Carries one step type reported by the web page through EventBus; the value is fixed at
 * construction.
 */
package com.renrilin.stepaward.business.event;

/**
 * The step type, as the web page reports it.
 */
public class StepTypeEvent {

    private final int type;

    public StepTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
