/*
 * Shows one account-recovery page, chosen by the "type" intent extra, inside a pager. It also
 * hides the keyboard when the user taps outside the focused text field. onCreate wires the back
 * image to finish, adds the matching fragment with its caption, and then attaches the adapter.
 * dispatchTouchEvent sees every touch before the views do.
 */
package kr.co.jallavo.activityFindAccount

import findaccount.FindIdFragment
import findaccount.FindPasswordFragment
import app.adapter.TabPagerAdapter
import app.binding.PagerBinding2

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

class FindAccountActivity : AppCompatActivity() {
    private lateinit var binding: PagerBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageView.setOnClickListener { finish() }

        val viewPager = binding.pager
        val adapter = TabPagerAdapter(supportFragmentManager)

        intent?.let { intent ->
            var type = intent.getStringExtra("type")
            // A missing "type" falls back to "id". Any value other than "id" or "pw" adds no
            // fragment, which leaves the pager empty and the caption unchanged.
            if (type == null) type = "id"

            when (type) {
                "id" -> {
                    binding.caption.text = "아이디 찾기"
                    adapter.addFragment("", FindIdFragment())
                }

                "pw" -> {
                    binding.caption.text = "비밀번호 찾기"
                    adapter.addFragment("", FindPasswordFragment())
                }
            }
        }

        viewPager.adapter = adapter
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each ACTION_DOWN, the raw touch point is checked against the focused EditText's
        // visible rect. A touch outside it clears focus and closes the keyboard.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus

            if (view is EditText) {
                val rect = Rect()

                view.getGlobalVisibleRect(rect)

                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()

                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        // The event is still passed on, so the same tap also reaches the view under it.
        return super.dispatchTouchEvent(ev)
    }
}
