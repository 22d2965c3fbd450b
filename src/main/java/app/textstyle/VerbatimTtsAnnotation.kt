/*
 * A TtsAnnotation that carries one verbatim string. Two instances are equal, hash alike and print
 * alike exactly when their strings match.
 */
package app.textstyle

class VerbatimTtsAnnotation(
    /**
     * The text which should be the exact content of the TTS engine.
     */
    val verbatim: String
) : TtsAnnotation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Because the check is against this exact type, no other kind of TtsAnnotation is ever
        // equal to it, even when its text matches.
        if (other !is VerbatimTtsAnnotation) {
            return false
        }

        if (verbatim != other.verbatim) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return verbatim.hashCode()
    }

    override fun toString(): String {
        return "VerbatimTtsAnnotation(verbatim=$verbatim)"
    }
}
