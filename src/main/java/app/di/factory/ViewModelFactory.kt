/*
 * Creates a ViewModel by looking up the requested class in a map of providers and calling get on
 * that provider.
 */
package app.di.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(@JvmField val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>)
    : ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class key matches. Superclasses and subclasses are not searched.
        return viewModels[modelClass]?.get() as T
    }

}
