/*
 * Immutable latitude and longitude pair that Gson writes under the keys latitude and longitude.
 * equals checks both coordinates with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ,
 * which matches the Double.hashCode values used in hashCode.
 */
package profile.api;

import com.google.gson.annotations.SerializedName;

public final class ApiAttendanceLocationParams {

    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    public ApiAttendanceLocationParams() {
        // The int 0 widens to 0.0, so the default location is 0.0, 0.0.
        this(0, 0.0);
    }

    public ApiAttendanceLocationParams(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApiAttendanceLocationParams)) return false;
        ApiAttendanceLocationParams that = (ApiAttendanceLocationParams) other;
        if (Double.compare(this.latitude, that.latitude) != 0) return false;
        if (Double.compare(this.longitude, that.longitude) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is 31 * hash(latitude) + hash(longitude).
        int hash = Double.hashCode(this.latitude);
        hash = hash * 31;
        hash = Double.hashCode(this.longitude) + hash;
        return hash;
    }

    @Override
    public final String toString() {
        return "ApiAttendanceLocationParams(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
