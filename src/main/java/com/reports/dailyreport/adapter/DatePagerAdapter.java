/*
 * Supplies one PostsFragment page per date string, each built from the current employee id and
 * that page's date. As pages are instantiated, the fragment tag for each position is recorded, so
 * getCachedFragment can later fetch the live fragment back from the FragmentManager. setEmployeeId
 * only affects pages created after the call, because pages that already exist keep the id they
 * were built with.
 */
package com.reports.dailyreport.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.reports.dailyreport.PostsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatePagerAdapter extends FragmentPagerAdapter {
    ArrayList<String> dates;
    String employeeId;
    Context context;

    // Map to keep track of fragment tags
    private FragmentManager fragmentManager;
    private Map<Integer, String> fragmentTags;

    public DatePagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<String> dates, String employeeId, int behavior) {
        super(fragmentManager, behavior);
        this.dates = dates;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.fragmentTags = new HashMap<>();
        this.employeeId = employeeId;
    }

    @Override
    public int getCount() {
        // The page count follows the list passed to the constructor, so that list must not be
        // null.
        return dates.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the manager already holds for this position, or else calls
        // getItem; in either case its tag is recorded.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof PostsFragment) {
            // Store the tag of the instantiated PostsFragment
            String tag = ((PostsFragment) fragment).getTag();
            fragmentTags.put(position, tag);
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = PostsFragment.newInstance(context, employeeId, dates.get(position));
        return fragment;
    }

    /**
     * Returns null for a position never instantiated, and also when the manager no longer holds a
     * fragment with that tag.
     */
    public Fragment getCachedFragment(int position) {
        String tag = fragmentTags.get(position);
        if (tag != null) {
            return fragmentManager.findFragmentByTag(tag);
        }
        return null;
    }

    public void setEmployeeId(String id) {
        employeeId = id;
    }
}
