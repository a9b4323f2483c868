/*
 * Keeps the shopping selection in memory, mirrors it into RequestStore.product, and drives the
 * category tabs and the picker list that feed it. bindTabs collects the tab views and wires their
 * clicks to category lists from CategoryRepository. The picker adapter opens an option dialog for
 * each row, where clicks toggle entries in selectedItems. Confirming the dialog deep-copies the
 * selection into RequestStore and reports totals to the listener, while any dismissal reloads
 * selectedItems from RequestStore and drops unconfirmed toggles. Tab indexes and category indexes
 * are assumed to line up, so bindTabs must run before selectProduct.
 */
package app.cart

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.adapter.CheckAdapter
import app.adapter.TitleAdapter
import app.inquiry2.RequestStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import kr.co.jallavo.R
import kr.co.jallavo.collect.activityCollect.CollectActivity
import kr.co.jallavo.deepCopy
import kr.co.jallavo.showCustomToast
import kr.co.jallavo.showListDialog
import app.repository.CategoryRepository
import app.listener.ItemClickListener

class ProductCart {
    /**
     * Live selection. addItems adds the caller's own maps, while RequestStore always receives deep
     * copies.
     */
    private val selectedItems = ArrayList<MutableMap<String, Any?>>()
    private val tabViews = ArrayList<TextView>() // 탭으로 사용될 TextView
    /**
     * Category list last loaded by selectProduct, search or bindTabs; showDownService decides
     * which repository list is loaded.
     */
    private var currentList: ArrayList<MutableMap<String, Any?>>? = null
    private var pickerAdapter: TitleAdapter? = null
    /**
     * Title of the tab last chosen; search uses it to pick which category's items to show or
     * filter.
     */
    private var selectedTitle: String = ""
    private var selectedView: TextView? = null
    private var showDownService: Boolean = false

    private fun computeTotals(): Map<String, Any?> {
        // Quantities and prices are read as Number, so the Double count 1.0 set by toggleItem
        // becomes 1. For example, counts 1 and 2 at prices 500 and 300 give 500 + 600 = 1100.
        val totalPrice = selectedItems.sumOf { (it["count"] as Number).toInt() * (it["price"] as Number).toInt() }
        // This counts entries, not quantities, so the example above reports 2.
        val count = selectedItems.size
        return hashMapOf(
                "price" to totalPrice,
                "count" to count
        )
    }

    private fun resetCounts(list: ArrayList<MutableMap<String, Any?>>) {
        // Strips count from each map in place, so the dialog's marks start blank before the stored
        // products are applied.
        list.onEachIndexed { index, _ ->
            list[index].remove("count")
        }
    }

    private fun toggleItem(item: Map<String, Any?>) {
        // Copied without count, so the comparison below matches an entry whatever quantity it
        // holds.
        val mutableItem = HashMap(item.filterKeys { it != "count" })

        val iterator = selectedItems.iterator()
        var index = 0
        var found = false

        while (iterator.hasNext()) {
            val selectedItem = iterator.next()

            // 선택된 아이템에서 "count" 키를 제외하고 비교
            val selectedItemWithoutCount = selectedItem.filterKeys { it != "count" }
            val mutableItemWithoutCount = mutableItem.filterKeys { it != "count" }

            // Map equality compares every remaining key and value, so rows differing in any other
            // field are separate entries.
            if (selectedItemWithoutCount == mutableItemWithoutCount) {
                found = true
                break
            }

            index++
        }

        // A match removes that entry (deselect); otherwise the item is added with a count of 1.0.
        if (found) {
            mutableItem.remove("count")
            selectedItems.removeAt(index)
        } else {
            mutableItem["count"] = 1.0
            selectedItems.add(mutableItem)
        }
    }

    // 선택된 항목 관리
    private fun selectTab(tab: TextView) {
        // Restores the previous tab's look before the new one is highlighted; on first use
        // selectedView is null and nothing is reset.
        selectedView?.apply {
            setBackgroundResource(R.drawable.category_normal)
            setTextColor(ContextCompat.getColor(tab.context, R.color.listTopTitle))
        }
        selectedView = tab
        tab.apply {
            setBackgroundResource(R.drawable.category_pressed)
            setTextColor(ContextCompat.getColor(tab.context, R.color.white))
        }
    }

    // 옵션 선택 다이얼로그 오픈. 이미 담긴 항목은 count 로 표시
    private fun openOptionDialog(activity: FragmentActivity, title: String, list: ArrayList<MutableMap<String, Any?>>, onItemListener: ItemClickListener) {
        // Marks rows whose idx appears in RequestStore.storedProduct with count 1.0; a row already
        // marked keeps its value.
        resetCounts(list)
        RequestStore.storedProduct?.forEachIndexed { _, product ->
            list.forEachIndexed { itemIndex, itemMap ->          // MutableMap<String, Any?>
                if (product["idx"] == itemMap["idx"]) {
                    if (!list[itemIndex].containsKey("count")) {
                        list[itemIndex]["count"] = 1.0
                    }
                }
            }
        }
        // lateinit because the confirm lambda refers to dialog before showListDialog has returned
        // it.
        lateinit var dialog: MaterialDialog
        val adapter = CheckAdapter(activity).apply {
            setItems(list)
            setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: Map<String, Any?>) {
                    // Clicks change selectedItems at once, while RequestStore is written only on
                    // confirm; closing the dialog puts the stored selection back.
                    toggleItem(data)
                }
            })
        }
        dialog = showListDialog(activity, title, adapter) { view: View ->
            onOptionConfirmed(onItemListener, dialog, view)
        }
        // Runs after confirm too. Since onOptionConfirmed stores the selection before dismissing,
        // the reload then returns the confirmed state, while a cancel returns the last stored one.
        dialog.onDismiss {
            selectedItems.clear()
            selectedItems.addAll(RequestStore.product.deepCopy() as ArrayList<MutableMap<String, Any?>>)
        }
        dialog.show()
    }

    private fun onOptionConfirmed(onItemListener: ItemClickListener, dialog: MaterialDialog, v: View) {
        // Stored before dismiss so the onDismiss reload keeps these changes.
        RequestStore.product = selectedItems.deepCopy() as ArrayList<Map<String, Any?>>?
        val totals = computeTotals()
        onItemListener.onItemClick(totals)
        dialog.dismiss()
    }

    // 선택된 아이템 추가
    fun addItems(list: ArrayList<MutableMap<String, Any?>>, onItemListener: ItemClickListener) {
        // Adds without checking for duplicates, so a map passed twice counts twice in the totals.
        selectedItems.addAll(list)
        val totals = computeTotals()
        onItemListener.onItemClick(totals)
        RequestStore.product = selectedItems.deepCopy() as ArrayList<Map<String, Any?>>?
    }

    fun openCollectScreen(activity: FragmentActivity) {
        // An empty selection only shows a toast, and no screen opens.
        if (getSelectedItems().isEmpty())  {
            showCustomToast(activity, "품목을 선택하세요.")
            return
        }
        val  intent = Intent(activity, CollectActivity::class.java)
        // Passes the live list as an extra, and the result comes back to the activity with request
        // code 1.
        intent.putExtra("selected", getSelectedItems())
        activity.startActivityForResult(intent, 1)
    }

    // 장바구니의 데이타를 삭제
    fun clearSelection() {
        selectedItems.clear()
        // Clears both the in-memory selection and the stored copy.
        RequestStore.product = null
    }

    // 목록 어댑터를 한 번만 생성하고, 항목 클릭 시 옵션 다이얼로그를 연다
    fun getOrCreatePicker(activity: FragmentActivity, onItemListener: ItemClickListener): TitleAdapter {
        // Built once; the activity and listener of the first call stay captured, and later
        // arguments are ignored.
        if (pickerAdapter == null) {
            pickerAdapter = TitleAdapter(activity).apply {
                setShowHeader(true)
                setItemClickListener(object : ItemClickListener {
                    override fun onItemClick(data: Map<String, Any?>) {
                        val title = data["title"] as String
                        // Each picker row carries its title and its option list under "title" and
                        // "item".
                        val item =  data["item"] as ArrayList<MutableMap<String, Any?>>
                        openOptionDialog(activity, title, item, onItemListener)
                    }
                })
            }
        }
        return pickerAdapter!!
    }

    // 전달된 상품의 카테고리 탭을 선택 상태로 표시
    fun selectProduct(selectedProduct: Map<String, Any?>) {
        // Reloaded on each call so a change made with setShowDownService takes effect.
        currentList = if (showDownService) {
            CategoryRepository.getDownServiceProducts()
        } else {
            CategoryRepository.getAllCategories()
        }
        currentList?.let {
            val title = selectedProduct["title"] as String
            // A product titled 기타제품 is matched to the tab titled 기타.
            val realTitle = if (title == "기타제품") "기타" else title
            for ((index, item) in it.withIndex()) {
                if (realTitle == item["title"]) {
                    // tabViews[index] assumes bindTabs added the tabs in the same order as the
                    // categories, or this can throw IndexOutOfBoundsException. The loop does not
                    // stop at the first match, so a later duplicate title wins.
                    selectTab(tabViews[index])
                    selectedTitle = item["title"] as String
                    pickerAdapter?.setItems(item["item"] as? ArrayList<MutableMap<String, Any?>>)
                }
            }
        }
    }

    // 체크된 상품을 가져오는 메서드
    fun getSelectedItems(): ArrayList<MutableMap<String, Any?>> {
        return selectedItems
    }

    fun setShowDownService(show: Boolean) {
        showDownService = show
    }

    fun resetCache() {
        RequestStore.clear()
    }

    fun search(search: String) {
        currentList = if (showDownService) {
            CategoryRepository.getDownServiceProducts()
        } else {
            CategoryRepository.getAllCategories()
        }
        // A blank query shows the selected tab's full list again; if no category matches
        // selectedTitle, the list is left as it is.
        if (search.isBlank()) {
            currentList?.firstOrNull { it["title"] == selectedTitle }?.let { map ->
                pickerAdapter?.setItems(map["item"] as ArrayList<MutableMap<String, Any?>>)
            }
        } else {
            // This filters the selected tab's items loaded above, not an earlier search's result.
            val filter = (currentList?.firstOrNull { it["title"] == selectedTitle }?.get("item") as? ArrayList<MutableMap<String, Any?>>)?.filter { map ->
                val title = map["title"] as String
                // contains is case-sensitive. A row is kept when its own title or any child title
                // holds the query; for example, query "A" keeps a row titled "B" that has a child
                // titled "AB".
                val titleMatches = title.contains(search)
                val children = map["item"] as ArrayList<MutableMap<String, Any?>>
                val childMatches = children.any {
                    val childTitle = it["title"] as String
                    childTitle.contains(search)
                }
                titleMatches || childMatches
            }
            // filter is null when no category matches selectedTitle or its item is not a list, and
            // the shown list is then left unchanged.
            if (filter != null) {
                pickerAdapter?.setItems(filter as ArrayList<MutableMap<String, Any?>>)
            }
        }
    }

    fun bindTabs(linearLayout: LinearLayout) {
        // Only children that are LinearLayouts are scanned, and each of their children must be a
        // TextView or the cast throws. tabViews is only appended to, so indexes line up only when
        // it is filled once.
        linearLayout.children.forEach {
            if (it is LinearLayout) {
                it.children.forEach { child ->
                    tabViews.add(child as TextView)
                }
            }
        }
        currentList = if (showDownService) {
            CategoryRepository.getDownServiceProducts()
        } else {
            CategoryRepository.getAllCategories()
        }
        // Tab i shows currentList[i] as it stands at click time, which search and selectProduct
        // may have reloaded.
        tabViews.forEachIndexed { i, tab ->
            tab.setOnClickListener { v: View? ->
                // 탭을 선택하면 선택된 탭이 목록에 보여지는 로직
                currentList?.let { list ->
                    selectTab(v as TextView)
                    list[i].let { map ->
                        selectedTitle = map["title"] as String
                        pickerAdapter?.setItems(map["item"] as? ArrayList<MutableMap<String, Any?>>)
                    }
                }
            }
        }
    }

    fun replaceItems(list: ArrayList<MutableMap<String, Any?>>, onItemListener: ItemClickListener) {
        // Clearing first makes the totals and the stored copy from addItems reflect only the new
        // list.
        selectedItems.clear()
        addItems(list, onItemListener)
    }
}
