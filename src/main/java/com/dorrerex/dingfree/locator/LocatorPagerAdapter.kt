/*
 * Supplies the locator's two tabs to a pager, with the map at index 0 and the list at index 1.
 * Titles are read from resources once, at construction. Each tab fragment is created on its first
 * getItem and cached, so later calls for that position return the same instance.
 */
package com.dorrerex.dingfree.locator

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorrerex.dingfree.R

const val TAB_INDEX_MAP = 0
const val TAB_INDEX_LIST = 1
const val MAX_TABS = 2

class LocatorPagerAdapter(context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    private val tabTitles = arrayOf(
        context.getString(R.string.locator_tab_map),
        context.getString(R.string.locator_tab_list)
    )

    // Tab fragments
    private var mapFragment: LocatorMapFragment? = null
    private var listFragment: LocatorListFragment? = null

    override fun getItem(position: Int): Fragment {
        return when (position) {
            TAB_INDEX_MAP -> { // Map
                mapFragment ?: LocatorMapFragment().also { mapFragment = it }
            }
            TAB_INDEX_LIST -> { // List
                listFragment ?: LocatorListFragment().also { listFragment = it }
            }
            else -> { // An error
                // Any position other than 0 or 1 is rejected.
                throw IllegalArgumentException("Unexpected tab index $position encountered")
            }
        }
    }

    /**
     * A position outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int) = tabTitles[position]

    override fun getCount() = MAX_TABS
}
