/*
 * Runs a withdrawal screen and passes delete requests, confirmation and back handling to a helper
 * that receives the binding in onCreate. Button clicks go through companion functions that call
 * back into the activity. A touch outside a focused text field clears its focus and hides the
 * keyboard, and the touch is then dispatched as usual.
 */
package kr.co.jallavo.activityWithdraw

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.binding.ContentBinding
import withdraw.WithdrawHelper

class WithdrawActivity : AppCompatActivity() {
    private lateinit var binding: ContentBinding
    private val withdrawHelper  = WithdrawHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        withdrawHelper.setBinding(binding)

        // 버튼 연결
        binding.icon.setOnClickListener { finishOnClick(this,it) }
        binding.submitButton.setOnClickListener { onDeleteClick(this,it) }
        binding.saveButton.setOnClickListener { onConfirmClick(this,it) }
    }

    companion object{
        internal fun finishOnClick(activity: WithdrawActivity, v: View) = activity.finish()

        /**
         * requestDelete is called without a context, while confirmWithdraw receives the activity.
         */
        internal fun onDeleteClick(activity: WithdrawActivity, v: View) = activity.withdrawHelper.requestDelete()

        internal fun onConfirmClick(activity: WithdrawActivity, v: View) = activity.withdrawHelper.confirmWithdraw(activity)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val focusRect = Rect()
                view.getGlobalVisibleRect(focusRect)
                // Raw coordinates are measured on the screen, just like the global visible rect,
                // so the check holds wherever the field sits in the layout.
                if (!focusRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The touch is always passed on, so the tap that dismissed the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // If the helper reports that it handled the back press, the activity stays open. Otherwise
        // the default back behavior runs.
        if (withdrawHelper.handleBack()) return
        super.onBackPressed()
    }
}
