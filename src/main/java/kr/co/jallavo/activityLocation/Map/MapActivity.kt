/*
 * Hosts a map screen for choosing a location: LocationFacade, bound to the view binding, does the
 * map and location work and calls back through LocationView. The activity relays its lifecycle
 * callbacks to the map view and, once location permissions come back, either starts a location
 * request or stops tracking. Closing has two paths: completeSelection reports success or opens
 * MainActivity, while the close button goes through finish and reports cancellation.
 */
package kr.co.jallavo.activityLocation.Map

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.binding.LocationLayoutBinding
import app.location2.LocationFacade
import location2.LocationView
import com.orhanobut.hawk.Hawk
import kr.co.jallavo.activityMain.MainActivity
import util.PermissionRequestCodes
import app.inquiry2.RequestStore

class MapActivity : AppCompatActivity(), LocationView {
    private lateinit var binding: LocationLayoutBinding
    private val presenter = LocationFacade(this)

    override fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * This uses the same routing as the list screen. The main-screen caller gets RESULT_OK, after
     * RequestStore is cleared if its stored dongname no longer matches the dongname saved in Hawk;
     * other callers are sent to MainActivity unless their requestCode extra is 2.
     */
    override fun completeSelection() {
        if (intent.getBooleanExtra("main", false)) {
            val loc = Hawk.get<Any>("location") as? MutableMap<*, *>
            val requestDongname = RequestStore.storedDongname
            val dongName = loc?.get("dongname") as? String
            if (requestDongname != dongName) {
                RequestStore.clear()
            }
            setResult(Activity.RESULT_OK)
        } else {
            if (intent.getIntExtra("requestCode", -1) != 2) {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    putExtra("location", "")
                })
            } else {
                setResult(Activity.RESULT_OK)
            }
        }
        super.finish()
    }

    override fun finish() {
        // The close path: the caller receives RESULT_CANCELED together with the launching
        // intent; completeSelection finishes past this to keep its RESULT_OK.
        setResult(Activity.RESULT_CANCELED, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LocationLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The map view receives the saved state before the facade is bound to the binding, and the
        // overrides below relay the remaining lifecycle events and low-memory signals to it.
        binding.mapView.onCreate(savedInstanceState)
        presenter.bind(this, binding)

        binding.closeButton.setOnClickListener { finish() }
    }
    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the facade's location request code is handled; results for any other code are
        // ignored. An empty permissions array, as from an interrupted request, skips the loop and
        // still calls requestLocation.
        val locationRequestCode = PermissionRequestCodes.locationRequest()
        when (requestCode) {
            locationRequestCode -> {
                for (i in permissions.indices) {
                    // The current permission state is checked rather than grantResults. If any
                    // requested permission is missing, tracking stops and no location is requested.
                    if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        presenter.stopTracking()
                        return
                    }
                }
                presenter.requestLocation(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }
}
