/*
 * Search field helpers for fragments: typed text goes through an Rx subject and is debounced
 * before the search runs, and a tap on the end drawable clears the field. The caller owns the
 * disposables and stops searches by clearing them; the text listener stays on the field.
 */
package com.lorsano.app.utils

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * E.g. typing abc quickly searches once, 500 ms after the c.
 */
private const val SEARCH_DEBOUNCE_MS = 500L

/**
 * Calls [search] with the text of [searchInput] once the user stops typing for a moment; the
 * subscription is added to [disposables].
 */
fun Fragment.observeSearchInputForChange(
    search: (CharSequence) -> Unit,
    searchInput: EditText,
    disposables: CompositeDisposable,
) {
    val changes = PublishSubject.create<String>()
    searchInput.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            changes.onNext(s?.toString() ?: "")
        }
    })
    // Debounce emits on RxJava's computation scheduler, so results move to the main thread;
    // distinctUntilChanged skips a text equal to the last one searched.
    disposables.add(
        changes.debounce(SEARCH_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { search(it) }
    )
}

/** A tap on the end drawable of [searchInput] (the clear icon) empties it. */
@SuppressLint("ClickableViewAccessibility")
fun Fragment.setSearchTouchListener(searchInput: EditText) {
    searchInput.setOnTouchListener { view, event ->
        val clearIcon = searchInput.compoundDrawablesRelative[2]
        // Index 2 is the end drawable; a lifted tap counts from its width before the end padding,
        // e.g. a 400 px field with 16 px padding and a 48 px icon counts from x 336.
        if (event.action == MotionEvent.ACTION_UP && clearIcon != null &&
            event.x >= view.width - view.paddingEnd - clearIcon.bounds.width()
        ) {
            searchInput.text.clear()
            true
        } else {
            false
        }
    }
}

@JvmName("observeSearchInputForChangeOf")
fun observeSearchInputForChange(
    fragment: Fragment,
    search: (CharSequence) -> Unit,
    searchInput: EditText,
    disposables: CompositeDisposable,
) = fragment.observeSearchInputForChange(search, searchInput, disposables)

@JvmName("setSearchTouchListenerOf")
fun setSearchTouchListener(fragment: Fragment, searchInput: EditText) = fragment.setSearchTouchListener(searchInput)
