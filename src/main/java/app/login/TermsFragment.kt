/*
 * Runs the terms-agreement page. Three underlined links open the terms in a WebActivity, four
 * single checkboxes plus an agree-all box track consent, and a confirm view publishes a join-page
 * event once the required boxes are ticked. The agree-all box and the single boxes update each
 * other through two listeners, and listenToChanges breaks the loop between them. firstCheckBox
 * counts toward agree-all but not toward confirmation.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.binding.DetailItemBinding
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.underline
import java.util.HashMap

class TermsFragment : Fragment() {
    private lateinit var binding: DetailItemBinding
    private val appPath = "app"
    /**
     * False only while updateAllCheckState writes the agree-all box, so that write does not spread
     * back into the single boxes.
     */
    private var listenToChanges = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DetailItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleClause.setColorSpanText("약관동의", R.color.title_span)

        binding.date.underline()
        binding.date.setOnClickListener {
            openServiceTerms(it)
        }

        binding.extra.underline()
        binding.extra.setOnClickListener {
            openLocationTerms(it)
        }

        binding.status.underline()
        binding.status.setOnClickListener {
            openPrivacyTerms(it)
        }

        binding.title.setOnClickListener {
            onConfirmClick(it)
        }

        binding.value.setOnClickListener {
            onAgreeRowClick(it)
        }

        binding.secondCheckBox.setOnCheckedChangeListener { cb, checked ->
            onAgreeAllChanged(cb, checked)
        }

        // One listener shared by all four single boxes, so any single change recomputes both the
        // agree-all state and the confirm view.
        val boxListener = CompoundButton.OnCheckedChangeListener { cb, checked ->
            updateAllCheckState(cb, checked)
        }

        binding.fifthCheckBox.setOnCheckedChangeListener(boxListener)
        binding.thirdCheckBox.setOnCheckedChangeListener(boxListener)
        binding.fourthCheckBox.setOnCheckedChangeListener(boxListener)
        binding.firstCheckBox.setOnCheckedChangeListener(boxListener)
    }

    /**
     * Checks the three required boxes again itself, so the click is ignored whatever the view's
     * enabled state is.
     */
    private fun onConfirmClick(v: View) {
        val allChecked = arrayOf(
            binding.fifthCheckBox,
            binding.thirdCheckBox,
            binding.fourthCheckBox
        ).all { it.isChecked }

        if (!allChecked) return

        val payload = HashMap<String, Any>()
        // Subscribers of MyApp.subject receive a one-entry map with joinPage set to 1.
        payload["joinPage"] = 1
        MyApp.subject.onNext(payload)
    }

    private fun onAgreeRowClick(v: View) {
        // performClick toggles the box and fires its checked-change listener, so tapping the row
        // acts like tapping agree-all.
        binding.secondCheckBox.performClick()
    }

    /**
     * Pushes the new state onto all four boxes. Each write that changes a box re-enters
     * updateAllCheckState, which then only confirms the agree-all value already set.
     */
    private fun onAgreeAllChanged(cb: CompoundButton, checked: Boolean) {
        if (listenToChanges) {
            binding.fifthCheckBox.isChecked = checked
            binding.thirdCheckBox.isChecked = checked
            binding.fourthCheckBox.isChecked = checked
            binding.firstCheckBox.isChecked = checked
        }
    }

    private fun openServiceTerms(v: View) {
        // Each terms link builds the same URL from the server string resource and appPath; the
        // three differ only in the category query value.
        val url = MyApp.instance().resources.getString(R.string.server)
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "$url/$appPath/terms_of_use.html?category=서비스")
        startActivity(intent)
    }

    private fun openLocationTerms(v: View) {
        val url = MyApp.instance().resources.getString(R.string.server)
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "$url/$appPath/terms_of_use.html?category=위치기반서비스")
        startActivity(intent)
    }

    private fun openPrivacyTerms(v: View) {
        val url = MyApp.instance().resources.getString(R.string.server)
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "$url/$appPath/terms_of_use.html?category=개인정보")
        startActivity(intent)
    }

    private fun updateAllCheckState(cb: CompoundButton, checked: Boolean) {
        val boxes = arrayOf(
            binding.fifthCheckBox,
            binding.thirdCheckBox,
            binding.fourthCheckBox,
            binding.firstCheckBox
        )
        // Example: with fifth, third and fourth checked but first unchecked, agree-all is cleared
        // while the confirm view below stays enabled.
        val allChecked = boxes.all { it.isChecked }

        // Keep the agree-all box in sync without re-applying its state to the others
        listenToChanges = false
        binding.secondCheckBox.isChecked = allChecked
        listenToChanges = true

        val requiredForConfirm = arrayOf(
            binding.fifthCheckBox,
            binding.thirdCheckBox,
            binding.fourthCheckBox
        )
        val enable = requiredForConfirm.all { it.isChecked }
        // The button is enabled while the three required boxes are checked.
        binding.title.isEnabled = enable
    }
}
