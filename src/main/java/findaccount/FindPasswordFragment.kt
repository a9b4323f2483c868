/*
 * Hosts the find-password screen. It inflates the layout, creates a FindPwController with itself
 * as the message view, hands it the binding and the email and phone inputs, and wires the send and
 * close buttons.
 */
package findaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.FindPwBinding

class FindPasswordFragment : Fragment(), MessageView {
    private lateinit var binding: FindPwBinding
    private var controller: FindPwController? = null

    private fun onSendPasswordClick(view: View) {
        // The activity is passed along so the presenter can show a progress dialog over it.
        controller?.requestFindPassword(requireActivity())
    }


    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    override fun showMessage(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FindPwBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = FindPwController(this)
        // The binding must reach the presenter before the watchers or the send button fire,
        // because both read it when the event happens.
        controller?.setBinding(binding)
        controller?.addInputWatcher(binding.inputEmail, "email")
        controller?.addInputWatcher(binding.inputPhoneNumber, "phoneNumber")

        binding.sendPasswordButton.setOnClickListener(this::onSendPasswordClick)
        binding.closeButton.setOnClickListener(this::onCloseClick)
    }
}
