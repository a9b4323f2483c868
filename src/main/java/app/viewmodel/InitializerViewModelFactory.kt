/*
 * Builds a ViewModel by running the initializer whose class equals the requested one on the given
 * extras, and throws IllegalArgumentException when none yields a ViewModel.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(private vararg val initializers: InitializerEntry) : ViewModelProvider.Factory {

    fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: ViewModel? = null

        // Every entry is checked, so with duplicate classes the last match wins.
        initializers.forEach {
            if (it.getClazz() == modelClass) {
                viewModel = it.getInitializer().invoke(extras) as? ViewModel
            }
        }

        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }

        return viewModel as T
    }
}
