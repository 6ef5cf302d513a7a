/*
 * Shows one page of the picker as a RecyclerView grid and reports taps upward. The owner sets the
 * page, the selection and the grid sizes through newInstance and the setters before the view is
 * built. onCreateView turns them into a NumberGridAdapter whose first number is (page - 1) * count
 * + offset. A tap first tells the OnNumberChangedListener and then highlights the tapped number on
 * this page. The numbers survive recreation through onSaveInstanceState and onCreate.
 */
package com.calrevex.picker;

import android.os.Bundle;
import android.provider.AlarmClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

public class NumberGridFragment extends Fragment{
    private int page;
    OnNumberChangedListener listener;
    /**
     * Public so the dialog can clear or reapply the highlight on this page; it stays null until
     * onCreateView runs.
     */
    public RecyclerView.Adapter adapter;
    String selectedValue="0";
    int columns=5;
    int count = 50;
    int offset = 0;
    int visibleCount=50;

    // newInstance constructor for creating fragment with arguments
    public static final NumberGridFragment newInstance( String message, int page,String selectedValue) {
        NumberGridFragment fragment = new NumberGridFragment();
        Bundle args = new Bundle(page);
        // page and selectedValue live in fields, not the Bundle; onSaveInstanceState keeps them
        // with the setters' values for a page that the system rebuilds.
        fragment.page = page;
        fragment.selectedValue = selectedValue;
        args.putString(AlarmClock.EXTRA_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }
    public void setListener(OnNumberChangedListener listener) {
        this.listener = listener;
    }

    public void setVisibleCount(int count) {
        this.visibleCount = count;
    }

    public void setCount(int count) {
        this.count=count;
    }
    public void setColumns(int columns) {
        this.columns=columns;
    }
    public void setOffset(int offset) {
        this.offset=offset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page rebuilt by the system (rotation, process restore) takes back its numbers, and the
        // dialog that holds it as its listener.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page", page);
            selectedValue = savedInstanceState.getString("selectedValue", selectedValue);
            columns = savedInstanceState.getInt("columns", columns);
            count = savedInstanceState.getInt("count", count);
            offset = savedInstanceState.getInt("offset", offset);
            visibleCount = savedInstanceState.getInt("visibleCount", visibleCount);
        }
        // A listener set through setListener wins; only a page that has none falls back to its
        // parent fragment.
        if (listener == null && getParentFragment() instanceof OnNumberChangedListener) {
            listener = (OnNumberChangedListener) getParentFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putString("selectedValue", selectedValue);
        outState.putInt("columns", columns);
        outState.putInt("count", count);
        outState.putInt("offset", offset);
        outState.putInt("visibleCount", visibleCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.number_grid_frag, container, false /* attachToRoot */);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvNumbers);
        // Row width in cells comes from columns, which the dialog caps at 7.
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(getActivity(), columns);
        recyclerView.setLayoutManager(layoutManager);
        // Worked number: page 2 with count 50 gives 50; with offset 1 the first cell then reads
        // 51.
        int startValue=(page-1)* count;
        adapter = new NumberGridAdapter(getActivity(), startValue, count,visibleCount,offset);
        ((NumberGridAdapter)adapter).setSelectedNumber(selectedValue);
        ((NumberGridAdapter)adapter).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String number) {
                // The listener runs before this page sets its own highlight. The dialog clears
                // every page to "-1", so reversing these steps would wipe out the new selection.
                if(listener!=null){
                    listener.onNumberChanged(page,number);
                }
                ((NumberGridAdapter)adapter).setSelectedNumber(number);
                // Full rebind, since both the old and the new highlighted cell must repaint.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }


}
