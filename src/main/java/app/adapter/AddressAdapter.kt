/*
 * Shows recent addresses as map rows, each with its road address as the title and, when a lot
 * address exists, that address plus the dong name as a subtitle. Tapping a row passes that row's
 * map to the item click listener. Tapping the icon removes the entry from both the list kept in
 * Hawk under "recentLocation" and the adapter. It then reports a map holding only the remaining
 * count through the same listener. Removal assumes the stored list and the adapter hold the same
 * entries in the same order.
 */
package app.adapter

import androidx.fragment.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import app.binding.ContainerBindingBase
import com.orhanobut.hawk.Hawk
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class AddressAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    /**
     * Adds a location just stored among the recent ones, unless the list already shows it.
     */
    fun setLocation(location: Map<String, Any?>) {
        // contains compares maps by their entries, so a map with the same keys and values as a
        // shown row is not added again.
        if (!getItems().contains(location)) addItem(location)
    }


    inner class AddressHolder(val binding: ContainerBindingBase) : BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                getItemClickListener()?.onItemClick(getItem(adapterPosition))
            }
            binding.icon.setOnClickListener { onRemoveRecentClick(this, this@AddressAdapter, it) }
        }

        private fun onRemoveRecentClick(holder: AddressHolder, adapter: AddressAdapter, v: View) {
            // The stored list is indexed by adapter position, so it must match the adapter's order
            // or the wrong entry is deleted.
            val recentLocation = (Hawk.get("recentLocation") as ArrayList<Map<String, Any?>>).apply {
                removeAt(holder.adapterPosition)
            }
            adapter.removeItem(holder.adapterPosition)
            Hawk.put("recentLocation", recentLocation)
            // Listeners receive either a tapped address map or this one-key map, so they must tell
            // the two apart by its "count" key.
            adapter.getItemClickListener()?.onItemClick(hashMapOf<String, Any?>("count" to recentLocation.size))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder =
        AddressHolder(inflateBinding(R.layout.search_text_recent, parent) as ContainerBindingBase)

    /**
     * Maps with equal entries share a hashCode and so get the same id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = bindAddress(holder as AddressHolder, position)

    fun bindAddress(holder: AddressHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            titleView.text = item["rnAdres"] as String

            // The subtitle appears only when lnmAdres is a String, and dongname must then be a
            // String too; lot "12-3" with name "A" shows "12-3(A)".
            if (null != item["lnmAdres"] as? String) {
                val lotAddress = item["lnmAdres"] as String
                val name = item["dongname"] as String
                container.visibility = View.VISIBLE
                subtitleView.text = "%s(%s)".format(lotAddress, name)
            } else {
                container.visibility = View.GONE
            }
        }
    }

}
