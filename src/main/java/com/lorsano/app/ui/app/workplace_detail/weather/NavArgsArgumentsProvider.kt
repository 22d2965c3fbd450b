/*
 * Supplies a fragment's argument bundle when invoked, and throws IllegalStateException instead of
 * returning null when the fragment has no arguments.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsArgumentsProvider(val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        return result ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
