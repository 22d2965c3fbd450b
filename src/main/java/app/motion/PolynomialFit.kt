/*
 * Holds polynomial coefficients and a confidence score, with equality and hashing based on both
 * values.
 */
package app.motion

class PolynomialFit(
	coefficients: ArrayList<Float>,
	val confidence: Float
) {
	/**
	 * This is a read-only List view of the same ArrayList passed in, so later changes the caller
	 * makes to that list stay visible here.
	 */
	val coefficients: List<Float> = coefficients

	override fun toString(): String {
		return "PolynomialFit(coefficients=$coefficients, confidence=$confidence)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PolynomialFit) return false

		if (coefficients != other.coefficients) return false
		// compareTo is a total ordering, so NaN equals NaN and -0f differs from 0f, which keeps
		// equals consistent with Float.hashCode.
		if (confidence.compareTo(other.confidence) != 0) return false

		return true
	}

	override fun hashCode(): Int {
		var result = coefficients.hashCode()
		result = 31 * result + confidence.hashCode()
		return result
	}
}
