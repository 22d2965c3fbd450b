/*
 * One point of a line chart: a fixed x position, a y value that can change, and a hidden flag.
 * equals compares all three, with Float.compare for the floats. hashCode uses all three too, so
 * changing yValue on an entry already held in a hash set or map changes its hash.
 */
package ui.model;

import androidx.appcompat.view.menu.r_2;

import app.util.HashHelper;

public final class LineChartEntry {
    public final float xPosition;
    public float yValue;
    public final boolean hidden;

    public LineChartEntry(float xPosition, float yValue, boolean hidden) {
        this.xPosition = xPosition;
        this.yValue = yValue;
        this.hidden = hidden;
    }

    public final int hashCode() {
        // Starts from 31 times the hash of x, hands it with y and 31 to r_2.d, and adds 1 when
        // hidden.
        return (this.hidden ? 1 : 0) + r_2.d(this.yValue,
                Float.hashCode(this.xPosition) * 31, 31);
    }

    public final String toString() {
        StringBuilder m = new StringBuilder("LineChartEntry(x=");
        m.append(this.xPosition);
        m.append(", y=");
        m.append(this.yValue);
        m.append(", isHidden=");
        return HashHelper.appendAndClose(m, this.hidden, ")");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineChartEntry)) {
            return false;
        }
        LineChartEntry lineChartEntry = (LineChartEntry) obj;
        return Float.compare(this.xPosition, lineChartEntry.xPosition) == 0 &&
                Float.compare(this.yValue, lineChartEntry.yValue) == 0 &&
                this.hidden == lineChartEntry.hidden;
    }
}
