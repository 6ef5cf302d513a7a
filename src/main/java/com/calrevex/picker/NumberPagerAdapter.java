package com.calrevex.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import java.util.List;

/**
 * Serves the prebuilt page fragments in list order; the list is shared with the dialog.
 */
public class NumberPagerAdapter extends o_2 {

    private List<NumberGridFragment> fragments;

    public NumberPagerAdapter(FragmentManager fm, List<NumberGridFragment> fragments, int behavior) {
        super(fm, behavior );
        this.fragments = fragments;
    }
    @Override
    public int c() {
        return fragments.size();
    }
    @Override
    public Fragment q(int position) {
        return fragments.get(position);
    }
}
