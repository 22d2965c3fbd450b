/*
 * ViewModel factory that builds a model by searching its initializers for the requested class and
 * running the matching initializer with the given extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>, extras: MutableExtras): T {
        var viewmodel: ViewModel? = null
        // Every matching initializer is invoked; the last match wins
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewmodel = initializer.initializer.invoke(extras) as? ViewModel
            }
        }
        // This is reached when no initializer matched or the one that ran gave no ViewModel. The
        // message names the requested class.
        if (viewmodel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }

        // The unchecked cast relies on the clazz equality check above.
        @Suppress("UNCHECKED_CAST")
        return viewmodel as T
    }
}
