/*
 * Carries alcohol-test settings for an update request, using the same snake_case JSON keys that
 * ApiWorkplaceAlcoholTestSettings reads. Values are fixed in the constructor, and equals, hashCode
 * and toString cover both fields.
 */
package app.api.dto;

import com.google.gson.annotations.SerializedName;

public final class ApiWorkplaceUpdateAlcoholTestSettingsBody {

    @SerializedName("alcohol_test_probability")
    private final int alcoholTestProbability;
    @SerializedName("alcohol_test_once_a_day")
    private final boolean alcoholTestOnceADay;

    /**
     * Delegates to the two-argument constructor with 0 and false, the same defaults as the
     * response type, and gives Gson a no-argument constructor to call.
     */
    public ApiWorkplaceUpdateAlcoholTestSettingsBody() {
        this(0, false);
    }

    /**
     * Stores both values as given; the probability is not checked against any range.
     */
    public ApiWorkplaceUpdateAlcoholTestSettingsBody(int alcoholTestProbability,
            boolean alcoholTestOnceADay) {
        this.alcoholTestProbability = alcoholTestProbability;
        this.alcoholTestOnceADay = alcoholTestOnceADay;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiWorkplaceUpdateAlcoholTestSettingsBody)) {
            return false;
        }
        ApiWorkplaceUpdateAlcoholTestSettingsBody apiWorkplaceUpdateAlcoholTestSettingsBody = (ApiWorkplaceUpdateAlcoholTestSettingsBody) other;
        if (alcoholTestProbability != apiWorkplaceUpdateAlcoholTestSettingsBody.alcoholTestProbability) {
            return false;
        }
        return alcoholTestOnceADay == apiWorkplaceUpdateAlcoholTestSettingsBody.alcoholTestOnceADay;
    }

    public final int hashCode() {
        // Uses the same formula as ApiWorkplaceAlcoholTestSettings: probability 0 with false
        // hashes to 0, and probability 1 with true hashes to 1 * 31 + 1 = 32.
        return (alcoholTestOnceADay ? 1 : 0)
                + (Integer.hashCode(alcoholTestProbability) * 31);
    }

    public final String toString() {
        return "ApiWorkplaceUpdateAlcoholTestSettingsBody(alcoholTestProbability=" + alcoholTestProbability
                + ", alcoholTestOnceADay=" + alcoholTestOnceADay + ")";
    }
}
