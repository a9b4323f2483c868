/*
 * Inquiry form page: wires the FormBinding widgets to an InquiryWritePresenter, which passes
 * everything to a form controller. onCreateView creates the binding, and onViewCreated then builds
 * the presenter, gives it the binding and registers the remaining widgets. The image list asks for
 * permissions through a launcher; when every permission is granted an image is picked, otherwise
 * the permissions are requested again with code 33. A phone value and a category are prefilled
 * from the arguments, or from saved state when there are no arguments.
 */
package app.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FormBinding
import app.permission.PermissionHelper
import kr.co.jallavo.R
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class InquiryWriteFragment : Fragment(), InquireView {
    /**
     * Null until onViewCreated, so the ?. calls do nothing before the view exists.
     */
    private var presenter: InquiryWritePresenter? = null
    private lateinit var binding: FormBinding

    private fun onPermissionResult(results: Map<String, Boolean>) {
        // An empty result map also counts as granted, because it holds no false value.
        if (!results.containsValue(false)) {
            presenter?.pickImage(requireActivity())
        } else {
            // Every requested key is re-requested, including granted ones: {A=true, B=false} asks
            // for both A and B.
            val permissions = results.keys.toTypedArray()
            PermissionHelper.requestPermissions(requireActivity(), 33, *permissions)
        }
    }

    private fun clearTitle(view: View) {
        binding.inputInquireTitle.text.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copied here so onViewCreated can fall back to saved state when arguments are null.
        outState.putString("outCodeNumber", arguments?.getString("outCodeNumber"))
        outState.putString("type", arguments?.getString("type"))
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter, and with it a new controller, is built each time the view is recreated.
        presenter = InquiryWritePresenter(this)
        // The controller receives the binding before any other widget is registered with it.
        presenter?.setupBinding(binding)

        // The image adapter receives this launcher, and its results go to onPermissionResult.
        val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionResult)

        binding.descriptionInquireWrite.setColorSpanText("수거, 환불 문의는 유선으로만 안내받으실 수 있습니다.", R.color.theme)
        // The "title" and "content" keys tell the controller which field each watcher belongs to.
        presenter?.watchInput(binding.inputInquireTitle, "title")
        presenter?.watchInput(binding.inputInquireContent, "content")

        presenter?.setupPushCheckBox(binding.checkPushNotification)
        binding.logo.setOnClickListener { clearTitle(it) }

        binding.optionList.layoutManager = LinearLayoutManager(binding.optionList.context, LinearLayoutManager.HORIZONTAL, false)
        binding.optionList.adapter = presenter?.createAdapter(requireActivity(), permissionLauncher)

        binding.btnResist.setOnClickListenerPreventDoubleClick {
            presenter?.submitInquiry(requireActivity())
        }

        // Saved state is read only when arguments are null as a whole, not per missing key.
        val args = arguments ?: savedInstanceState
        // A missing or non-string value gives null, and the phone field is left unset.
        val outCodeNumber = args?.get("outCodeNumber") as? String
        outCodeNumber?.let {
            binding.phone = it
        }

        val type = args?.get("type") as? String
        type?.let {
            // If the spinner's adapter is not an ArrayAdapter, the cast gives null and nothing is
            // selected.
            val adapter = binding.categorySpinner.adapter as? ArrayAdapter<String>
            // getPosition returns -1 for a type not in the list, so an unknown type leaves the
            // spinner's current choice.
            adapter?.getPosition(it)?.takeIf { position -> position > -1 }?.let { position ->
                binding.categorySpinner.setSelection(position)
            }
        }
    }
}
