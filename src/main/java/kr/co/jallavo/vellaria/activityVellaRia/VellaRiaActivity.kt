/*
 * Form screen for a VellaRia order. onCreate hands the binding to a VellaRiaHelper, wires the
 * close, back, location, guide, policy and select clicks, and binds the memo field and terms
 * checkbox under the keys "memo" and "isAgree" before calling initialize. The location screen is
 * started for a result, and any returning result is passed to the helper by its request code. A
 * tap outside a focused EditText drops its focus and hides the keyboard. finish is overridden so
 * that closing the screen, through the icon or back, reports the helper's selection to the caller.
 */
package kr.co.jallavo.vellaria.activityVellaRia

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FormScreenBinding
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityLocation.Location.LocationActivity
import kr.co.jallavo.activityWeb.WebActivity
import vellaria.VellaRiaHelper
import kr.co.jallavo.underline

class VellaRiaActivity : AppCompatActivity() {

    private val bagHelper = VellaRiaHelper()
    private lateinit var binding : FormScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bagHelper.setBinding(binding)
        binding.avatarImage.setOnClickListener { onCloseClick(this, it) }
        binding.actionsLayout.setOnClickListener { onBackClick(this, it) }
        with(binding.itemList) {
            layoutManager = LinearLayoutManager(context)
            adapter = bagHelper.getAdapter(this@VellaRiaActivity)
        }
        binding.profileCard.setOnClickListener { openLocation(this, it) }
        binding.phoneText.setOnClickListener { openServiceGuide(this, it) }
        binding.btnTermOfUse.setOnClickListener { openPrivacyPolicy(this, it) }
        binding.btnTermOfUse.underline()
        binding.nameText.setOnClickListener { onSelectClick(this, it) }
        bagHelper.bindInput(binding.inputMemo, "memo")
        bagHelper.bindCheckBox(binding.checkTermOfUse, "isAgree")
        // initialize runs last, after the memo input and the terms checkbox have been registered
        // with the helper.
        bagHelper.initialize()
    }

    private fun onCloseClick(activity: VellaRiaActivity, view: View) {
        activity.finish()
    }

    private fun onBackClick(activity: VellaRiaActivity, view: View) {
        activity.onBackPressed()
    }

    private fun openLocation(activity: VellaRiaActivity, view: View) {
        val intent = Intent(activity, LocationActivity::class.java)
        // The same value, 2, is sent both as the "requestCode" extra and as the
        // startActivityForResult code.
        intent.putExtra("requestCode", 2)
        activity.startActivityForResult(intent, 2)
    }

    private fun openServiceGuide(activity: VellaRiaActivity, view: View) {
        // Fills the pattern from the server string resource, so a server value S gives
        // "S/app/service_guide.html?type=vellaria".
        val url = String.format("%s/%s/service_guide.html?type=vellaria", MyApp.instance().resources.getString(R.string.server), "app")
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    private fun openPrivacyPolicy(activity: VellaRiaActivity, view: View) {
        val server = MyApp.instance().resources.getString(R.string.server)
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("title", "개인정보 수집 및 이용안내")
        intent.putExtra("url", "$server/service/privacy_furniture.html")
        activity.startActivity(intent)
    }

    private fun onSelectClick(activity: VellaRiaActivity, view: View) {
        activity.bagHelper.select(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper gets only the request code and is not told the result code or the returned
        // data.
        bagHelper.handleResult(this, requestCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // The raw touch point is checked against the field's global visible rectangle, so
                // a touch inside the field keeps both its focus and the keyboard.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event always goes on to normal dispatch, so the tapped view still receives the
        // touch.
        return super.dispatchTouchEvent(event)
    }

    override fun finish() {
        val selected = bagHelper.getSelected()
        // A null or empty selection gives RESULT_CANCELED with no data. Otherwise the result is
        // RESULT_OK, with the selection sent as "selectedProduct".
        if (selected.isNullOrEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            Intent().apply {
                putExtra("selectedProduct", bagHelper.getSelected())
                setResult(RESULT_OK, this)
            }
        }
        // setResult must come before super.finish, because the result is delivered to the caller
        // only when the activity finishes.
        super.finish()
    }
    
}
