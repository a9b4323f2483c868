/*
 * Holds the bound email and password fields and passes them to LoginRepository. Errors land in
 * errorMessage, and success lands in hasLocationLiveData, which the view observes to pick the next
 * screen.
 */
package app.login2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listener.ResultCallback

class LoginViewModel:ViewModel() {

    private val repository = LoginRepository()

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val errorMessage = ObservableField<String>("")
    private val hasLocationData = MutableLiveData<Boolean>()
    val hasLocationLiveData:LiveData<Boolean> = hasLocationData


    /**
     * The LiveData values may still be null; the repository turns that into a validation message
     * instead of a request.
     */
    fun login() {
        repository.login(email.value, password.value, object : ResultCallback {
            override fun onSuccess(data: Map<String, Any>?) {
                data?.let {
                    hasLocationData.value = it["hasLocation"] as Boolean
                }
            }

            override fun onError(error:String) {
                setErrorMessage(error)
            }
        })
    }

    /**
     * The strings are compared by value, so repeating the same message leaves the field unchanged
     * and bound views are not notified again.
     */
    fun setErrorMessage(error: String) {
        if(errorMessage.get()==error)
            return
        errorMessage.set(error)
    }

    fun setAutoLogin(isChecked: Boolean) {
        repository.setAutoLogin(isChecked)
    }
}
