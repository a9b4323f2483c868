/*
 * Shows a month calendar for picking the collection hope date and returns the choice to its
 * caller. The activity serves as the HopeDateView that WeakCalendarPresenter reports messages to,
 * and it only forwards clicks. Month paging, selection and date info stay in the presenter.
 */
package kr.co.jallavo.collect.activityCollectHopedate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.CalendarLayoutBinding
import calendar.HopeDateView
import calendar.WeakCalendarPresenter

class CollectHopeDateActivity : AppCompatActivity(), HopeDateView {
    private lateinit var binding: CalendarLayoutBinding

    private val presenter = WeakCalendarPresenter(this)

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onPreviousMonthClick(view: View) {
        presenter.showPreviousMonth()
    }

    private fun onNextMonthClick(view: View) {
        presenter.showNextMonth()
    }

    private fun onDoneClick(view: View) {
        val dateInfo = presenter.getSelectedDateInfo()
        // Until a date is selected, Done does nothing: the screen stays open and sets no result.
        if (dateInfo != null) {
            val resultIntent = Intent()
            // The value sent under "hope" comes from a second getSelectedDateInfo call, not from
            // dateInfo.
            resultIntent.putExtra("hope", presenter.getSelectedDateInfo())
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * The presenter calls this to show its messages as short toasts.
     */
    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // as? yields null when the extra is missing or is not a Pair. The String type arguments
        // are not checked at runtime.
        val selectedHopeDateTime = intent.getSerializableExtra("selectedHopeDateTime") as? Pair<String, String?>
        // The presenter gets the binding before setupCalendar, loadTargetDate and
        // setNoticeBullets, which run in that order.
        presenter.attachBinding(binding)

        presenter.setupCalendar( binding.calendar, selectedHopeDateTime)
        presenter.loadTargetDate()
        presenter.setNoticeBullets()
        // 버튼 리스너 연결
        binding.btnClose.setOnClickListener { onCloseClick(it) }
        binding.btnPreviousMonth.setOnClickListener { onPreviousMonthClick(it) }
        binding.btnNextMonth.setOnClickListener { onNextMonthClick(it) }
        binding.btnDone.setOnClickListener { onDoneClick(it) }
    }
}
