package app.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import java.util.List;

/**
 * Pager adapter backed by a fixed list of already built pages.
 */
public class FragmentPagesAdapter extends o_2 {

    private List<NumberGridFragment> fragments;

    public FragmentPagesAdapter(FragmentManager fm, List<NumberGridFragment> fragments, int behavior) {
        super(fm, behavior);

        this.fragments = fragments;
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public Fragment q(int position) {
        return this.fragments.get(position);
    }
}
