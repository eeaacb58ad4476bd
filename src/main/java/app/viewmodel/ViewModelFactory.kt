/*
 * Builds a requested ViewModel from initializers matched by class, throwing
 * IllegalArgumentException when none matches.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every initializer is checked; the last one matching the class decides the result.
        return initializers.fold<ViewModelInitializer<*>, T?>(null) { acc, viewModelInitializer: ViewModelInitializer<*> ->
            if (viewModelInitializer.clazz == modelClass) viewModelInitializer.block(extras) as? T else acc
        } ?: throw java.lang.IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

}
