/*
 * Immutable latitude and longitude pair with value equality. It has public fields and no
 * serialized names, and toString labels it Location. equals uses Double.compare on each
 * coordinate, so NaN equals NaN and 0.0 differs from -0.0.
 */
package profile.api;

public final class GeoLocation {

    public final double latitude;
    public final double longitude;

    public GeoLocation() {
        this(0.0, 0.0);
    }

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeoLocation)) return false;
        GeoLocation that = (GeoLocation) other;
        double otherLatitude = that.latitude;
        if (Double.compare(this.latitude, otherLatitude) != 0) return false;
        if (Double.compare(this.longitude, that.longitude) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is 31 * hash(latitude) + hash(longitude), which agrees with equals because
        // both go by the double bit patterns.
        int hash = Double.hashCode(this.latitude);
        hash = hash * 31;
        hash = Double.hashCode(this.longitude) + hash;
        return hash;
    }

    @Override
    public final String toString() {
        return "Location(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
