/*
 * Adapts a one-argument Kotlin function to the t_2 type, so that calling a runs that function with
 * the value it receives.
 */
package app.ui.callbacks

import androidx.lifecycle.t_2

// Every kind forwards the observed value to the wrapped function unchanged.
public class FunctionObserver<T> public constructor(
    private val kind: Int,
    private val function: (value: T) -> Unit,
) : t_2<T> {
    /**
     * Every branch makes the same call, so kind never changes the outcome. The function runs once
     * per call, on the same thread, and any exception it throws reaches the caller of a. The
     * function is run even when T is nullable and value is null.
     */
    public override fun a(value: T) {
        // Any Int kind is accepted. For example, kind 3 and kind 500 both end in one call to
        // function(value).
        when (kind) {
            0 -> {
                function(value)
            }
            1 -> {
                function(value)
            }
            2 -> {
                function(value)
            }
            3 -> {
                function(value)
            }
            4 -> {
                function(value)
            }
            5 -> {
                function(value)
            }
            6 -> {
                function(value)
            }
            7 -> {
                function(value)
            }
            8 -> {
                function(value)
            }
            9 -> {
                function(value)
            }
            10 -> {
                function(value)
            }
            11 -> {
                function(value)
            }
            12 -> {
                function(value)
            }
            13 -> {
                function(value)
            }
            14 -> {
                function(value)
            }
            15 -> {
                function(value)
            }
            16 -> {
                function(value)
            }
            17 -> {
                function(value)
            }
            18 -> {
                function(value)
            }
            19 -> {
                function(value)
            }
            20 -> {
                function(value)
            }
            21 -> {
                function(value)
            }
            22 -> {
                function(value)
            }
            23 -> {
                function(value)
            }
            24 -> {
                function(value)
            }
            25 -> {
                function(value)
            }
            26 -> {
                function(value)
            }
            27 -> {
                function(value)
            }
            else -> {
                // Values of kind below 0 or above 27 land here and behave the same as the listed
                // ones.
                function(value)
            }
        }
    }
}
