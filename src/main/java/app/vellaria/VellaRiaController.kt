package app.vellaria

import androidx.fragment.app.FragmentActivity
import app.binding.ActivityRequestResultBinding2
import app.listener.ResultCallback
import kr.co.jallavo.showCustomToast
import repository.GarbageBagRepository

class VellaRiaController {
    /**
     * Each controller owns its own loader, so the cached adapter and binding are per controller.
     */
    private val loader = VellaRiaLoader()

    fun getProductAdapter(activity: FragmentActivity) = loader.getProductAdapter(activity)

    fun setBinding(binding: ActivityRequestResultBinding2) {
        loader.setBinding(binding)
    }

    fun fetchVellaRia(requestIdx: String, activity: FragmentActivity) {
        // Results show through the binding. An error shows its message and drops the finished
        // order, as a shown result does.
        loader.fetchVellaRia(requestIdx, activity, object : ResultCallback {
            override fun onSuccess(data: Map<String, Any>) {

            }

            override fun onError(errorMsg: String) {
                GarbageBagRepository.dismissLoading()
                showCustomToast(activity, errorMsg)
            }
        })
    }
}
