/*
 * Turns the device's position into a selected location. bind either starts tracking or asks for
 * the permissions. requestLocation registers one listener with the GPS provider, or with the
 * network provider when GPS is off. The first fix stops tracking and sends its coordinates to the
 * reverse-geocode endpoint. GeocodeObserver assembles lot and road addresses from the reply for
 * onAddress, which has the repository look up the dong. The activity is also held weakly, and
 * onAddress stops if it is gone.
 */
package app.location2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.LocationLayoutBinding
import app.listener.ResultCallback
import app.location.LocationRepository
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.network.JallavoApi
import location2.LocationView
import retrofit2.Response
import util.PermissionRequestCodes
import java.lang.ref.WeakReference

/**
 * Picks the location from the device position: the position is turned into an address by
 * reverse geocoding, and the address then goes through the same dong lookup as a searched one.
 * The view is held weakly, so results that arrive after it is gone are dropped.
 */
class LocationFacade(view: LocationView) {
    private val viewRef = WeakReference(view)
    private val repository = LocationRepository()
    private var binding: LocationLayoutBinding? = null
    /**
     * Kept so stopTracking can unregister the listener; until requestLocation runs it is null and
     * stopTracking does nothing.
     */
    private var locationManager: LocationManager? = null
    private var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * bind requires both to be granted; if one is missing, both are requested.
     */
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * The same listener instance is registered and removed, which is what lets removeUpdates find
     * the registration.
     */
    private val listener = LocationListener { location -> onLocation(location) }

    /**
     * Asks for the location permissions when they are missing; the activity passes the answer back
     * through requestLocation or stopTracking.
     */
    fun bind(activity: FragmentActivity, binding: LocationLayoutBinding) {
        this.binding = binding
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            requestLocation(activity)
        } else {
            // The code from PermissionRequestCodes is how the activity tells this answer apart
            // from other permission results.
            ActivityCompat.requestPermissions(activity, permissions, PermissionRequestCodes.locationRequest())
        }
    }

    /**
     * Precondition: both permissions granted, since requestLocationUpdates throws
     * SecurityException without them.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager = manager
        val provider = if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        // Zero interval and zero distance ask for every fix, delivered on the main looper;
        // onLocation stops updates at the first one it gets.
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
    }

    fun stopTracking() {
        locationManager?.removeUpdates(listener)
    }

    private fun onLocation(location: Location) {
        // Stopping first keeps further fixes from sending more geocode requests for the same pick.
        stopTracking()
        // Longitude goes first: a fix at latitude 37.5, longitude 127.0 is sent as "127.0,37.5".
        // orders includes addr and roadaddr, the two result kinds GeocodeObserver reads.
        val request = hashMapOf<String, Any?>(
            "coords" to "${location.longitude},${location.latitude}",
            "orders" to "legalcode,admcode,addr,roadaddr",
            "output" to "json"
        )
        // A failed request only prints a stack trace in GeocodeObserver, so the view is told
        // nothing about it.
        JallavoApi.ngc("map-reversegeocode/v2/gc", request, HashMap()).subscribe(GeocodeObserver(this))
    }

    private fun onAddress(addr: MutableMap<String, Any?>) {
        // Without a live activity no lookup is made.
        val activity = activityRef?.get() ?: return
        repository.fetchOldDongs(activity, addr, object : ResultCallback {
            override fun onSuccess(data: Map<String, Any?>?) {
                // Null or empty data produces no call on the view; only non-empty data completes
                // the selection.
                if (!data.isNullOrEmpty()) viewRef.get()?.completeSelection()
            }

            override fun onError(message: String) {
                viewRef.get()?.showToast(message)
            }
        })
    }

    /**
     * Builds the lot address from the "addr" result and the road address from the "roadaddr"
     * result; without a road address the lot address stands for both.
     */
    private class GeocodeObserver(private val facade: LocationFacade) : DisposableObserver<Response<Map<String, Any?>>>() {
        override fun onComplete() {}

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        @Suppress("UNCHECKED_CAST")
        override fun onNext(response: Response<Map<String, Any?>>) {
            // A null body or one without a "results" list ends the reply here with nothing passed
            // on.
            val results = response.body()?.get("results") as? List<Map<String, Any?>> ?: return
            var lnmAdres: String? = null
            var rnAdres: String? = null
            results.forEach { result ->
                val region = result["region"] as? Map<String, Any?> ?: return@forEach
                val land = result["land"] as? Map<String, Any?> ?: return@forEach
                // Takes the names of area1 to area3, with "" for any missing level, so area always
                // has three entries.
                val area = (1..3).map { (region["area$it"] as? Map<String, Any?>)?.get("name") as? String ?: "" }
                // Joins the non-empty numbers with a dash: number1 "12" and number2 "3" give
                // "12-3", while an empty number2 gives just "12".
                val number = listOf(land["number1"], land["number2"]).map { it as? String ?: "" }.filter { it.isNotEmpty() }.joinToString("-")
                // The road address uses area1, area2 and land's name but not area3. Other result
                // kinds are ignored, and a later entry of the same kind overwrites an earlier one.
                when (result["name"]) {
                    "addr" -> lnmAdres = "${area[0]} ${area[1]} ${area[2]} $number".trim()
                    "roadaddr" -> rnAdres = "${area[0]} ${area[1]} ${land["name"] as? String ?: ""} $number".trim()
                }
            }
            // With neither address built, no lookup is made.
            if (lnmAdres == null && rnAdres == null) return
            // If only a road address was built, lnmAdres is passed as null while rnAdres is set;
            // rnAdres is never null here.
            facade.onAddress(hashMapOf("lnmAdres" to lnmAdres, "rnAdres" to (rnAdres ?: lnmAdres)))
        }
    }
}
