/*
 * Gathers small static helpers for hash codes, string building, linear scaling and server URLs.
 * The combine functions fold one field into a running hash. The hashXCombine and append variants
 * are aliases that forward to the same code, and the URL helpers all reduce to absoluteUrl.
 */
package app.util

/**
 * Hash steps of the value classes: (previous hash + field hash) * multiplier.
 */
object HashHelper {
    /**
     * A null value contributes 0. Example: with hash 1, a value hashing to 5 and multiplier 31,
     * the result is (1 + 5) * 31 = 186. Int arithmetic wraps silently on overflow.
     */
    @JvmStatic
    fun combineString(value: String?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    @JvmStatic
    fun combineInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    @JvmStatic
    fun combineHash(value: Any?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    /**
     * A null argument becomes the text "null", so concatThreeStrings(null, "a", "b") returns
     * "nullab".
     */
    @JvmStatic
    fun concatThreeStrings(a: String?, b: String?, c: String?): String = a + b + c

    /** The last two parts of a toString(): appends [a] and [b] to [sb] and returns the whole text. */
    @JvmStatic
    fun appendStrings(sb: StringBuilder, a: Any?, b: String?): String = sb.append(a).append(b).toString()

    @JvmStatic
    fun appendWithSuffix(sb: StringBuilder, a: Any?, b: String?): String = appendStrings(sb, a, b)

    @JvmStatic
    fun appendAndClose(sb: StringBuilder, a: Any?, b: String?): String = appendStrings(sb, a, b)

    @JvmStatic
    fun hashStringCombine(value: String?, hash: Int, multiplier: Int): Int = combineString(value, hash, multiplier)

    @JvmStatic
    fun hashObjectCombine(value: Any?, hash: Int, multiplier: Int): Int = combineHash(value, hash, multiplier)

    /** Linear interpolation step: (x - oldMin) * scale + offset. */
    @JvmStatic
    fun scaleAndOffset(x: Float, oldMin: Float, scale: Float, offset: Float): Float = (x - oldMin) * scale + offset

    /** A path the server sent, made absolute against the server URL; blank and http links stay as they are. */
    @JvmStatic
    fun absoluteUrl(serverUrl: String, path: String?): String =
        if (path.isNullOrBlank() || path.startsWith("http")) path.orEmpty() else serverUrl + path

    /**
     * absoluteUrl only concatenates and adds or removes no slash: server "x" and path "/y" give
     * "x/y". A null path gives an empty string, a blank path is returned unchanged, and any path
     * beginning with "http", "https" included, is kept as is.
     */
    @JvmStatic
    fun buildFileUrl(serverUrl: String, path: String?): String = absoluteUrl(serverUrl, path)

    @JvmStatic
    fun imageUrl(serverUrl: String, path: String?): String = absoluteUrl(serverUrl, path)
}
