package app.collect

import androidx.fragment.app.FragmentActivity
import app.adapter.ProductAdapter
import app.binding.OrderFormBinding
import app.listener.ResultCallback

/**
 * One fetcher per manager, so the dialog and binding carry across requests.
 */
class CollectInfoManager {
    private val loader = CollectInfoFetcher()

    fun getDialog(activity: FragmentActivity): ProductAdapter? {
        return loader.getOrCreateDialog(activity)
    }

    fun setBinding(binding: OrderFormBinding) {
        loader.setBinding(binding)
    }

    /**
     * The callback does nothing, so server errors are dropped; results show only through the
     * binding and dialog.
     */
    fun requestCollectInfo(requestIdx: String, activity: FragmentActivity) {
        val noOpCallback = object : ResultCallback {
            override fun onSuccess(map: Map<String, Any>) {}
            override fun onError(errorMsg: String) {}
        }
        loader.requestCollectInfo(requestIdx, activity, noOpCallback)
    }
}
