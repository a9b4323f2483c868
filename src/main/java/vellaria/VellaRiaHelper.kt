/*
 * Holds the order form's state between the screen and GarbageBagRepository. The screen calls
 * setBinding first, gets the bag list from getAdapter, wires the memo input and the agreement box
 * through bindInput and bindCheckBox, and calls initialize to fill the address, name, phone and
 * saved memo. select checks the form and hands the chosen bags to the store before the confirm
 * screen opens. handleResult refreshes the address after the location screen returns. getSelected
 * reads the adapter, so it is null until getAdapter has run.
 */
package vellaria

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.adapter.CartAdapter
import app.binding.FormScreenBinding
import app.listener.ItemClickListener
import app.model.User2
import com.orhanobut.hawk.Hawk
import kr.co.jallavo.deepCopy
import kr.co.jallavo.showCustomToast
import kr.co.jallavo.vellaria.activityConfirm.ConfirmVellaRiaActivity
import repository.GarbageBagRepository

/**
 * The garbage-bag order form: the chosen bags, the memo, the privacy agreement and the address.
 * The bags and the memo are kept in GarbageBagRepository.
 */
class VellaRiaHelper {

    /**
     * lateinit: initialize, showAddress and handleResult throw
     * UninitializedPropertyAccessException if setBinding was not called first.
     */
    private lateinit var binding: FormScreenBinding
    /**
     * Created once by getAdapter; later calls return the same adapter.
     */
    private var bagSelector: CartAdapter? = null
    /**
     * Changed only by the checkbox bound under the key "isAgree".
     */
    private var isAgree = false

    fun setBinding(binding: FormScreenBinding) {
        this.binding = binding
    }

    /**
     * Starts from the bags passed as "selected", or from the stored bag when none were passed.
     * Removing the last bag closes the screen.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAdapter(activity: FragmentActivity): CartAdapter {
        if (bagSelector == null) {
            // A missing extra, or one that is not a list, gives null here, so the stored bag is
            // used instead.
            val selected = activity.intent.getSerializableExtra("selected") as? ArrayList<Map<String, Any?>>
            bagSelector = CartAdapter(activity).apply {
                setItemClickListener(object : ItemClickListener {
                    override fun onItemClick(data: Map<String, Any?>) {
                        if (itemCount == 0) {
                            activity.finish()
                        } else {
                            // Every click that leaves bags saves the remaining list, so the store
                            // follows the on-screen selection.
                            GarbageBagRepository.saveBag(getItems())
                        }
                    }
                })
                // The items pass through deepCopy before the adapter gets them.
                setItems((selected ?: GarbageBagRepository.loadItems()).deepCopy())
            }
        }
        return bagSelector!!
    }

    fun bindInput(input: EditText, key: String) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the key "memo" is handled; a watcher bound under any other key does
                // nothing.
                if (key == "memo") GarbageBagRepository.memo = s?.toString()
            }
        })
    }

    fun bindCheckBox(checkBox: CheckBox, key: String) {
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (key == "isAgree") isAgree = isChecked
        }
    }

    fun initialize() {
        showAddress()
        // Reads the stored user under "user" for the name and phone shown on the form.
        val user = Hawk.get<User2>("user")
        binding.setName(user.name)
        // Eleven digits such as 01012345678 become 010-1234-5678.
        binding.setPhone(Regex("(01.|[0-9]{3})([0-9]{3,4})([0-9]{4})").replace(user.phoneNumber, "$1-$2-$3"))
        // A memo already in the store is put back into the form; with none, the field keeps its
        // content.
        GarbageBagRepository.memo?.let { binding.setMemo(it) }
    }

    private fun showAddress() {
        // With no stored location, both address fields keep their current values.
        val location = Hawk.get<Map<String, Any>>("location") ?: return
        // rnAdres is shown as the address and lnmAdres through setWebsite.
        binding.setAddress(location["rnAdres"] as? String)
        binding.setWebsite(location["lnmAdres"] as? String)
    }

    /**
     * Needs the privacy agreement and a chosen location; then the bags go to the store and the
     * confirm screen opens.
     */
    fun select(activity: FragmentActivity) {
        // Checks run in order: a selection is needed first, then the agreement, then a stored
        // location.
        if (getSelected().isNullOrEmpty()) {
            showCustomToast(activity, "품목을 선택하세요.")
            return
        }
        if (!isAgree) {
            showCustomToast(activity, "개인정보 수집 및 이용안내 동의를 확인해 주세요.")
            return
        }
        if (Hawk.get<Map<String, Any>>("location") == null) return
        // The current adapter list is written to the store just before the confirm screen starts.
        GarbageBagRepository.saveBag(getSelected())
        activity.startActivity(Intent(activity, ConfirmVellaRiaActivity::class.java))
    }

    /**
     * Request 2 is the return from the location screen.
     */
    fun handleResult(activity: FragmentActivity, requestCode: Int) {
        // Any other request code leaves the form as it is.
        if (requestCode == 2) showAddress()
    }

    fun getSelected(): ArrayList<Map<String, Any?>>? = bagSelector?.getItems()
}
