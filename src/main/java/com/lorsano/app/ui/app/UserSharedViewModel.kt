/*
 * Holds whether the bottom navigation is in its default state. The check is true only when a
 * stored comma-joined item string exactly equals the optional navigation type names joined the
 * same way, in the same order.
 */
package com.lorsano.app.ui.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UserSharedViewModel: ViewModel() {
    val navigationIsDefault = MutableLiveData<Boolean>()
    init {
        MutableLiveData<Any>()
    }

    fun updateNavigationState(secureDataItems: String) {
        val isDefault = navigationIsInDefaultState(secureDataItems)
        navigationIsDefault.value = isDefault
    }

    companion object {
        fun navigationIsInDefaultState(secureDataItems: String): Boolean {
            return AppViewModel.OPTIONAL_NAVIGATION_TYPES.joinToString(",") { it.name } == secureDataItems
        }
    }
}
