/*
 * Gives tower positions int codes: DOWN is 0, UP is 1 and MIDDLE is 2, so getValue differs from
 * ordinal for MIDDLE and UP.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row;

public enum TowerLockState {

        DOWN(0),
        MIDDLE(2),
        UP(1);

     private final int value;
    public final int getValue() {
        return this.value;
    }
    private TowerLockState (int value) {
        this.value=value;
    }


}
