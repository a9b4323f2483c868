/*
 * Hosts the inquiry screen as a tabbed pager whose adapter and tabs come from InquiryPresenter.
 * Other code can switch pages by emitting an index on the shared companion subject. onResume
 * subscribes so that each emission sets the pager's current item on the main thread, and onPause
 * disposes that subscription. Because a PublishSubject does not replay, indexes emitted while the
 * screen is paused are lost. Touches outside a focused text field hide the keyboard.
 */
package kr.co.jallavo.activityInquire

import app.inquiry.InquiryPresenter
import app.inquiry.InquireView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.binding.InquireBinding

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

class InquireActivity : AppCompatActivity(), InquireView {

    private lateinit var binding: InquireBinding
    /**
     * Created at construction with this activity as its view, but used only after onCreate has
     * inflated the binding.
     */
    private val pagerHelper = InquiryPresenter(this)

    companion object {
        // Emits the page index the pager should switch to
        val subject: PublishSubject<Int> by lazy { PublishSubject.create<Int>() }

        // One slot for every instance; each onResume overwrites it and each onPause clears it.
        private var disposable: Disposable? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = InquireBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }

        with(binding.viewPager) {
            adapter = pagerHelper.getPagerAdapter(supportFragmentManager, intent)

            // Keeps every page alive so its state survives tab switches; this is 0 when there is
            // no adapter.
            offscreenPageLimit = adapter?.count ?: 0
        }
        pagerHelper.setupTabs(binding.tabLayout, binding.viewPager)

        val from = intent.getStringExtra("from")
        // Any non-blank "from" opens the history page at index 1.
        if (!from.isNullOrBlank()) {
            binding.viewPager.currentItem = 1
        }
    }

    override fun onResume() {
        super.onResume()

        disposable = subject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe { binding.viewPager.currentItem = it }
    }

    override fun onPause() {
        // Disposing before super.onPause stops page switches while the activity is not in the
        // foreground; null marks that no subscription is held.
        disposable?.dispose()
        disposable = null

        super.onPause()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Same behaviour as the account screen: an ACTION_DOWN outside the focused EditText clears
        // focus and hides the keyboard, and the event is always passed on.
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

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only forwards to the default handling; no result is acted on here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
