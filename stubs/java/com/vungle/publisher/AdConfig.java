// Stand-in for the Vungle SDK: how ads are played (the stand-in plays no sound, so nothing is kept).
package com.vungle.publisher;

public class AdConfig {
    public void setSoundEnabled(boolean soundEnabled) {
    }
}
