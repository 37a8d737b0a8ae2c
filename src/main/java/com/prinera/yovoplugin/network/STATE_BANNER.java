/*
 * Banner load states, each carrying a fixed integer code read through Value().
 */
package com.prinera.yovoplugin.network;

public enum STATE_BANNER {
    LOADING(1),
    READY(0),
    FAILED(10);

    private final int value;

    STATE_BANNER(final int newValue) {
        value = newValue;
    }
    public int Value() { return value; }
}
