/*
 * Feeds the ViewPager from a prebuilt list of grid pages. The page count is the list size, each
 * position returns the list item at that index, and the behavior flag goes straight to
 * FragmentPagerAdapter.
 */
package com.calrevex.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NumberPagerAdapter extends FragmentPagerAdapter {

    private List<NumberGridFragment> fragments;

    public NumberPagerAdapter(FragmentManager fm, List<NumberGridFragment> fragments, int behavior) {
        super(fm, behavior );
        this.fragments = fragments;
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
