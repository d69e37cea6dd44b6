// Stand-in for androidx.lifecycle.viewmodel.CreationExtras.
package extras

abstract class ModelExtras
