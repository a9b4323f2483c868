package cart

import app.adapter.TitleAdapter
import androidx.fragment.app.FragmentActivity
import app.listener.ItemClickListener
import java.lang.ref.WeakReference

/**
 * The view is held weakly so the presenter does not keep it alive; once it is collected, total
 * updates do nothing.
 */
class CartPresenter(view: CartView) {
    // 약한 참조 보관
    private  val viewRef = WeakReference(view)
    private val cart =Cart()
    /**
     * 외부에서 넘어온 아이템을 cart 모델에 추가하고
     * 전체 총합 정보(View에 표시할 데이터)를 콜백으로 받는다.
     *
     * @param list 추가할 아이템 리스트
     */
    fun addItems(list: ArrayList<MutableMap<String, Any>>) {
        cart.addItems(list, object : ItemClickListener {
            /**
             * 총합 데이터가 업데이트될 때 호출됨
             * @param data 총합 정보 (price: 총금액, count: 총개수)
             */
            override fun onItemClick(data: Map<String,Any>) {
                // These casts hold because computeTotal builds both values as Int; count is the
                // number of entries.
                val price = data["price"] as Int
                val count = data["count"] as Int

                // 약한 참조를 통해 View 접근
                if(count > 0) viewRef.get()?.showSelectionSummary(count, price)
                else viewRef.get()?.showNoSelection()
            }
        })
    }

    /**
     * @param activity 현재 화면의 FragmentActivity 컨텍스트
     * 데이터/로직 계층인 cart에게 열기를 요청
     */
    fun openVellaRia(activity: FragmentActivity) {
        cart.openVellaRia(activity)
    }

    fun clear() {
        cart.clear()
    }

    /**
     * 📦 adapter 반환
     */
    fun getAdapter(activity: FragmentActivity): TitleAdapter {
        // The cart reuses its adapter, so only the listener from the first call ever receives
        // totals.
        return cart.getOrCreateAdapter(activity, object  : ItemClickListener {
            override fun onItemClick(data: Map<String, Any>) {
                val price = data["price"] as Int
                val count = data["count"] as Int

                // 약한 참조를 통해 View 접근
                if(count > 0) viewRef.get()?.showSelectionSummary(count, price)
                else viewRef.get()?.showNoSelection()
            }
        })
    }

    /**
     * 📌 '종량제 봉투' 카테고리의 항목들만 로딩
     * - 전체 카테고리를 불러온 후
     * - title이 "종량제봉투"인 카테고리의 항목만 adapter에 전달
     */
    fun loadVolumeBags() {
        cart.loadVolumeBags()
    }

    /**
     * 🧹 저장된 장바구니 데이터 초기화
     */
    fun reset() {
        cart.reset()
    }

    /**
     * 🔍 사용자가 입력한 검색어로 카테고리, 항목 필터링
     * - 빈 문자열일 경우 '종량제봉투' 카테고리 항목만 다시 출력
     * - 검색 조건에 맞는 항목만 새로운 배열에 담아 [adapter; View] 까지 전달
     * @param search 사용자가 입력한 검색 키워드
     */
    fun search(search: String) {
        cart.search(search)
    }

    /**
     * 🛒 외부에서 전달받은 데이터로 전체 장바구니 설정
     * - 기존 항목 초기화 후 param에 들어온 아이템으로 대체
     * @param list 장바구니에 설정할 아이템 리스트
     */
    fun setItems(list:ArrayList<MutableMap<String, Any>>) {
        // Replaces the whole cart, then reports the new total through the same
        // showSelectionSummary or showNoSelection path.
        cart.setItems(list, object  : ItemClickListener {
            override fun onItemClick(data: Map<String, Any>) {
                val price = data["price"] as Int
                val count = data["count"] as Int

                // 약한 참조를 통해 View 접근
                if(count > 0) viewRef.get()?.showSelectionSummary(count, price)
                else viewRef.get()?.showNoSelection()
            }
        })
    }
}
