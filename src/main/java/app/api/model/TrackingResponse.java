/*
 * Gson maps the JSON key "tracking_allowed" onto a single boolean, the only state here; equality,
 * hashing and the text form all derive from that one flag.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public final class TrackingResponse {
    @SerializedName("tracking_allowed")
    private boolean trackingAllowed;

    public TrackingResponse() {
    }

    public final boolean getTrackingAllowed() {
        return this.trackingAllowed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TrackingResponse) {
                TrackingResponse response = (TrackingResponse) other;
                return this.trackingAllowed == response.trackingAllowed;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A true flag hashes to 1 and false to 0, which agrees with equals, since it compares only
        // the flag.
        int value = this.trackingAllowed ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        return "ApiLocationCheckTrackingResponse(trackingIsAllowed=" + this.trackingAllowed + ")";
    }
}
