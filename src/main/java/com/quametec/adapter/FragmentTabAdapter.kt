/*
 * Supplies a state-saving fragment pager whose pages and tab titles come from addFragment calls,
 * with each fragment's list index fixing both its page and its title.
 */
package com.quametec.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentTabAdapter(fm: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {
    val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private val tabPositions = ArrayList<Int>()

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * Returns the already registered instance instead of building a new one, after giving it a
     * Bundle whose "type" entry is the title at the same index.
     */
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString("type", titles[position])
        val fragment = fragments[position]
        fragment.arguments = bundle
        return fragment
    }

    /**
     * All three lists grow together, so one index refers to the same tab in each.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
        tabPositions.add(0)
    }

    /**
     * Returning null means the pager receives no saved state from this adapter, so the fragment
     * states kept by the base class are not restored.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
