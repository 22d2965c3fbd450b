/*
 * Gives each gate state an int code through getValue: CLOSE is 0, OPEN is 1 and OPEN_HALF is 2,
 * which differs from their ordinals.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row;

public enum KuhnGateLockState
{
    OPEN(1),
    CLOSE(0),
    OPEN_HALF(2);

    private final int value;
    public final int getValue() {
        return this.value;
    }
    private KuhnGateLockState(int value) {
        this.value=value;
    }

}
