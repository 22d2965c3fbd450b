/*
 * Maps the guard state to a boolean through getValue: GUARDED gives true and NOT_GUARDED gives
 * false.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row;

public enum GuardLockState {
    GUARDED(true),
    NOT_GUARDED(false);

    public final boolean getValue() {
        return this.value;
    }

    private final boolean value;

    private GuardLockState(
            boolean value) {
        this.value = value;
    }


    /**
     * A single shared Companion instance; the nested class declares no members.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
