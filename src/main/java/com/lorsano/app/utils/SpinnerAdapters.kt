/*
 * Builds a spinner ArrayAdapter whose drop-down rows check one entry, with a Java twin that takes
 * the view.
 */
package com.lorsano.app.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView

/**
 * Adapter of a spinner showing [options]; the drop-down marks the entry at
 * [getDefaultPosition] (usually the spinner's current selection) as checked.
 */
fun View.createSpinnerAdapter(
    options: List<String>,
    getDefaultPosition: (List<String>) -> Int,
): ArrayAdapter<String> =
    object : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, options) {
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // getDefaultPosition runs for every row each time the list opens, so the check follows
            // the current selection; recycled rows are unchecked, and a position outside the list
            // checks none.
            val view = super.getDropDownView(position, convertView, parent)
            (view as? CheckedTextView)?.isChecked = position == getDefaultPosition(options)
            return view
        }
    }.apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

@JvmName("createSpinnerAdapterFor")
fun createSpinnerAdapter(
    view: View,
    options: List<String>,
    getDefaultPosition: (List<String>) -> Int,
): ArrayAdapter<String> = view.createSpinnerAdapter(options, getDefaultPosition)
