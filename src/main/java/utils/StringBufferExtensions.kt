package utils

/**
 * Appends the value when there is one; a null value leaves the buffer as it is.
 */
fun StringBuffer.appendValue(value: String?): StringBuffer = if (value != null) append(value) else this
