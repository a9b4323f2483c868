/*
 * Shows account rows: each item map supplies an id, a sign-up date and an snsType, and bindAccount
 * turns them into two text lines on an account_item binding.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountItemBinding
import kr.co.jallavo.R

class AccountListAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    /**
     * Ids follow positions, so an item that moves to another position takes a new id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = inflateBinding(R.layout.account_item, parent) as AccountItemBinding
        return AccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseMapAdapter.BaseHolder, position: Int) {
        bindAccount(holder as AccountViewHolder, position)
    }

    fun bindAccount(holder: AccountViewHolder, position: Int) {
        val map = getItem(position)
        val binding = holder.binding

        // id, snsType and regDate must all be Strings; any other type or a missing key fails the
        // cast.
        binding.idText.text = map["id"] as String

        var login = ""
        // Known snsType values map to a Korean label for that login method; any other value gets a
        // fallback message asking the user to contact an administrator.
        when (map["snsType"] as String) {
            "email" -> login = "이메일"
            "facebook" -> login = "페이스북"
            "kakaotalk" -> login = "카카오톡"
            "apple" -> login = "애플"
            else -> login = "관리자에게 문의하세요."
        }
        binding.infoText.text = String.format("가입일 : %s, 로그인 : %s", map["regDate"] as String, login)
    }

    inner class AccountViewHolder(val binding: AccountItemBinding) : BaseMapAdapter.BaseHolder(binding)
}
