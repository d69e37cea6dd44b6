// Stand-ins for androidx.lifecycle ViewModel, SavedStateHandlesVM and ViewModelProvider.Factory.
package androidx.lifecycle

import extras.ModelExtras
import kotlin.reflect.KClass

abstract class ViewModel

class SavedStateHandlesVM : ViewModel()

class ViewModelProvider {
    /**
     * All three create methods are abstract here, where the androidx Factory gives them default
     * bodies.
     */
    interface Factory {
        fun create(modelClass: Class<*>): ViewModel

        fun create(modelClass: Class<*>, extras: ModelExtras): ViewModel

        fun create(modelClass: KClass<*>, extras: ModelExtras): ViewModel
    }
}
