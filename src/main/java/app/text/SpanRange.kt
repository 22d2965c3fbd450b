/*
 * Pairs a MetricAffectingSpan with start and end positions as an immutable value, compared by all
 * three fields, with the span compared through its own equals.
 */
package app.text

import android.text.style.MetricAffectingSpan

class SpanRange(
    val start: Int,
    val end: Int,
    val span: MetricAffectingSpan
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanRange) return false
        if (this.span != other.span) return false
        if (this.start != other.start) return false
        if (this.end != other.end) return false
        return true
    }

    /**
     * For a span hashing to h, with start 2 and end 5, the result is 961h + 67; end.hashCode() on
     * an Int is just end.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + span.hashCode()
        result = 31 * result + start
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("SpanRange(")
        builder.append("span=")
        builder.append(span)
        builder.append(", ")
        builder.append("start=")
        builder.append(start)
        builder.append(", ")
        builder.append("end=")
        builder.append(end)
        builder.append(')')
        return builder.toString()
    }
}
