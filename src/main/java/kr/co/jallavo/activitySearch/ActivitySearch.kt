/*
 * Runs the search screen as the SearchView for SearchPresenter, swapping the result list's adapter
 * by state and passing text to the presenter. An empty box shows recent keywords and typing shows
 * category suggestions. The search button, the IME search action and onSearchData each show
 * keyword results and submit the keyword. The presenter calls back into showHeader and
 * openProduct, which starts the product collection screen with the chosen item and closes this
 * one.
 */
package kr.co.jallavo.activitySearch

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivitySearchBinding
import kr.co.jallavo.R
import kr.co.jallavo.collect.activityProduct.CollectProductActivity
import kr.co.jallavo.hide
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.show
import search.SearchPresenter
import search.SearchView

/**
 * 역할: 검색 Activity
 */
class ActivitySearch : AppCompatActivity(), SearchView {
    private lateinit var binding : ActivitySearchBinding
    /**
     * The presenter is built with this Activity as its view before onCreate runs, but binding is
     * set only in onCreate, so a view callback arriving earlier would throw on the lateinit field.
     */
    private val presenter = SearchPresenter(this)

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            binding = ActivitySearchBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.titleNoneResult.setColorSpanText("검색결과", R.color.primary)

            binding.backButton.setOnClickListener {
                finish()
            }

            binding.resultList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = presenter.getRecentKeywordAdapter(this@ActivitySearch)
            }

            binding.searchButton.setOnClickListener {
                // The adapter switches to keyword results even for blank input, but only non-blank
                // text is submitted, trimmed so "  sofa " becomes "sofa".
                binding.resultList.adapter = presenter.getKeywordAdapter(this)
                if (!binding.searchInput.text.isNullOrBlank()) {
                    presenter.onKeywordSubmitted(binding.searchInput.text.toString().trim())
                }
            }

            binding.furnitureButton.setOnClickListener {
                val category = hashMapOf<String, Any>("title" to "가구")
                val intent = Intent(this, CollectProductActivity::class.java).apply {
                    putExtra("selectedCategory", category)
                }
                startActivity(intent)
            }

            binding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Each edit hides the header before it is applied; only showHeader brings it
                    // back.
                    binding.headerLayout.hide()
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only input counts as empty, so "   " returns to the recent
                    // keyword list.
                    val isEmpty = s.isNullOrBlank()

                    if (isEmpty) {
                        binding.resultList.adapter = presenter.getRecentKeywordAdapter(this@ActivitySearch)
                    } else {
                        // 논리: 입력값이 있으면 목록 어댑터를 바꾸고 입력한 키워드를 전달한다.
                        binding.resultList.adapter = presenter.getCategoryAdapter(this@ActivitySearch)
                        presenter.onKeywordChanged(s.toString().trim())
                    }
                }
            })

            // Only the IME search action is consumed by returning true; other actions return false
            // and get default handling.
            binding.searchInput.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.resultList.adapter = presenter.getKeywordAdapter(this)
                    val query = v.text
                    if (!query.isNullOrBlank()) {
                        presenter.onKeywordSubmitted(v.text.toString().trim())
                    }
                    true
                } else false
            }

            // A "recognizeSearch" extra prefills the box: setText first fires the TextWatcher,
            // then performClick runs the search button listener to submit the text.
            val recognizedText = intent.getStringExtra("recognizeSearch")
            if (!recognizedText.isNullOrBlank()){
                binding.searchInput.setText(recognizedText)
                binding.searchButton.performClick()
            }

            // showHeader runs here only when "directSelect" is true; the default is false.
            if (intent.getBooleanExtra("directSelect", false)){
                showHeader()
            }
        }

    override fun onSearchData(data: Map<String, Any>) {
        binding.resultList.adapter = presenter.getKeywordAdapter(this)
        // data must hold a String under "title"; a missing or non-String value makes this cast
        // throw.
        presenter.onKeywordSubmitted((data["title"] as String).trim())

    }

    override fun showHeader() {
        binding.headerLayout.show()
    }

    override fun openProduct(data: Map<String, Any?>) {
        val selectedCategory = hashMapOf<String, Any?>(
            "title" to "가구"
        )

        // The chosen item is wrapped in a one-element list and sent as the "selectedProduct" extra
        // alongside a title-only category.
        val selectedProducts = arrayListOf<Map<String, Any?>>(data)

        val intent = Intent(this, CollectProductActivity::class.java).apply {
            putExtra("selectedCategory", selectedCategory)
            putExtra("selectedProduct", selectedProducts)
            flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        startActivity(intent)
        finish()
    }

    /**
     * On ACTION_DOWN, if the focused view is an EditText and the touch's raw screen point falls
     * outside its global visible rect, focus is cleared and the keyboard hidden; every event still
     * goes to super, so normal touch handling runs.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
