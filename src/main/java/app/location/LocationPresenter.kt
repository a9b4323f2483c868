/*
 * Connects a LocationView to LocationRepository and turns repository events into view updates.
 * getLocationAdapter passes on adapter events: a map carrying "count" switches the loading state,
 * and any other map means a location has been resolved. searchAddress starts the address lookup
 * and reports either completion or an error message.
 */
package app.location

import androidx.fragment.app.FragmentActivity
import app.adapter.AddressAdapter
import app.listener.ItemClickListener
import app.listener.ResultCallback
import java.lang.ref.WeakReference
import location.LocationView

class LocationPresenter(view: LocationView) {
    /**
     * Held weakly, so a pending network callback does not keep the view alive; each use goes
     * through get()?. and is skipped once the view is gone.
     */
    private val viewRef: WeakReference<LocationView> = WeakReference(view)
    private val repository = LocationRepository();

    fun getLocationAdapter(activity: FragmentActivity): AddressAdapter {
        return repository.getOrCreateAdapter(activity, object : ItemClickListener{
            override fun onItemClick(data: MutableMap<String, Any?>) {
                if(data.containsKey("count")) {
                    // Any map with "count" must hold an Int there, as getOrCreateAdapter reports it.
                    val count:Int = data.get("count") as Int;
                    // For example, three stored recent locations give count 3, which hides
                    // loading, while zero shows it.
                    if(count > 0) {
                        viewRef.get()?.hideLoading();
                    } else {
                        viewRef.get()?.showLoading();
                    }
                } else {
                    viewRef.get()?.completeSelection()
                }
            }
        });
    }

    fun searchAddress(activity: FragmentActivity, map:MutableMap<String, Any?>) {
        repository.fetchOldDongs(activity, map, object : ResultCallback {
            override fun onSuccess(data: MutableMap<String, Any?>?) {
                if(data != null) {
                    if(!data.isEmpty())
                        viewRef.get()?.completeSelection()
                }
            }

            override fun onError(errorMsg: String) {
                viewRef.get()?.showToast(errorMsg);
            }
        });
    }
}
