/*
 * Supplies the leave status tabs from two parallel lists that addFragment keeps index-aligned.
 * getItem returns the stored fragment with its title set as the type argument, which
 * LeaveStatusFragment reads as its leave type. Returning null from saveState keeps no page state.
 */
package com.eltelin.viewleavestatus.view

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class LeaveStatusPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        // For example, addFragment(f, "Pending") at index 0 makes getItem(0) give f with type
        // Pending.
        args.putString("type", titleList[position])
        val fragment = fragmentList.get(position)
        fragment.arguments = args
        return fragment
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        titleList.add(title)
    }

    override fun saveState(): Parcelable? {
        return null
    }
}
