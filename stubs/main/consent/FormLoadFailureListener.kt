// Stand-ins for UMP's ConsentForm.OnConsentFormLoadFailureListener and FormError.
package consent

class ConsentFormError(errorCode: Int, val message: String)

interface FormLoadFailureListener {
    fun onFormLoadFailure(error: ConsentFormError)
}
