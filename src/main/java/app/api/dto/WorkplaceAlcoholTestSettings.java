/*
 * Immutable value that holds an alcohol-test probability and a once-a-day flag, and is created by
 * ApiWorkplaceAlcoholTestSettings.toSettings. Callers read the public final fields directly, and
 * equality compares both fields.
 */
package app.api.dto;

public final class WorkplaceAlcoholTestSettings {
    public final int alcoholTestProbability;
    public final boolean alcoholTestOnceADay;

    /**
     * Defaults to probability 0 and once-a-day false.
     */
    public WorkplaceAlcoholTestSettings() {
        this(0, false);
    }

    public WorkplaceAlcoholTestSettings(int alcoholTestProbability, boolean alcoholTestOnceADay) {
        this.alcoholTestProbability = alcoholTestProbability;
        this.alcoholTestOnceADay = alcoholTestOnceADay;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkplaceAlcoholTestSettings)) {
            return false;
        }
        WorkplaceAlcoholTestSettings workplaceAlcoholTestSettings = (WorkplaceAlcoholTestSettings) other;
        if (alcoholTestProbability != workplaceAlcoholTestSettings.alcoholTestProbability) {
            return false;
        }
        return alcoholTestOnceADay == workplaceAlcoholTestSettings.alcoholTestOnceADay;
    }

    public final int hashCode() {
        // Uses the same formula as the two API types, so probability 10 with false gives 310 in
        // all three classes. equals still never matches across classes because of the instanceof
        // check.
        return (alcoholTestOnceADay ? 1 : 0)
                + (Integer.hashCode(alcoholTestProbability) * 31);
    }

    public final String toString() {
        return "WorkplaceAlcoholTestSettings(alcoholTestProbability=" + alcoholTestProbability
                + ", alcoholTestOnceADay=" + alcoholTestOnceADay + ")";
    }
}
