/*
 * An immutable velocity estimate with confidence, duration and offset; ZERO pairs zero vectors
 * with zero duration and confidence 1.
 */
package app.motion

import app.geometry.Vector2D

data class VelocityEstimate(
	val pixelsPerSecond: Vector2D,
	val confidence: Float,
	val durationMillis: Long,
	val offset: Vector2D,
) {
	companion object {
		val ZERO = VelocityEstimate(pixelsPerSecond = Vector2D.ZERO, confidence = 1f, durationMillis = 0L, offset = Vector2D.ZERO)
	}

}
