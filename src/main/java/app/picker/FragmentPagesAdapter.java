/*
 * Serves a pre-built list of NumberGridFragment pages to a ViewPager; the count is the list size
 * and getItem returns the stored instance, so positions must stay inside the list.
 */
package app.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPagesAdapter extends FragmentPagerAdapter {

    private List<NumberGridFragment> fragments;

    public FragmentPagesAdapter(FragmentManager fm, List<NumberGridFragment> fragments, int behavior) {
        super(fm, behavior);

        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
