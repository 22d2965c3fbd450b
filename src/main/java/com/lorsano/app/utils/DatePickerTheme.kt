/*
 * Declares four colour values and holds no logic of its own.
 */
package com.lorsano.app.utils

/** Colour theme of the date picker, chosen from the workplace state and the selected range. */
enum class DatePickerTheme {
    GREEN,
    RED,
    ORANGE,
    GRAY,
}
