/*
 * Runs the ID/password login screen. onCreate binds the layout to LoginViewModel and wires the
 * buttons. It then watches hasLocationLiveData, which decides where login leads. Touches are
 * intercepted first in dispatchTouchEvent, which clears the view model's error message and
 * dismisses the keyboard. The binding must be assigned before setupClickListeners runs, because
 * every listener reaches views through it.
 */
package kr.co.jallavo.login.activityLogin

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.ActivityLoginBinding
import kr.co.jallavo.R
import kr.co.jallavo.activityFindAccount.FindAccountActivity
import kr.co.jallavo.activityJoin.JoinActivity
import kr.co.jallavo.activityLocation.Location.LocationActivity
import kr.co.jallavo.activityMain.MainActivity
import kr.co.jallavo.underline
import app.login2.LoginViewModel

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * viewModels() scopes the view model to this activity, so the same instance and its LiveData
     * survive configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels()

    private fun observeLoginResult() {
        // true opens the main screen, false the location setup; null is ignored
        viewModel.hasLocationLiveData.observe(this) { hasLocation ->
            if (hasLocation == null) return@observe
            val target = if (hasLocation) MainActivity::class.java else LocationActivity::class.java
            startActivity(Intent(this, target))
            // Finishing removes the login screen from the back stack, so pressing back on the next
            // screen does not return here.
            finish()
        }
    }

    private fun setupClickListeners() {
        binding.btnJoin.underline()

        binding.btnClose.setOnClickListener { finish() }
        binding.btnJoin.setOnClickListener { startActivity(Intent(this, JoinActivity::class.java)) }
        binding.btnFindId.setOnClickListener {
            startActivity(Intent(this, FindAccountActivity::class.java).apply {
                // Both find buttons open the same activity; only this "type" extra ("id" or "pw")
                // differs between them.
                putExtra("type", "id")
            })
        }
        binding.btnFindPw.setOnClickListener {
            startActivity(Intent(this, FindAccountActivity::class.java).apply {
                putExtra("type", "pw")
            })
        }
    }

    // A touch outside the focused EditText clears its focus and hides the keyboard
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Each ACTION_DOWN anywhere on screen clears the error message, including touches
            // inside the fields.
            viewModel.setErrorMessage("")
            currentFocus?.let { focused ->
                if (focused is EditText) {
                    val outRect = Rect()
                    // The global visible rect is in screen coordinates, matching rawX/rawY. For
                    // example, a field spanning x 0–500 and a touch at rawX 620 counts as outside.
                    focused.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        focused.clearFocus()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focused.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the touched view still gets its click after the focus
        // handling.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // A lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setupClickListeners()
        observeLoginResult()
    }
}
