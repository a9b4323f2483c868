/*
 * Hosts the find-account-id screen. It inflates the layout, creates a FindIdController with itself
 * as the message view, and wires the inputs, the result list and four clickable views to it. Two
 * of those views open FindAccountActivity and end this activity, and another one just closes it.
 */
package findaccount

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EditorBinding
import kr.co.jallavo.activityFindAccount.FindAccountActivity

class FindIdFragment : Fragment(), MessageView {
    private lateinit var binding: EditorBinding
    private var controller: FindIdController? = null

    private fun onSearchClick(view: View) {
        controller?.requestFindId()
    }

    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    private fun onFindPasswordClick(view: View) {
        val intent = Intent(requireActivity(), FindAccountActivity::class.java)
        // Passes type pw to FindAccountActivity, then finishes the current activity so it leaves
        // the back stack.
        intent.putExtra("type", "pw")
        startActivity(intent)
        requireActivity().finish()
    }

    private fun onFindPasswordButtonClick(view: View) {
        val intent = Intent(requireActivity(), FindAccountActivity::class.java)
        intent.putExtra("type", "pw")
        startActivity(intent)
        requireActivity().finish()
    }

    override fun showMessage(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = FindIdController(this)

        // The binding used below comes from the created view and shadows the field. The presenter
        // receives it before any watcher or click can fire, because both read it at the time of
        // the event.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view) as EditorBinding
        controller?.setBinding(binding)
        controller?.addInputWatcher(binding.inputName, "name")
        controller?.addInputWatcher(binding.inputPhoneNumber, "phoneNumber")
        binding.listView.layoutManager = LinearLayoutManager(binding.listView.context)

        // Creating the adapter here matters. Search results are handed to the presenter's adapter,
        // and if none had been created they would be discarded.
        val adapter = controller?.getOrCreateAdapter(requireActivity())
        binding.listView.adapter = adapter

        binding.titleView.setOnClickListener(this::onSearchClick)
        binding.helperView.setOnClickListener(this::onCloseClick)
        binding.subtitleView.setOnClickListener(this::onFindPasswordClick)
        binding.captionView.setOnClickListener(this::onFindPasswordButtonClick)
    }
}
