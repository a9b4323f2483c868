/*
 * Shows the sign-up form and hands its work to a SignUpPresenter that is created once the view
 * exists. The info map arrives in the arguments bundle and is copied into the saved state. On
 * recreation it is read back from there to refill the fields. Each input is then registered under
 * a key, and the clickable views trigger the email check, the clearing of single fields, and
 * submission. The presenter reports back through the SignUpView callbacks.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.EditFormBinding

class SignUpFragment : Fragment(), SignUpView {
    private lateinit var binding : EditFormBinding
    private var presenter : SignUpPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copying the arguments keeps the info entry available after recreation, because
        // onViewCreated reads the saved bundle first.
        outState.putAll(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than in onCreateView so the binding already exists; it is handed to
        // the presenter before any field is filled or watched.
        presenter = SignUpPresenter(this@SignUpFragment)

        presenter?.bindBinding(binding)

        val source = savedInstanceState ?: arguments
        // A missing entry, or one that is not a map, yields null, which is passed on to
        // populateFields as it is.
        val info = source?.getSerializable("info") as? MutableMap<String, Any>

        presenter?.populateFields(info)

        presenter?.bindInputField(binding.inputEmail, "email")
        presenter?.bindInputField(binding.inputName, "name")
        presenter?.bindInputField(binding.inputPassword, "password")
        presenter?.bindInputField(binding.inputPasswordCheck, "passwordCheck")
        presenter?.bindInputField(binding.inputPhoneNumber, "phoneNumber")

        binding.titleText.setOnClickListener { onEmailCheckClick(it) }
        binding.iconImage.setOnClickListener { onClearNameClick(it) }
        binding.closeImage.setOnClickListener { onClearPasswordClick(it) }
        binding.backImage.setOnClickListener { onClearPasswordCheckClick(it) }
        binding.menuImage.setOnClickListener { onClearPhoneClick(it) }
        binding.nameText.setOnClickListener { onNextClick(it) }
    }

    private fun onNextClick(v: View) {
        // requireActivity throws if the fragment is detached, whereas the email check below passes
        // an activity that may be null.
        presenter?.submitSignUp(requireActivity())
    }

    private fun onEmailCheckClick(v: View) {
        presenter?.checkEmailDuplicate(activity)
    }

    private fun onClearNameClick(v: View) {
        binding.inputName.text.clear()
    }

    private fun onClearPasswordClick(v: View) {
        binding.inputPassword.text.clear()
    }

    private fun onClearPasswordCheckClick(v: View) {
        binding.inputPasswordCheck.text.clear()
    }

    private fun onClearPhoneClick(v: View) {
        binding.inputPhoneNumber.text.clear()
    }

    override fun showMessage(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called by the presenter when the email check reports the matching snsType; it starts the
     * social login through the presenter.
     */
    override fun onKakaoTalkLogin() {
        presenter?.loginWithSocial(requireActivity())
    }
}
