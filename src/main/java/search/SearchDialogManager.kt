/*
 * Builds and caches the three list adapters of the search screen, and fills two of them by
 * matching a keyword against the category tree from CategoryRepository. Each getter creates its
 * adapter on its first call and returns that same instance afterwards. filterItems and
 * submitKeyword use safe calls, so they skip any adapter not yet created. Recent keywords live in
 * Hawk under one key: submitKeyword appends to that list and to the recent-keyword adapter, and
 * clicks on that adapter delete one entry or clear them all. Picking an item from the keyword
 * results either returns it to the calling activity or starts the collection screen.
 */
package search

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.adapter.CheckAdapter
import app.adapter.HistoryAdapter
import app.adapter.SearchHistoryAdapter
import app.adapter.SearchResultAdapter
import app.binding.TitleBinding
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog4.DialogBuilder
import app.inquiry2.RequestStore
import app.listener.ItemClickListener
import app.listener.ResultCallback
import app.repository.CategoryRepository
import com.orhanobut.hawk.Hawk
import kr.co.jallavo.R
import kr.co.jallavo.collect.activityProduct.CollectProductActivity
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.showListDialog

/**
 * Module: SearchDialogManager.kt
 * Description: 검색 화면의 목록 어댑터와 선택 다이얼로그 관리
 */
class SearchDialogManager {
    /**
     * Stays null until getRecentKeywordAdapter runs, so submitKeyword skips adding to it before
     * then.
     */
    private var recentKeywordAdapter: HistoryAdapter? = null
    /**
     * Filled only by filterItems; it stays null until getCategoryAdapter runs.
     */
    private var categoryAdapter: SearchResultAdapter? = null
    /**
     * Filled only by submitKeyword; its rows can open the item-selection dialog.
     */
    private var keywordAdapter: SearchHistoryAdapter? = null

    fun getRecentKeywordAdapter(
        activity: FragmentActivity,
        onItemListener: ItemClickListener
    ): HistoryAdapter {
        // Only the first call builds the adapter and registers onItemListener; later calls return
        // the cached adapter and ignore the listener passed in.
        if (recentKeywordAdapter == null) {
            recentKeywordAdapter = HistoryAdapter(activity)
            recentKeywordAdapter!!.setHasStableIds(true)
            recentKeywordAdapter!!.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: MutableMap<String, Any?>) {
                    // The click map is read as a command: an empty map clears all recent keywords,
                    // a map holding position deletes one entry, and any other map goes on to the
                    // caller's listener.
                    if (data.isNotEmpty()) {
                        if (!data.containsKey("position")) {
                            onItemListener.onItemClick(data)
                        } else {
                            val recentKeywordList =
                                Hawk.get(
                                    "recentKeywordList",
                                    arrayListOf<MutableMap<String, Any?>>()
                                )
                            // The position indexes the stored list, so it relies on the adapter
                            // rows being in the stored order; for example, position 2 removes the
                            // third saved keyword. An index outside the list makes removeAt throw.
                            recentKeywordList.removeAt(data["position"] as Int)
                            Hawk.put("recentKeywordList", recentKeywordList)
                        }
                    } else {
                        // Deleting the key makes the next Hawk.get fall back to its empty default
                        // list.
                        Hawk.delete("recentKeywordList")
                    }
                }
            })
            // Seeded from storage only when the adapter is created; after that, new entries arrive
            // through submitKeyword.
            recentKeywordAdapter!!.setItems(
                Hawk.get(
                    "recentKeywordList",
                    arrayListOf<Map<String, Any?>>()
                )
            )
        }
        return recentKeywordAdapter!!
    }

    fun getCategoryAdapter(
        activity: FragmentActivity,
        onItemListener: ItemClickListener
    ): SearchResultAdapter {
        // Uses the same create-once caching as the other getters, and clicks go straight to the
        // caller's listener.
        if (categoryAdapter == null) {
            categoryAdapter = SearchResultAdapter(activity)
            categoryAdapter!!.setHasStableIds(true)
            categoryAdapter!!.setItemClickListener(onItemListener)
        }
        return categoryAdapter!!
    }

    fun getKeywordAdapter(
        activity: FragmentActivity,
        onItemListener: ItemClickListener
    ): SearchHistoryAdapter {
        if (keywordAdapter == null) {
            keywordAdapter = SearchHistoryAdapter(activity)
            keywordAdapter!!.setHasStableIds(true)
            keywordAdapter!!.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: MutableMap<String, Any?>) {
                    // Rows without an item entry are passed to the listener. Rows that have one
                    // open a dialog listing those items through CheckAdapter.
                    if (!data.containsKey("item")) {
                        onItemListener.onItemClick(data)
                    } else {
                        // Declared lateinit because the item click handler below refers to it
                        // before showListDialog assigns it. The assignment happens before show, so
                        // any click finds it set.
                        lateinit var dialog: MaterialDialog
                        val checkAdapter = CheckAdapter(activity)
                        // The item value must be an ArrayList, or this cast throws.
                        checkAdapter.setItems(data["item"] as ArrayList<Map<String, Any?>>)
                        checkAdapter.setItemClickListener(object : ItemClickListener {
                            override fun onItemClick(data: MutableMap<String, Any?>) {
                                // The picked item gets a count of 1.0 and is wrapped in a
                                // one-element list, which is the shape both exits below send as
                                // selectedProduct.
                                data["count"] = 1.0
                                // The category extra is a fixed title set here, not taken from the
                                // clicked row.
                                val selectedCategory = hashMapOf<String, Any>("title" to "가구")
                                val selectedProduct = arrayListOf(data)

                                //기본 인텐트 데이터가 있는지 확인한다.
                                val noRequestCode = activity.intent.getStringExtra("requestCode").isNullOrBlank()
                                // A non-blank requestCode extra means this screen was opened for a
                                // result, so the product is handed back with RESULT_OK and the
                                // activity closes.
                                when (noRequestCode.not()) {
                                    true -> {
                                        activity.setResult(RESULT_OK,
                                            Intent().apply { putExtra("selectedProduct", selectedProduct) }
                                        )
                                        activity.finish()
                                    }

                                    false -> {
                                        // With no requestCode, an existing product entry in Hawk
                                        // means the user is asked through a two-button dialog
                                        // before RequestStore is cleared.
                                        if (Hawk.contains("product")) {
                                            val popupViewBinding = TitleBinding.inflate(activity.layoutInflater, null, false)
                                            popupViewBinding.content.setColorSpanText("수거신청", "작성중인 수거신청이 삭제됩니다.\n삭제하시겠습니까?", R.color.color_ffaa00)
                                            // Declared lateinit so the button listener can dismiss
                                            // the dialog it belongs to.
                                            lateinit var deleteDialog: DialogBuilder
                                            deleteDialog = DialogBuilder(activity)
                                                .setCustomView(popupViewBinding.root)
                                                .setMode(DialogBuilder.ButtonMode.DOUBLE)
                                                .setPositiveButton("취소")
                                                .setNegativeButton("삭제하기")
                                                .setListener(object : DialogBuilder.ButtonListener() {
                                                    override fun onClick(cancel: Boolean) {
                                                        // RequestStore is cleared and navigation scheduled
                                                        // only when cancel is false. In both cases the
                                                        // dialog is dismissed.
                                                        if (cancel.not()) {
                                                            RequestStore.clear()
                                                            // Navigation is posted to the main thread 150 ms
                                                            // later, so it runs after the dismiss below and
                                                            // after the list dialog's own dismiss.
                                                            Handler(Looper.getMainLooper()).postDelayed({
                                                                navigateToCollect(activity, selectedCategory, selectedProduct)
                                                            }, 150)
                                                        }
                                                        deleteDialog.dismiss()
                                                    }
                                                }).show()
                                        } else {
                                            // With no stored product, the collection screen starts
                                            // right away with the same extras as
                                            // navigateToCollect, and this screen closes.
                                            Intent(activity, CollectProductActivity::class.java).apply {
                                                putExtra("selectedCategory", selectedCategory)
                                                putExtra("selectedProduct", selectedProduct)
                                            }.run {
                                                activity.startActivity(this)
                                            }
                                            activity.finish()
                                        }
                                    }
                                }

                                // Closes the list dialog after whichever branch ran. When the
                                // confirm dialog is showing, this happens before the user answers
                                // it.
                                dialog.dismiss()
                            }

                        })
                        dialog = showListDialog(
                            activity,
                            title = data["title"] as String,
                            adapter = checkAdapter
                        )
                        dialog.show()
                    }
                }
            })
        }
        return keywordAdapter!!
    }

    /**
     * Starts the collection screen with the chosen category and the one-item product list, then
     * finishes the search activity.
     */
    private fun navigateToCollect(
        activity: FragmentActivity,
        selectedCategory: HashMap<String, Any>,
        selectedProduct: ArrayList<MutableMap<String, Any?>>
    ) {
        Intent(activity, CollectProductActivity::class.java)
            .apply {
                putExtra("selectedCategory", selectedCategory)
                putExtra("selectedProduct", selectedProduct)
            }
            .run {
                activity.startActivity(this)
            }
        activity.finish()
    }

    /**
     * Rebuilds the category results for each keyword change. It clears the adapter, then walks
     * every level-1 entry's level-2 children and their level-3 children. Line separators in titles
     * become spaces first, so a title split over two lines still matches a keyword containing a
     * space. Matching is case-sensitive, and an empty keyword matches every level-2 title.
     */
    fun filterItems(keyword: String) {
        categoryAdapter?.clear()
        categoryAdapter?.setKeyword(keyword)
        // A null result from the repository leaves the adapter empty.
        CategoryRepository.getAllCategories()
            ?.forEach { level1 ->
                // Level1
                level1["item"].let { level2Items ->
                    if (level2Items is ArrayList<*>) {
                        (level2Items as MutableList<MutableMap<String, Any?>>).forEach { level2 ->
                            // Level2
                            if ((level2["title"] as String).replace(System.lineSeparator(), " ")
                                    .contains(keyword)
                            ) {
                                categoryAdapter?.addItem(level2)
                            } else {
                                // Children are searched only when their level-2 parent did not
                                // match, so an item never appears together with its own parent.
                                // Item values that are not an ArrayList are skipped.
                                level2["item"].let { level3Items ->
                                    if (level3Items is ArrayList<*>) {
                                        (level3Items as MutableList<MutableMap<String, Any?>>).forEach { level3 ->
                                            // Level3
                                            if ((level3["title"] as String).replace(
                                                    System.lineSeparator(),
                                                    " "
                                                ).contains(keyword)
                                            ) {
                                                categoryAdapter?.addItem(level3)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Walks the tree the same way as filterItems but fills the keyword adapter and counts the
     * matches. The keyword is normalised here because SearchPresenter passes it in unchanged.
     */
    fun submitKeyword(keyword: String, listener: ResultCallback) {
        keywordAdapter?.clear()
        keywordAdapter?.setKeyword(keyword)
        // Normalised once and used both for matching and for the saved recent-keyword entry.
        val normalizedKeyword = keyword.replace(System.lineSeparator(), " ")
        var matchCount = 0
        CategoryRepository.getAllCategories()?.forEach { level1 ->
            // Level1
            level1["item"].let { level2Items ->
                if (level2Items is ArrayList<*>) {
                    (level2Items as MutableList<MutableMap<String, Any?>>).forEach { level2 ->
                        // Level2
                        if ((level2["title"] as String).replace(
                                System.lineSeparator(),
                                " "
                            ).contains(normalizedKeyword)
                        ) {
                            keywordAdapter?.addItem(level2)
                            ++matchCount
                        } else {
                            level2["item"].let { level3Items ->
                                if (level3Items is ArrayList<*>) {
                                    (level3Items as MutableList<MutableMap<String, Any?>>).forEach { level3 ->
                                        // Level3
                                        if ((level3["title"] as String).replace(
                                                System.lineSeparator(),
                                                " "
                                            ).contains(normalizedKeyword)
                                        ) {
                                            keywordAdapter?.addItem(level3)
                                            ++matchCount
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no matches, onError is called with an empty message. With one or more matches the
        // listener is never called, so onSuccess is not reached from here.
        if (matchCount == 0) {
            listener.onError("")
        }

        val recentKeyword = hashMapOf<String, Any?>("title" to normalizedKeyword)
        // The keyword is shown and saved whether or not it matched anything, once: the adapter's
        // rows stay in step with the stored list that row deletes index into.
        val recentKeywordList =
            Hawk.get(
                "recentKeywordList",
                arrayListOf<MutableMap<String, Any?>>()
            )

        // contains compares map contents, so a keyword already saved as {title=sofa} is not added
        // again. A new entry goes to the end of both the stored list and the adapter.
        if (!recentKeywordList.contains(recentKeyword)) {
            recentKeywordList.add(recentKeyword)
            Hawk.put("recentKeywordList", recentKeywordList)
            recentKeywordAdapter?.addItem(recentKeyword)
        }
    }
}
