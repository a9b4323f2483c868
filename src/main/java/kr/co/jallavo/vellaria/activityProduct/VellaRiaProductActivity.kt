/*
 * Shows a four-column product grid with a bottom card summarising the chosen items, and keeps that
 * summary in step with a CartPresenter that reports back through the CartView callbacks. onCreate
 * wires the views and loads the bags. It then either jumps straight to the VellaRiaActivity picker
 * under request code 1 or seeds the presenter from the intent's "selectedProduct" extra. Picker
 * results come back in onActivityResult: code 1 replaces the selection and code 2 adds to it. The
 * presenter is reset both on back and on destroy.
 */
package kr.co.jallavo.vellaria.activityProduct

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ContentListBinding
import cart.CartPresenter
import cart.CartView
import repository.GarbageBagRepository
import kr.co.jallavo.R
import kr.co.jallavo.dpToPx
import kr.co.jallavo.format
import kr.co.jallavo.hide
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.show
import kr.co.jallavo.vellaria.activityVellaRia.VellaRiaActivity

class VellaRiaProductActivity : AppCompatActivity(), CartView {

    private lateinit var binding: ContentListBinding
    /**
     * The presenter gets this activity as its CartView when the activity is constructed, but its
     * view callbacks use binding, which is assigned only in onCreate.
     */
    private val presenter = CartPresenter(this)

    private fun onBackButtonClick(v: View) { onBackPressed() }
    private fun onSearchClick(v: View) { presenter.search(binding.inputField.text.toString()) }
    /**
     * Clearing the field also repeats the search with an empty query, so the list matches the
     * empty field; the text watcher then hides this clear icon.
     */
    private fun onClearClick(v: View) { binding.inputField.text.clear(); presenter.search("") }
    private fun onOpenVellaRiaClick(v: View) { presenter.openVellaRia(this) }

    /**
     * A disabled bottom card no longer fires its click listener, so presenter.openVellaRia cannot
     * run while nothing is selected.
     */
    override fun showNoSelection() {
        binding.bottomCard.isEnabled = false
        binding.topCard.hide()
        binding.titleProductCount.text = ""
        binding.thirdText.text = "품목을 선택하세요."
        binding.thirdText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorDivider))
        binding.bottomCard.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorWeak))
    }

    /**
     * For example, count 3 sets the title to "3개 선택", and the price is passed through the
     * project's Int.format extension before "원 담기" is appended.
     */
    override fun showSelectionSummary(count: Int, price: Int) {
        binding.bottomCard.isEnabled = true
        binding.topCard.show()
        binding.titleProductCount.text = "%d개 선택".format(count)
        binding.thirdText.text = "%s원 담기".format(price.format())
        binding.thirdText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTitle))
        binding.bottomCard.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimary))
    }

    // Hides the keyboard when the user touches outside the focused input field.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a new touch is checked, so a drag that started inside the field does not close the
        // keyboard midway.
        if (event.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { focus ->
                if (focus is EditText) {
                    val outRect = Rect()
                    // getGlobalVisibleRect gives screen coordinates, which is why it is compared
                    // with rawX and rawY rather than with x and y.
                    focus.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        focus.clearFocus()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focus.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the touch still reaches whatever view was tapped after
        // the keyboard closes.
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Selection replaced
            1 -> {
                if (resultCode == RESULT_OK) {
                    // The picker sends back the whole selection under the same "selectedProduct"
                    // key that onCreate reads.
                    val selectedProductsModify =
                        data?.getSerializableExtra("selectedProduct") as ArrayList<MutableMap<String, Any>>

                    presenter.setItems(selectedProductsModify)
                } else {
                    // Any non-OK result for code 1, such as backing out of the picker, empties
                    // both the summary card and the presenter's items.
                    showNoSelection()
                    presenter.clear()
                }
            }

            // Selection appended
            2 -> {
                // A non-OK result for code 2 leaves the current selection as it was.
                if (resultCode == RESULT_OK) {
                    val selectedProductsAppend =
                        data?.getSerializableExtra("selectedProduct") as ArrayList<MutableMap<String, Any>>
                    presenter.addItems(selectedProductsAppend)
                }
            }
        }
    }

    override fun onBackPressed() {
        // reset runs here before finishing, and onDestroy calls it again.
        presenter.reset()
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topIcon.setOnClickListener(::onBackButtonClick)

        // The category map is only forwarded to VellaRiaActivity in the bypass branch below.
        val selectedCategory = intent.getSerializableExtra("selectedCategory") as? HashMap<String, String>
        // The category is always "vellaria", whatever selectedCategory holds.
        GarbageBagRepository.instance.setCategory("vellaria")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later, the count title's top padding becomes -1 dp, while its left,
            // right and bottom padding stay unchanged.
            binding.titleProductCount.setPadding(binding.titleProductCount.paddingLeft, (-1).dpToPx(), binding.titleProductCount.paddingRight, binding.titleProductCount.paddingBottom)
        }

        binding.descriptionProduct.setColorSpanText("품목", R.color.colorPrimary)

        binding.itemList.let {
            it.layoutManager = GridLayoutManager(this, 4)
            it.adapter = presenter.getAdapter(this)

            binding.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // The clear icon shows only for non-blank text, so a field holding just spaces
                // keeps it hidden.
                override fun afterTextChanged(s: Editable?) { binding.bottomIcon.visibility = if (!s.isNullOrBlank()) View.VISIBLE else View.GONE }
            })
            binding.arrowIcon.setOnClickListener(::onSearchClick)
            binding.bottomIcon.setOnClickListener(::onClearClick)
            binding.bottomCard.setOnClickListener(::onOpenVellaRiaClick)

            // Bags are loaded before either branch, so they are requested whether or not the
            // picker opens.
            presenter.loadVolumeBags()

            when {
                // Skip this screen and go straight to the garbage bag picker, once: a recreated
                // screen gets the picker's result instead
                intent.getBooleanExtra("bypass", false) && savedInstanceState == null -> {
                    val i = Intent(this, VellaRiaActivity::class.java)
                    i.putExtra("selectedCategory", selectedCategory)
                    startActivityForResult(i, 1)
                }

                else -> {
                    // The safe cast turns a missing or differently typed extra into null, and a
                    // null or empty list leaves the presenter untouched.
                    val selectedProducts = intent.getSerializableExtra("selectedProduct") as? ArrayList<MutableMap<String, Any>>
                    if (!selectedProducts.isNullOrEmpty()) {
                        presenter.setItems(selectedProducts)
                    }
                }
            }
        }
    }
    override fun onDestroy() { presenter.reset(); super.onDestroy() }
}
