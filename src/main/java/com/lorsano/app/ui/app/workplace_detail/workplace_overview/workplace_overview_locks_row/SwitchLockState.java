/*
 * Maps a switch to an int code: ON is 1 and OFF is 0, the reverse of their ordinals.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row;

public enum SwitchLockState {
    ON(1),
    OFF(0);

    private final int value;
    public final int getValue() {
        return this.value;
    }
    private SwitchLockState (int value) {
        this.value=value;
    }

}
