/*
 * Feeds a RecyclerView with one mixed list holding a loading row, Google place results, ATMs and
 * branches. Each setter replaces only its own kind of item in the shared items list and places it:
 * loading at the front, Google results right after it, and ATMs and branches appended at the end
 * in the order the setters are called. The view type is chosen from the item's class, and each
 * holder is bound by casting the item at its position. Clicks and distance lookups go through a
 * weak reference to the activity and do nothing once it is gone.
 */
package com.dorrerex.dingfree.locator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrerex.dingfree.R
import com.dorrerex.dingfree.database.models.AtmCreditUnion
import com.dorrerex.dingfree.database.models.BranchCreditUnion
import com.dorrerex.dingfree.databinding.CellGoogleItemBinding
import com.dorrerex.dingfree.databinding.CellLoadingBinding
import com.dorrerex.dingfree.databinding.CellLocationItemBinding
import com.dorrerex.dingfree.models.GoogleResult
import com.dorrerex.dingfree.utils.getLocation
import java.lang.ref.WeakReference

/**
 * Adapter used to display banking locations to user
 */
class LocationAdapter(context: LocatorActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A weak reference keeps the adapter from holding the activity alive, so every use goes
     * through get() and tolerates null.
     */
    private val context = WeakReference(context)
    /**
     * A single ordered list that all setters mutate and that every position-based callback reads.
     */
    private val items = mutableListOf<AdapterItem>()

    override fun getItemCount() = items.size

    /**
     * This must stay in step with the branches of onCreateViewHolder and with the companion
     * constants, or either method throws.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is LoadingItem -> TYPE_LOADING
        is GoogleItem -> TYPE_GOOGLE
        is AtmItem -> TYPE_ATM
        is BranchItem -> TYPE_BRANCH
        else -> throw IllegalStateException("LocationAdapter not set up correctly")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_LOADING -> LoadingViewHolder(CellLoadingBinding.inflate(layoutInflater, parent, false))
            TYPE_GOOGLE -> GoogleViewHolder(CellGoogleItemBinding.inflate(layoutInflater, parent, false))
            TYPE_ATM -> AtmViewHolder(CellLocationItemBinding.inflate(layoutInflater, parent, false))
            TYPE_BRANCH -> BranchViewHolder(CellLocationItemBinding.inflate(layoutInflater, parent, false))
            else -> throw IllegalStateException("LocationAdapter not set up correctly")
        }
    }

    /**
     * LoadingViewHolder is not bound; each cast holds because getItemViewType chose the holder
     * from the item at the same position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is GoogleViewHolder -> viewHolder.bind((items[position] as GoogleItem).item)
            is AtmViewHolder -> viewHolder.bind((items[position] as AtmItem).item)
            is BranchViewHolder -> viewHolder.bind((items[position] as BranchItem).item)
        }
    }

    fun setAtms(atms: List<AtmCreditUnion>) {
        items.removeAll { it is AtmItem }
        // New ATMs go at the end, so they follow any branches already present; for example,
        // [Loading, Branch] with two ATMs gives index 2 and [Loading, Branch, Atm, Atm].
        var index = items.size
        atms.map { AtmItem(it) }.forEach {
            items.add(index, it)
            index++
        }
        // The whole list is refreshed because removing the old items can shift the positions of
        // the others.
        notifyDataSetChanged()
    }

    fun setBranches(branches: List<BranchCreditUnion>) {
        items.removeAll { it is BranchItem }
        // Branches likewise go at the end, after any ATMs already present.
        var index = items.size
        branches.map { BranchItem(it) }.forEach {
            items.add(index, it)
            index++
        }
        notifyDataSetChanged()
    }

    fun setGoogleResults(results: List<GoogleResult>) {
        items.removeAll { it is GoogleItem }
        // Results go right after the loading row if there is one, otherwise at the top; for
        // example, [Loading, Atm] with two results gives [Loading, G, G, Atm].
        var index = if (items.any { it is LoadingItem }) 1 else 0
        results.map { GoogleItem(it) }.forEach {
            items.add(index, it)
            index++
        }
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        if (!loading) {
            items.removeAll { it is LoadingItem }
        } else if (!items.any { it is LoadingItem }) {
            // At most one loading row exists, and it is always at position 0.
            items.add(0, LoadingItem())
        }

        notifyDataSetChanged()
    }

    // --------------------------------------------------
    // Adapter Items
    // --------------------------------------------------

    abstract inner class AdapterItem
    /**
     * A marker item with no data, shown as the loading cell.
     */
    inner class LoadingItem: AdapterItem()
    inner class GoogleItem(val item: GoogleResult): AdapterItem()
    inner class AtmItem(val item: AtmCreditUnion): AdapterItem()
    inner class BranchItem(val item: BranchCreditUnion): AdapterItem()

    // --------------------------------------------------
    // View holders
    // --------------------------------------------------

    inner class LoadingViewHolder(private val itemBinding: CellLoadingBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

    /**
     * View holder for google places results
     */
    inner class GoogleViewHolder(private val itemBinding: CellGoogleItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: GoogleResult) {
            itemBinding.tvTitle.text = item.address
            itemBinding.root.setOnClickListener {
                // Tapping a result makes the activity search around that result's location.
                context.get()?.setSearchLocation(item.getLocation())
            }
        }
    }

    /**
     * View holder for atm items
     */
    inner class AtmViewHolder(private val itemBinding: CellLocationItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: AtmCreditUnion) {
            itemBinding.tvTitle.text = item.creditUnion.displayName
            itemBinding.tvAddress.text = item.displayAddress

            // distanceTo gives metres, so dividing by 1000 gives kilometres at one decimal; 2345 m
            // becomes "2.3". The value is null when the activity is gone or has no current
            // location, which leaves the label empty.
            val distance = context.get()?.onLocationChanged?.value?.distanceTo(item.location)?.div(1000)?.let {
                String.format("%.1f", it)
            }
            itemBinding.tvDistance.text =
                    if (distance != null) context.get()?.getString(R.string.distance_atm, distance) else ""

            itemView.setOnClickListener {
                context.get()?.navigateToDetailsAtm(item)
            }
        }
    }

    /**
     * View holder for branch items
     */
    inner class BranchViewHolder(private val itemBinding: CellLocationItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: BranchCreditUnion) {
            // If creditUnion is null, the branch's own name is shown instead.
            itemBinding.tvTitle.text = item.creditUnion?.displayName ?: item.branchName
            itemBinding.tvAddress.text = item.address

            // This is the same kilometre calculation as for ATMs, with the target built from the
            // branch's latitude and longitude.
            val distance = context.get()?.onLocationChanged?.value
                    ?.distanceTo(getLocation(item.latitude, item.longitude))?.div(1000)?.let {
                        String.format("%.1f", it)
                    }
            itemBinding.tvDistance.text =
                    if (distance != null) context.get()?.getString(R.string.distance_branch, distance) else ""

            itemView.setOnClickListener {
                context.get()?.navigateToDetailsBranch(item)
            }
        }
    }

    /**
     * The view-type values only need to be distinct from each other.
     */
    companion object {
        private const val TYPE_LOADING = 1
        private const val TYPE_GOOGLE = 2
        private const val TYPE_ATM = 3
        private const val TYPE_BRANCH = 4
    }
}
