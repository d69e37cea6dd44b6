// Stand-ins for androidx.lifecycle ViewModel, SavedStateHandlesVM and ViewModelProvider.Factory
// under the names R8 gave them.
package androidx.lifecycle

import extras.ModelExtras
import kotlin.reflect.KClass

abstract class M_2

class K_2 : M_2()

interface N_2 {
    fun b(modelClass: Class<*>): M_2

    fun f(modelClass: Class<*>, extras: ModelExtras): M_2

    fun h(modelClass: KClass<*>, extras: ModelExtras): M_2
}
