package app.collect

import androidx.fragment.app.FragmentActivity
import app.adapter.ProductAdapter
import app.binding.OrderFormBinding
import app.listener.ResultCallback
import kr.co.jallavo.showCustomToast

/**
 * One fetcher per manager, so the adapter and binding carry across requests.
 */
class CollectInfoManager {
    private val loader = CollectInfoFetcher()

    fun getAdapter(activity: FragmentActivity): ProductAdapter? {
        return loader.getOrCreateAdapter(activity)
    }

    fun setBinding(binding: OrderFormBinding) {
        loader.setBinding(binding)
    }

    /**
     * Results show through the binding and adapter; errors show their message as a toast.
     */
    fun requestCollectInfo(requestIdx: String, activity: FragmentActivity) {
        val callback = object : ResultCallback {
            override fun onSuccess(map: Map<String, Any>) {}
            override fun onError(errorMsg: String) { showCustomToast(activity, errorMsg) }
        }
        loader.requestCollectInfo(requestIdx, activity, callback)
    }
}
