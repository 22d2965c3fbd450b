// Stand-in for the library com.ckdroid.dynamicpermissions (not served by Maven Central): only what the app uses.
package com.ckdroid.dynamicpermissions

/** State of a runtime permission, or of a set of them taken together. */
enum class PermissionStatus {
    /** Granted. */
    GRANTED,

    /** Not granted yet; the system dialog can still ask for it. */
    NOT_GIVEN,

    /** Refused with "don't ask again": only the app's system settings page can grant it. */
    DENIED_PERMANENTLY
}
