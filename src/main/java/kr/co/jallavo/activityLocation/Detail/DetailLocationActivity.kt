/*
 * Collects an extra detail line for an address passed in as the "addr" map. It shows the "rnAdres"
 * text, and the "lnmAdres" text when present. The confirm control is enabled only while the input
 * holds non-blank text. Confirming writes the input under "detailLocation" into that same map and
 * sends the map on to LocationActivity, leaving this screen open.
 */
package kr.co.jallavo.activityLocation.Detail

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.binding.DetailBinding2
import presenter.DetailView
import app.presenter.ViewPresenter
import kr.co.jallavo.activityLocation.Location.LocationActivity

class DetailLocationActivity : AppCompatActivity(), DetailView {

    private val presenter = ViewPresenter(this)
    private lateinit var binding: DetailBinding2

    // ------ View Handlers ------ //

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onConfirmClick(addr: MutableMap<String, Any?>, view: View) {
        // Changes the map captured in onCreate, so each confirm replaces the previous
        // "detailLocation" value rather than adding a second one.
        addr += ("detailLocation" to binding.input.text.toString())

        val locationActivity = Intent(this, LocationActivity::class.java).apply {
            putExtra("addr", addr as HashMap<*, *>)
        }
        startActivity(locationActivity)
    }

    // ------ Lifecycle ------ //

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Same keyboard handling as the join screen: a press outside the focused EditText clears
        // its focus and hides the keyboard. The event is then dispatched as usual.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val outR = Rect()
                focusedView.getGlobalVisibleRect(outR)
                if (!outR.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailBinding2.inflate(layoutInflater).apply {
            setContentView(root)

            // The "addr" extra is required; a missing extra or a missing "rnAdres" string makes
            // these casts throw.
            val addrMap = intent.getSerializableExtra("addr") as MutableMap<String, Any?>
            hint.text = addrMap["rnAdres"] as String // 도로명
            val lnmAdres = addrMap["lnmAdres"] as? String // 지번
            if (lnmAdres != null) {
                subtitle.text = lnmAdres
            }
            else {
                // With no "lnmAdres" string, the whole right column is hidden rather than left
                // empty.
                rightColumn.visibility = View.GONE
            }

            icon.setOnClickListener(::onBackClick)
            label.setOnClickListener { v -> onConfirmClick(addrMap, v) }

            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The layout sets the initial enabled state. After each edit, text made only of
                // spaces keeps confirm disabled.
                override fun afterTextChanged(s: Editable?) {
                    label.isEnabled = !s.isNullOrBlank()
                }
            })
        }
    }

    /**
     * These overrides only call super and add no behaviour of their own.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
