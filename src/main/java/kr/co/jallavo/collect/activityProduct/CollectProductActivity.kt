/*
 * Product picker screen for a collect request, started with a "selectedCategory" map; without a
 * non-empty one it shows a toast and closes. CartPresenter builds the category tabs and the
 * four-column picker, runs searches and holds the cart. The ProductView callbacks resetSelection
 * and updateSelection switch the bottom summary between an empty, disabled state and an active
 * one. The active card asks the presenter to open the collect screen. Results return through
 * onActivityResult under request codes 1 and 2. RequestStore is shared state: it is cleared only
 * on entry from the main screen, and its type is set on every create. presenter.resetCache runs
 * both on back and on destroy.
 */
package kr.co.jallavo.collect.activityProduct

import android.content.Context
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.cart.CartPresenter
import app.cart.ProductView
import app.binding.ActivityCollectProductBinding
import app.inquiry2.RequestStore
import kr.co.jallavo.R
import kr.co.jallavo.collect.activityCollect.CollectActivity
import kr.co.jallavo.dpToPx
import kr.co.jallavo.format
import kr.co.jallavo.hide
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.show

class CollectProductActivity : AppCompatActivity(), ProductView {
    /**
     * Built with this activity as its view before the lateinit binding is assigned in onCreate.
     */
    private val presenter = CartPresenter(this)

    private lateinit var binding: ActivityCollectProductBinding

    private fun onBackClicked(view: View) = onBackPressed()

    private fun onSearchClicked(view: View) = presenter.search(binding.searchInput.text.toString())

    private fun onClearClicked(view: View) {
        // Clearing the text fires the TextWatcher, which hides the clear icon; the search then
        // runs with an empty query.
        binding.searchInput.text.clear()
        presenter.search("")
    }

    private fun onOpenCollectClicked(view: View) = presenter.openCollectScreen(this)

    fun showToast(msg: String) =
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * Empty state: hides the primary card, shows a grey prompt and greys out the second card.
     */
    override fun resetSelection() {
        binding.primaryCard.hide()
        binding.titleProductCount.text = ""
        binding.countText.text = "품목을 선택하세요."
        binding.countText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey
            )
        )
        binding.secondCard.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.grey2
            )
        )
        // Disabled so the collect screen cannot be opened while nothing is selected.
        binding.secondCard.isEnabled = false
    }

    override fun updateSelection(count: Int, price: Int) {
        binding.primaryCard.show()
        // For example, count 3 gives "3개 선택".
        binding.titleProductCount.text = "%d개 선택".format(count)
        binding.countText.text = "%s원 담기".format(price.format())
        binding.countText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.secondCard.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.success1
            )
        )
        // Re-enabled so a click on secondCard reaches onOpenCollectClicked.
        binding.secondCard.isEnabled = true
    }

    /**
     * On a tap outside the focused EditText, focus is dropped and the soft keyboard hidden; the
     * tap point is compared against the field's global visible rect.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev)
    }

    // Request 1 replaces the selected products, request 2 adds to them.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == RESULT_OK) {
                    val replacement = data?.getSerializableExtra("selectedProduct")
                            as ArrayList<MutableMap<String, Any?>>
                    presenter.replaceItems(replacement)
                } else {
                    // A cancelled request 1 clears both the summary and the cart, so a bypass
                    // start that returns nothing leaves an empty selection; a cancelled request 2
                    // changes nothing.
                    resetSelection()
                    presenter.clearCart()
                }
            }

            2 -> {
                if (resultCode == RESULT_OK) {
                    val items = data?.getSerializableExtra("selectedProduct")
                            as ArrayList<MutableMap<String, Any?>>
                    presenter.addItems(items)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The presenter cache is reset before the screen closes.
        presenter.resetCache()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("collectEntryFromMain", false)) {
            // Only an entry from the main screen clears RequestStore; other entries keep data
            // gathered earlier.
            RequestStore.clear()
        }
        binding = ActivityCollectProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageFirst.setOnClickListener(::onBackClicked)

        val category = intent.getSerializableExtra("selectedCategory")
                as? MutableMap<String, Any>
        val isDown = intent.getBooleanExtra("downServiceCheck", false)
        // Set on every create, recreation included; for example, a false or missing
        // "downServiceCheck" stores "funiture".
        RequestStore.type = if (isDown) "downservice" else "funiture"

        // A missing extra, a map of another type, or an empty map all lead to the else branch.
        if (category != null && category.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above the top padding becomes -1 dp in pixels, keeping the other
                // sides.
                binding.titleProductCount.setPadding(
                    binding.titleProductCount.paddingLeft,
                    (-1).dpToPx(),
                    binding.titleProductCount.paddingRight,
                    binding.titleProductCount.paddingBottom
                )
            }

            binding.descriptionProduct.setColorSpanText(
                "품목",
                R.color.success1
            )

            // The down-service flag is passed before the tabs and the picker are created.
            presenter.setShowDownService(isDown)
            presenter.bindTabs(binding.productCategoryList)

            binding.itemList.layoutManager =
                GridLayoutManager(this, 4)
            // The grid shows four items per row; its adapter comes from the presenter.
            binding.itemList.adapter = presenter.createPicker(this)

            binding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val show =
                        !editable.isNullOrBlank()

                    // The clear icon appears only while the text is non-blank; text of only spaces
                    // hides it.
                    binding.imageSecond.visibility = if (show) View.VISIBLE else View.GONE
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            binding.imageThird.setOnClickListener(::onSearchClicked)
            binding.imageSecond.setOnClickListener(::onClearClicked)
            binding.secondCard.setOnClickListener(::onOpenCollectClicked)

            // The category is given to the presenter before the bypass check, so it is set on both
            // paths.
            presenter.selectProduct(category)

            // Bypass opens the collect screen right away with request code 1, and its result
            // replaces or clears the selection. The early return skips applying initial items. A
            // recreated screen does not open it again; it gets the result instead.
            if (intent.getBooleanExtra("bypass", false) && savedInstanceState == null) {
                val next = Intent(this, CollectActivity::class.java)
                // If the map is not a HashMap, the safe cast puts null under "selectedCategory".
                next.putExtra("selectedCategory", category as? HashMap<String, Any>)
                startActivityForResult(next, 1)
                return
            }

            // Initial items replace the cart only when the list is present and non-empty;
            // otherwise the cart is left as it is.
            val initialItems = intent.getSerializableExtra("selectedProduct")
                    as? ArrayList<MutableMap<String, Any?>>
            if (initialItems != null && initialItems.isNotEmpty()) {
                presenter.replaceItems(initialItems)
            }
        } else {
            showToast("카테고리를 확인할 수 없습니다.")
            finish()
        }
    }

    override fun onDestroy() {
        // When back closes the screen, resetCache is reached twice, once in onBackPressed and
        // again here.
        presenter.resetCache()
        super.onDestroy()
    }
}
