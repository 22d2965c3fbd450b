/*
 * Answers the app shell's questions from the stored tour data on every call, with no cache, and
 * holds a changelog flag that lives as long as the ViewModel.
 */
package com.lorsano.app.ui.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.secure.storage.GartaTixStore

/** The app shell's view of the security tour: its checkpoints and whether tracking runs. */
class GartaTixViewModel(private val secureDataSource: GartaTixStore) : ViewModel() {

    /** Kept here so that it survives a configuration change of the activity. */
    var changelogShown = false
        private set

    /** True while a security tour is started, so the location tracker runs. */
    fun getLocationTrackerState(): Boolean = secureDataSource.isTourStarted()

    fun onChangelogShown() {
        changelogShown = true
    }

    /** Whether [tag] belongs to one of the stored checkpoints of the tour. */
    fun isCheckpointTag(tag: String): Boolean = secureDataSource.getCheckpoints().any { it.tag == tag }

    /**
     * Always builds a GartaTixViewModel over the given store; the unchecked cast returns it for
     * whatever class was asked.
     */
    class Factory(private val secureDataSource: GartaTixStore) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GartaTixViewModel(secureDataSource) as T
    }
}
