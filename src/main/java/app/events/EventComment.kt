/*
 * One comment on an event, with every constructor field nullable. Value equality and hashing cover
 * all five fields plus the isLast marker.
 */
package app.events

class EventComment(
        val comment: String?,
        val public: Boolean?,
        val authorName: String?,
        val prettyTimeCreated: String?,
        val personPhotoUrl: String?
) {
    /**
     * Part of equals and hashCode even though it is not a constructor field. Identical comments
     * differ if only one is flagged last.
     */
    var isLast: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventComment) return false
        if (comment != other.comment) return false
        // public is a Kotlin soft keyword and is legal as a property name here.
        if (this.public != other.public) return false
        if (authorName != other.authorName) return false
        if (prettyTimeCreated != other.prettyTimeCreated) return false
        if (personPhotoUrl != other.personPhotoUrl) return false
        return isLast == other.isLast
    }

    override fun hashCode(): Int {
        // Each null field contributes 0. A comment with every field null and isLast false hashes
        // to exactly 0, since each step is 0*31+0.
        var result = comment?.hashCode() ?: 0
        result = result * 31 + (this.public?.hashCode() ?: 0)
        result = result * 31 + (authorName?.hashCode() ?: 0)
        result = result * 31 + (prettyTimeCreated?.hashCode() ?: 0)
        result = result * 31 + (personPhotoUrl?.hashCode() ?: 0)
        result = result * 31 + (if (isLast) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Comment(comment=" + comment + ", public=" + this.public + ", authorName=" + authorName +
                ", prettyTimeCreated=" + prettyTimeCreated + ", personPhotoUrl=" + personPhotoUrl +
                ", isLast=" + isLast + ")"
    }
}
