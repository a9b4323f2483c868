/*
 * Hosts the collection request form. The activity inflates the detail layout, hands it to an
 * OrderFormFacade that holds the form state, and wires each view's click either to a facade call
 * or to a picker screen. Pickers are started for a result with request codes 0 (hope date), 1
 * (house form) and 2 (location), and every returned result is forwarded to the facade. On finish,
 * the facade's selected products decide whether the caller gets RESULT_OK with them or
 * RESULT_CANCELED.
 */
package kr.co.jallavo.collect.activityCollect

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailFormBinding
import app.order.form.OrderFormFacade
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityLocation.Location.LocationActivity
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.collect.activityCollectHopedate.CollectHopeDateActivity
import kr.co.jallavo.collect.activityHouseForm.CollectHouseFormActivity
import kr.co.jallavo.underline

class CollectActivity : AppCompatActivity() {
    private lateinit var binding: DetailFormBinding
    /**
     * Created once per activity instance and used by every handler, so finish and onActivityResult
     * read the same state that the views were bound to.
     */
    private val collectHelper = OrderFormFacade()

    // Continues only when every requested permission was granted
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()) { results ->
        if (!results.containsValue(false)) {
            // The launcher is registered as a field initializer, so registerForActivityResult runs
            // before the activity starts, as AndroidX requires. An empty results map also reaches
            // this call, because containsValue(false) is false then. A map with any false entry
            // skips it.
            collectHelper.onPermissionsGranted(this)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        collectHelper.save(this)
    }

    private fun onBackClick(view: View) {
        // If no back callback is registered, this ends in finish(), so the result chosen in finish
        // is still set.
        onBackPressed()
    }

    private fun openLocationPicker(view: View) {
        val i = Intent(this@CollectActivity, LocationActivity::class.java)
        // The request code 2 is also sent as an extra, matching the code passed to
        // startActivityForResult below.
        i.putExtra("requestCode", 2)
        startActivityForResult(i, 2)
    }

    private fun openHopeDatePicker(view: View) {
        val i = Intent(this@CollectActivity, CollectHopeDateActivity::class.java)
        // CollectHopeDateActivity reads this extra back with as? Pair<String, String?>, so the
        // current selection reaches the date screen.
        i.putExtra("selectedHopeDateTime", collectHelper.getSelectedHopeDateTime())
        startActivityForResult(i, 0)
    }

    private fun openHouseFormPicker(view: View) {
        // Request code 1 sends the returned house form to the facade through onActivityResult.
        startActivityForResult(
            Intent(
                this@CollectActivity,
                CollectHouseFormActivity::class.java
            ), 1)
    }

    private fun onServiceGuideClick(view: View) {
        collectHelper.openServiceGuide(this)
    }

    private fun openPrivacyPolicy(view: View) {
        val serverUrl = MyApp.instance().resources.getString(R.string.server)
        val i = Intent(this@CollectActivity, WebActivity::class.java)
        i.putExtra("title", "개인정보 수집 및 이용안내")
        // The page address is the server string resource plus a fixed path: a resource value S
        // gives S/service/privacy_furniture.html.
        i.putExtra("url", serverUrl + "/service/privacy_furniture.html")
        startActivity(i)
    }

    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        // 터치 이벤트 발생 시, 현재 포커스 되어있는 뷰가 EditText, click 되어진 곳이 EditText 를 벗어난 경우, focus 제거
        if (ev.action == android.view.MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (focusView is EditText) {
                val outRect = Rect()
                focusView.getGlobalVisibleRect(outRect)
                // getGlobalVisibleRect and rawX/rawY are both in screen coordinates. A tap inside
                // the focused field keeps its focus and the keyboard.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusView.clearFocus()

                    // 키보드 내리기
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(focusView.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target after focus is
        // cleared.
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        // isNullOrEmpty treats a null list and an empty list alike, so leaving with no products
        // reports RESULT_CANCELED.
        if (collectHelper.getSelectedProducts().isNullOrEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            val intent = Intent()
            intent.putExtra("selectedProduct", collectHelper.getSelectedProducts())
            setResult(RESULT_OK, intent)
        }
        // super.finish() comes last because setResult must happen before the activity finishes, or
        // the caller does not receive it.
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, cancelled ones included, goes to the facade with its request code and
        // data. The resultCode is not passed on.
        collectHelper.handleActivityResult(this, requestCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailFormBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The facade receives the binding before any other call on it in this method.
        collectHelper.bind(binding)

        binding.icon.setOnClickListener {onCloseClick(it)}
        binding.actionsLayout.setOnClickListener {onBackClick(it)}

        binding.optionsList.layoutManager = LinearLayoutManager(binding.optionsList.context)
        binding.optionsList.adapter = collectHelper.createOptionsAdapter(this)
        binding.itemsList.layoutManager = LinearLayoutManager(binding.itemsList.context,
            androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        // The items adapter is given the permission launcher, so a request launched from it
        // continues in onPermissionsGranted once all permissions are granted.
        binding.itemsList.adapter = collectHelper.createItemsAdapter(this, requestPermission)

        binding.card.setOnClickListener {openLocationPicker(it)}
        binding.contentLayout.setOnClickListener {openHopeDatePicker(it)}
        binding.bottomLayout.setOnClickListener {openHouseFormPicker(it)}
        binding.subtitleView.setOnClickListener {onServiceGuideClick(it)}

        binding.btnTermOfUse.setOnClickListener {openPrivacyPolicy(it)}
        binding.btnTermOfUse.underline()
        binding.titleView.setOnClickListener {onSaveClick(it)}

        // Each input is bound under a string key: detailLocation, memo, houseForm, and isAgree for
        // the checkbox.
        collectHelper.bindText(binding.inputDetailLocation, "detailLocation")

        collectHelper.bindText(binding.inputMemo, "memo")
        collectHelper.bindText(binding.titleHouseFrom, "houseForm")


        // 동의 체크 박스 처리을 처리합니다.
        collectHelper.bindCheckBox(binding.checkTermOfUse, "isAgree")
        // initialize runs last, after every view and key has been bound.
        collectHelper.initialize()
    }
}
