/*
 * The object method and the String extension forward to the same shared stripping, so their
 * results match.
 */
package com.lorsano.app.utils

/** The diacritics stripping of app.common.resource, under the names the workplace lists call. */
object TextUtils {
    fun removeDiacritics(input: CharSequence): String = app.common.resource.removeDiacritics(input)
}

fun String.removeDiacritics(): String = app.common.resource.removeDiacritics(this)
