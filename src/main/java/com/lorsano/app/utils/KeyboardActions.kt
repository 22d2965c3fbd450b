/*
 * Keyboard helpers: toggling the soft input for an activity and binding a callback to a text
 * field's done action.
 */
package com.lorsano.app.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Shows the soft keyboard when it is hidden and hides it when it is shown. */
@Suppress("DEPRECATION")
fun Activity.toggleKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

@JvmName("toggleKeyboardOf")
fun toggleKeyboard(activity: Activity) = activity.toggleKeyboard()

/** Runs [action] when the keyboard's done action is pressed in this field. */
fun EditText.setOnDoneAction(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        val done = actionId == EditorInfo.IME_ACTION_DONE
        if (done) action()
        // Consumes only the done action, so other editor actions such as next still move focus as
        // usual.
        done
    }
}
