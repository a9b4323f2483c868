/*
 * Hosts the join flow as a ViewPager whose pages the presenter builds from the optional "info"
 * map. The pages steer navigation through the app-wide subject instead of calling this activity.
 * The presenter also receives page-change callbacks and permission results. The subscription made
 * in onCreate is kept in pageEvents and ends in onDestroy.
 */
package kr.co.jallavo.activityJoin

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import databinding.JoinBinding
import login.LoginView
import app.login.MainPagerPresenter
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.activityMain.MainActivity

class JoinActivity : AppCompatActivity(), LoginView {

    private val controller = MainPagerPresenter(this)
    private lateinit var binding: JoinBinding
    /**
     * Assigned in onCreate and disposed in onDestroy; because it is lateinit, reading it before
     * onCreate runs throws.
     */
    private lateinit var pageEvents: Disposable

    // ------ View Handler ------ //

    private fun onBackClick(view: View) {
        finish()
    }

    // ------ Lifecycle ------ //

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the initial press is checked. When an EditText holds focus and the press lands
        // outside its on-screen rectangle, its focus is cleared and the keyboard hidden. Raw
        // coordinates and the global visible rect share screen space, so they compare directly.
        // The event still goes to super, so the tapped view receives it as well.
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
        binding = JoinBinding.inflate(layoutInflater).apply {
            setContentView(root)

            backButton.setOnClickListener(::onBackClick)

            viewPager.apply {
                // A missing or non-map "info" extra becomes null through the safe cast instead of
                // throwing.
                adapter = controller.createPagerAdapter(supportFragmentManager, intent.getSerializableExtra("info") as? MutableMap<String, Any>)
                // Sets the limit to the number of pages so neighbouring pages are kept; with no
                // adapter, 0 is passed.
                offscreenPageLimit = adapter?.count ?: 0

                addOnPageChangeListener(controller.getPageChangeListener())
            }
        }

        // Pages steer this screen through the shared subject. "joinPage" 3 opens MainActivity and
        // closes this screen; any other Int jumps there without animation; items without an Int
        // "joinPage" are ignored. The subscription ends when this screen is destroyed.
        pageEvents = MyApp.subject.subscribeWith(object : DisposableObserver<Any>() {
            override fun onNext(event: Any) {
                // Every item on the subject must be a Map, or this cast throws.
                val map = event as Map<*, *>
                val page = map["joinPage"] as? Int
                if (page != null) {
                    if (page == 3) {
                        val intent = Intent(this@JoinActivity, MainActivity::class.java)
                        startActivity(intent)

                        finish()
                    } else {
                        binding.viewPager.setCurrentItem(page, false)
                    }
                }
            }

            // After an error or completion the observer gets no further items, so page steering
            // stops without notice.
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    override fun onDestroy() {
        // Disposed before super, so no late page event can start MainActivity or move the pager
        // while the screen is going away.
        pageEvents.dispose()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        controller.forwardPermissionResult(requestCode, permissions, grantResults)
    }
}
