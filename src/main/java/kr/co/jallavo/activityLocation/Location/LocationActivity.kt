/*
 * Lets the user pick a service location, either from a list supplied by LocationPresenter or by
 * searching an address, and then sends control back to the caller or on to MainActivity. Address
 * search runs AddressActivity under request code 0, and a returned "addr" map is handed to
 * DetailLocationActivity under request code 1. An "addr" map that arrives through onNewIntent goes
 * to the presenter's searchAddress instead. The presenter reports back through the LocationView
 * callbacks, and completeSelection decides how the screen closes from the launching intent's
 * "main" and "requestCode" extras.
 */
package kr.co.jallavo.activityLocation.Location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LocationBinding
import app.inquiry2.RequestStore
import app.location.LocationPresenter
import location.LocationView
import com.orhanobut.hawk.Hawk
import kr.co.jallavo.R
import kr.co.jallavo.activityLocation.Address.AddressActivity
import kr.co.jallavo.activityLocation.Detail.DetailLocationActivity
import kr.co.jallavo.activityMain.MainActivity
import kr.co.jallavo.hide
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.show

class LocationActivity : AppCompatActivity(), LocationView {
    private lateinit var binding: LocationBinding
    private val presenter = LocationPresenter(this)

    override fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * When opened from the main screen, request data kept in RequestStore is cleared only if its
     * stored dongname differs from the dongname of the location map now saved in Hawk. For
     * example, a request stored for one dong is dropped after the user switches to another; a
     * missing location map compares as null.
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
            // Outside the main-screen flow, any requestCode extra other than 2, including an
            // absent one read as -1, opens MainActivity instead of returning a result.
            if (intent.getIntExtra("requestCode", -1) != 2) {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    putExtra("location", "")
                })
            } else {
                setResult(Activity.RESULT_OK)
            }
        }
        finish()
    }

    override fun hideLoading() = binding.loadingView.hide()

    override fun showLoading() = binding.loadingView.show()

    override fun finish() {
        // For callers that passed requestCode 2, the result is replaced here by result code 2 with
        // an empty intent, which also replaces a RESULT_OK set just before by completeSelection.
        if (2 == intent.getIntExtra("requestCode", -1)) {
            setResult(2, Intent())
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only AddressActivity results (request code 0) that carry an "addr" map are used, and the
        // map is passed on as a HashMap extra; other results stop at the superclass call.
        if (requestCode == 0 && data != null) {
            when (val map = data.getSerializableExtra("addr") as? MutableMap<*, *>) {
                null -> { }
                else -> {
                    Intent(this, DetailLocationActivity::class.java).apply {
                        putExtra("addr", map as HashMap<*, *>)
                    }.also {
                        startActivityForResult(it, 1)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.notice.setColorSpanText("지번,도로명,건물명", R.color.colorRed)

        binding.closeButton.setOnClickListener { finish() }

        // 위치 리사이클러뷰
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = presenter.getLocationAdapter(this@LocationActivity)
        }

        // 주소 및 검색
        binding.addressButton.setOnClickListener {
            startActivityForResult(Intent(this, AddressActivity::class.java), 0)
        }
        binding.searchButton.setOnClickListener {
            startActivityForResult(Intent(this, AddressActivity::class.java), 0)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        when (val map = intent?.getSerializableExtra("addr") as? MutableMap<*, *>) {
            null -> { }
            else -> presenter.searchAddress(this, map as MutableMap<String, Any?>)
        }
    }
}
