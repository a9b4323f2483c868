package cart

import app.adapter.CheckAdapter
import app.adapter.TitleAdapter
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import repository.GarbageBagRepository as VellaRiaRepository
import app.listener.ItemClickListener
import app.repository.CategoryRepository
import com.afollestad.materialdialogs.MaterialDialog as ListDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import kr.co.jallavo.deepCopy
import kr.co.jallavo.showCustomToast
import kr.co.jallavo.showListDialog
import kr.co.jallavo.vellaria.activityVellaRia.VellaRiaActivity

/**
 * Items are untyped maps; the shown code reads "price", "count", "title", "item" and "idx" from
 * them.
 */
class Cart {
    private val items: ArrayList<MutableMap<String, Any>> = arrayListOf()
    private var adapter: TitleAdapter? = null
    private var categories: ArrayList<MutableMap<String, Any>>? = null

    /**
     * 💰 전체 아이템의 총 가격/개수 계산
     * x 배열.fold(초기값) { 누적값, 요소 -> 누적값에 연산 }
     */
    private fun computeTotal(): Map<String, Any> {
        // Count is stored as 1.0, so Number.toInt() is needed. Example: price 500 with count 2,
        // plus price 1000 with count 1, gives 2000.
        val totalPrice= items.fold(0) {
            total, item->
            val count = (item["count"] as Number).toInt()
            total + (item["price"] as Number).toInt() * count
        }
        // "count" here is the number of entries (2 in the example above), not the summed
        // quantities.
        return hashMapOf("price" to totalPrice, "count" to items.size)
    }

    /**
     * 🔄 카테고리 전체의 사용자 선택 카운트 초기화
     */
    private fun resetCounts(categories: ArrayList<MutableMap<String, Any>>) {
        categories.forEach {
            it.remove("count")
        }
    }

    /**
     * ➕ 항목 선택 토글 (같은 항목이 있으면 제거, 없으면 신규 등록)
     * 👉 파라미터 data는 이 함수의 입력값 (외부에서 넘어온 데이터)
     */
    private fun mergeItem(data: Map<String, Any>) {
        // Equality ignores "count", so a selected item matches its dialog row even though only the
        // selected one carries a count.
        val copiedData = HashMap(data.filterKeys { it != "count" }) // 'count'를 제외하고 새 map 생성
        val iterator = items.iterator()
        var index = -1

        while (iterator.hasNext()) {
            index++
            val item = iterator.next()
            //Kotlin에서 작은따옴표(')는 단일 문자(Char)를 의미
            val mapItem = item.filterKeys {
                it != "count"
            }.toMutableMap()

            // A match means this row was already selected, so the click deselects it.
            if(mapItem==copiedData) {
                copiedData.remove("count")
                // Returning right after removeAt keeps the iterator from being used again after
                // the list changed.
                items.removeAt(index)
                return
            }
        }

        // New entries start at count 1.0; the total multiplies price by this.
        copiedData["count"] = 1.0
        items.add(copiedData)
    }

    /**
     * 🪟 아이템 선택 다이얼로그
     */
    private fun showItemDialog(activity: FragmentActivity, title: String, categories: ArrayList<MutableMap<String, Any>>, listener: ItemClickListener) {

        // Counts are cleared first so rows deselected earlier do not stay checked; saved items are
        // then marked again by "idx".
        resetCounts(categories) // 이전 선택 상태 초기화

        // 저장된 장바구니 항목을 다이얼로그용 categories에 반영 (카운트 복원)
        VellaRiaRepository.loadItems()?.forEach { item ->
            categories.forEach { category ->
                if (item["idx"] == category["idx"] && !category.containsKey("count")) {
                    category["count"] = 1.0
                }
            }
        }

        val adapter = CheckAdapter(activity).apply {
            setItems(categories)

            // 각 항목 클릭 시 병합 함수 호출
            setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: Map<String, Any>) {
                    mergeItem(data)
                }
            })
        }

        // 다이얼로그 구성
        lateinit var dialog: ListDialog
        // Declared lateinit because the confirm lambda refers to the dialog that this call
        // returns.
        dialog = showListDialog(activity, title, adapter) {
            VellaRiaRepository.saveBag(items.deepCopy()) // items 저장
            listener.onItemClick(computeTotal()) // 총합 업데이트
            dialog.dismiss()
        }
        // Closing without confirming drops the clicks: the cart goes back to the stored bags.
        dialog.onDismiss {
            items.clear()
            items.addAll(VellaRiaRepository.loadItems().deepCopy() as ArrayList<MutableMap<String, Any>>)
        }

        dialog.show()
    }

    /**
     * 📦 외부로부터 받은 배열(list)을 장바구니에 저장
     */
    fun addItems(list: ArrayList<MutableMap<String, Any>>, onItemListener: ItemClickListener) {
        // Appends without the toggle check in mergeItem, so an equal item can appear twice.
        items.addAll(list)
        onItemListener.onItemClick(computeTotal()) // 총합 업데이트
        VellaRiaRepository.saveBag(items.deepCopy()) // 저장
    }

    /**
     * 🎯 adapter 반환 — 최초 생성 또는 클릭 이벤트 설정
     */
    fun getOrCreateAdapter(activity: FragmentActivity, onItemListener: ItemClickListener): TitleAdapter {
        // 이미 생성된 Adapter가 있으면 그대로 반환 → 재활용
        if (adapter != null) return adapter!!

        // The onItemListener given to the first call stays in use; later calls return this adapter
        // and ignore their listener.
        adapter = TitleAdapter(activity).apply {
            setSelectable(true) // 카테고리 선택 가능
            setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: Map<String, Any>) {
                    @Suppress("UNCHECKED_CAST")
                    val title = data["title"] as String // 카테고리 이름
                    val categoryItems = data["item"] as ArrayList<MutableMap<String, Any>> // 카테고리 하위 아이템들
                    showItemDialog(activity, title, categoryItems, onItemListener)
                }
            })
        }

        return adapter!!
    }

    /**
     * 📦 '종량제 봉투' 카테고리만 불러와 초기화
     */
    fun loadVolumeBags() {
        // 전체 카테고리 불러오기
        categories = CategoryRepository.loadCategories()

        // first 함수: 콜렉션안의 조건에 맞는 첫 요소 반환 (찾을 수 없는 경우 예외 발생)
        categories?.let {
            // first() throws if no category has this title; a null categories list skips the
            // update.
            val category = it.first { item->item["title"] == "종량제봉투" }
            // "종량제봉투" 카테고리의 item만 adapter에 전달
            adapter?.setItems(category["item"] as? ArrayList<MutableMap<String, Any>>)
        }
    }

    /**
     * 🗑️ 장바구니 항목 전체 삭제
     */
    fun clear() {
        items.clear()
        // The total listener is not called here, so the shown total is left unchanged.
        VellaRiaRepository.saveBag(null) // 저장 데이터 초기화
    }

    /**
     * 📦 VellaRiaActivity 열기 (선택된 항목 전달)
     */
    fun openVellaRia(activity: FragmentActivity) {
        if (getItems().isEmpty()) {
            showCustomToast(activity, "품목을 선택하세요.")
            return
        }

        val intent = Intent(activity, VellaRiaActivity::class.java)
        // putExtra → VellaRiaActivity로 리스트 전달
        intent.putExtra("selected", getItems())
        // Request code 1 identifies this launch when its result comes back.
        activity.startActivityForResult(intent, 1)
    }

    /**
     * 📊 현재 장바구니 항목 리스트 반환
     */
    fun getItems(): ArrayList<MutableMap<String, Any>> {
        // Returns the live list, so changes made by callers alter the cart.
        return items
    }

    /**
     * 📦 장바구니 항목 전체 설정
     */
    fun setItems(list: ArrayList<MutableMap<String, Any>>, onItemListener: ItemClickListener) {
        items.clear()
        items.addAll(list)
        onItemListener.onItemClick(computeTotal()) // 총합 갱신
        VellaRiaRepository.saveBag(list.deepCopy()) // 저장
    }

    /**
     * 🔁 저장된 장바구니 데이터 초기화
     */
    fun reset() {
        VellaRiaRepository.resetBag()
    }

    /**
     * 🔍 검색 기능 (카테고리명 및 아이템명 기준)
     */
    fun search(search: String) {
        categories = CategoryRepository.loadCategories()

        if (search.isBlank()) {
            // first로 '종량제봉투' 카테고리만 다시 불러오기
            categories?.let {
                val category = it.first { item -> item["title"] == "종량제봉투" }
                // "종량제봉투" 카테고리의 item만 adapter에 전달
                adapter?.setItems(category["item"] as ArrayList<MutableMap<String, Any>>)
            }
            return
        }

        // Filters the bag category's items loaded above, not what an earlier search left shown.
        (categories?.first { it["title"] == "종량제봉투" }?.get("item") as? ArrayList<MutableMap<String, Any>>)?.let { items ->
            // 새로운 배열 생성후 보여줄 아이템을 담기위해 사용
            val result = ArrayList<Map<String, Any?>>()

            items.forEach { category ->
                // 카테고리명 또는 포함된 아이템명이 검색어를 포함하는지 확인
                val isCategoryMatch = (category["title"] as String).contains(search)

                //Kotlin에서 작은따옴표(')는 단일 문자(Char)를 의미
                @Suppress("UNCHECKED_CAST")
                val matchingItems = (category["item"] as ArrayList<MutableMap<String, Any>>).filter {
                    (it["title"] as String).contains(search)
                }

                // 카테고리 자체 또는 아이템이 매칭되면 결과 리스트에 포함
                if (isCategoryMatch || matchingItems.isNotEmpty()) {
                    // The whole category is kept, including its items that did not match;
                    // contains() is case-sensitive.
                    result.add(category)
                }
            }

            // 필터링된 결과를 다시 adapter에 전달
            adapter?.setItems(result)
        }
    }
}
