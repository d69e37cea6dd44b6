// Stand-in for the default create(KClass, CreationExtras) of ViewModelProvider.Factory.
package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import extras.ModelExtras
import kotlin.reflect.KClass

object FactoryDefaults {
    @JvmStatic
    fun create(factory: ViewModelProvider.Factory, modelClass: KClass<*>, extras: ModelExtras): ViewModel = factory.create(modelClass.java, extras)
}
