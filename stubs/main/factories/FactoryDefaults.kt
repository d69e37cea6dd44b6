// Stand-in for the default create(KClass, CreationExtras) of ViewModelProvider.Factory.
package factories

import androidx.lifecycle.M_2
import androidx.lifecycle.N_2
import extras.ModelExtras
import kotlin.reflect.KClass

object FactoryDefaults {
    @JvmStatic
    fun create(factory: N_2, modelClass: KClass<*>, extras: ModelExtras): M_2 = factory.f(modelClass.java, extras)
}
