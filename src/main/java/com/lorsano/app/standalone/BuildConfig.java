package com.lorsano.app.standalone;

/** Build-time constants of the app. */
public final class BuildConfig {
    /** Customer token for the canteen RFID login; set per build, empty here. */
    public static final String cafeteriaCustomerToken = "";

    private BuildConfig() {
    }
}
