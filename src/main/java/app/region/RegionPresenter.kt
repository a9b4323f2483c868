/*
 * Passes the fragment's requests straight to one RegionRepository, which creates and caches both
 * adapters and loads the region data into them.
 */
package app.region

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DistrictAdapter
import app.adapter.ItemAdapter
import app.listener.ResultCallback

class RegionPresenter {
    private val repository: RegionRepository = RegionRepository()

    fun getDistrictAdapter(activity: FragmentActivity):DistrictAdapter {
        return repository.loadDistrictAdapter(activity)
    }

    fun loadServiceRegions() {
        // Results reach the screen through the adapters the repository fills, not through this
        // callback, so its outcome is not read here.
        repository.loadServiceRegion(EmptyResultCallback())
    }

    fun getItemAdapter(activity: FragmentActivity):ItemAdapter {
        return repository.createItemAdapter(activity)
    }

    fun resetScroll(bottom: RecyclerView?, top: RecyclerView?) {
        repository.resetScroll(bottom, top)
    }

    class EmptyResultCallback : ResultCallback {

        override fun onSuccess(data: Map<String, Any>) {

        }

        override fun onError(errorMsg: String) {

        }
    }

}
