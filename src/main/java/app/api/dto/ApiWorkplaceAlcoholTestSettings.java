/*
 * Holds alcohol-test settings as read from JSON under the snake_case keys in the annotations, and
 * turns them into the plain WorkplaceAlcoholTestSettings value through toSettings. equals,
 * hashCode and toString all use both fields.
 */
package app.api.dto;

import com.google.gson.annotations.SerializedName;

public final class ApiWorkplaceAlcoholTestSettings {

    @SerializedName("alcohol_test_probability")
    private final int alcoholTestProbability;
    @SerializedName("alcohol_test_once_a_day")
    private final boolean alcoholTestOnceADay;

    /**
     * Sets the defaults 0 and false. Gson uses this no-argument constructor and then writes JSON
     * values into the final fields by reflection, so a key missing from the JSON keeps its
     * default.
     */
    public ApiWorkplaceAlcoholTestSettings() {
        this.alcoholTestProbability = 0;
        this.alcoholTestOnceADay = false;
    }

    /**
     * Builds a new WorkplaceAlcoholTestSettings on each call and passes the probability through as
     * it is, with no range check.
     */
    public final WorkplaceAlcoholTestSettings toSettings() {

        return new WorkplaceAlcoholTestSettings(this.alcoholTestProbability,
                this.alcoholTestOnceADay);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiWorkplaceAlcoholTestSettings)) {
            return false;
        }
        ApiWorkplaceAlcoholTestSettings apiWorkplaceAlcoholTestSettings = (ApiWorkplaceAlcoholTestSettings) other;
        if (alcoholTestProbability != apiWorkplaceAlcoholTestSettings.alcoholTestProbability) {
            return false;
        }
        return alcoholTestOnceADay == apiWorkplaceAlcoholTestSettings.alcoholTestOnceADay;
    }

    public final int hashCode() {
        // Example: probability 5 and once-a-day true give 5 * 31 + 1 = 156. Equal objects always
        // hash alike because both methods read the same two fields.
        return (alcoholTestOnceADay ? 1 : 0)
                + (Integer.hashCode(alcoholTestProbability) * 31);
    }

    public final String toString() {
        return "ApiWorkplaceAlcoholTestSettings(alcoholTestProbability=" + alcoholTestProbability
                + ", alcoholTestOnceADay=" + alcoholTestOnceADay + ")";
    }
}
