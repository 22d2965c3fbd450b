/*
 * Wraps a single URL string as an annotation, and its equality, hash and text form depend only on
 * that string.
 */
package app.textstyle

class UrlAnnotation(
    /**
     * The URL associated with the text this annotation represents.
     */
    val url: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is UrlAnnotation) {
            return false
        }

        if (url != other.url) {
            return false
        }

        return true
    }

    /**
     * Hashing just the url matches equals, which compares only url, so equal annotations always
     * hash alike.
     */
    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "UrlAnnotation(url=$url)"
    }
}
