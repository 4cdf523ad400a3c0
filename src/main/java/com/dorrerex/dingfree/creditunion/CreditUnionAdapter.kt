/*
 * Lists credit unions in a RecyclerView with a case-insensitive name filter. setData replaces the
 * full list and setFilter changes the query. Both rebuild filteredItems and refresh every row, and
 * the stored filter is reapplied to new data, so they may be called in either order. Rows show a
 * name and logo, highlight the stored selection and report taps back to the activity.
 */
package com.dorrerex.dingfree.creditunion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrerex.dingfree.DingFreePrefs
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.databinding.CellCreditUnionBinding
import com.dorrerex.dingfree.models.CreditUnion
import java.lang.ref.WeakReference

class CreditUnionAdapter(activity: CreditUnionSelectorActivity) :
    RecyclerView.Adapter<CreditUnionAdapter.CreditUnionViewHolder>() {

    /**
     * The activity is held weakly so the adapter does not keep it alive, and bind leaves a row
     * untouched once the activity is gone.
     */
    private val activity: WeakReference<CreditUnionSelectorActivity> = WeakReference(activity)

    private val items: MutableList<CreditUnion> = ArrayList()
    /**
     * This is the same list object as items when unfiltered, and a separate copy when a filter
     * applies.
     */
    private var filteredItems: List<CreditUnion> = items
    private var filter: String? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditUnionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CellCreditUnionBinding.inflate(layoutInflater, parent, false)
        return CreditUnionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CreditUnionViewHolder, position: Int) = holder.bind(filteredItems[position])

    override fun getItemCount(): Int = filteredItems.size

    fun setData(items: Iterable<CreditUnion>) {
        this.items.clear()
        this.items.addAll(items)
        applyFilter(filter)
    }

    fun setFilter(filter: String?) {
        this.filter = filter
        applyFilter(filter)
    }

    private fun applyFilter(filter: String?) {
        // A null or empty filter shows all items. Otherwise "co" keeps names such as "Coastal" and
        // "Pacific Co".
        filteredItems = if (!filter.isNullOrEmpty()) {
            items.asSequence()
                .filter { it.displayName.contains(filter, ignoreCase = true) }
                .toList()
        }
        else {
            items
        }
        notifyDataSetChanged()
    }

    inner class CreditUnionViewHolder(private val itemBinding: CellCreditUnionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: CreditUnion) {
            activity.get()?.let { activity ->
                itemBinding.tvName.text = item.displayName

                // Falls back to the default logo when getLogoBitmap yields null.
                item.getLogoBitmap(activity)?.let {
                    itemBinding.ivLogo.setImageBitmap(it)
                } ?: itemBinding.ivLogo.setImageResource(R.drawable.default_cu_logo)

                itemView.setOnClickListener { activity.selectCreditUnion(item) }

                itemView.setBackgroundResource(
                    if (item.id == DingFreePrefs.creditUnionId.get()) {
                        R.color.hightlight_cu_list
                    }
                    else {
                        android.R.color.transparent
                    }
                )
            }
        }
    }
}
