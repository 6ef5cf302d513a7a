/*
 * Shows one page of string values as a clickable grid with the current selection highlighted, and
 * reports each pick with its page number to an OnValueSelectedListener. newInstance fills both
 * fields and arguments, and onCreate reloads them from the arguments and saved state. onCreateView
 * builds a ValueGridAdapter over the values, and a click updates both the listener and the local
 * highlight. The public adapter field lets the holding dialog repaint the selection on every page.
 */
package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

public class NumberGridFragment extends Fragment {

    /**
     * Page number, values and selection are kept in the bundle so they survive if the fragment
     * is recreated; a recreated page takes the dialog that holds it as its listener.
     */
    public static final NumberGridFragment newInstance(String message, int page, String selected, String[] values) {
        NumberGridFragment f = new NumberGridFragment();
        Bundle bdl = new Bundle(page);
        f.page = page;
        f.values = values;
        f.selected = selected;
        bdl.putString("android.intent.extra.alarm.MESSAGE", message);
        bdl.putInt("page", page);
        bdl.putStringArray("values", values);
        bdl.putString("selected", selected);
        f.setArguments(bdl);
        return f;
    }

    private int page;
    String[] values;
    /**
     * Fallback selection when neither the arguments nor the saved state carry one.
     */
    String selected = "0";
    OnValueSelectedListener listener;
    public RecyclerView.Adapter adapter;
    /**
     * Read only in onCreateView, so setColumns must be called before the view is built; it is not
     * stored in the bundle, so a recreated page uses 4.
     */
    int columns = 4;

    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments override the fields newInstance set directly, so a recreated fragment, whose
        // fields start at their defaults, gets the same page and values.
        if (args != null && args.containsKey("page")) {
            page = args.getInt("page", page);
            values = args.getStringArray("values");
            selected = args.getString("selected", selected);
        }
        if (savedInstanceState != null) {
            // A selection saved by onSaveInstanceState wins over the one from the arguments.
            selected = savedInstanceState.getString("selected", selected);
        }
        if (listener == null && getParentFragment() instanceof OnValueSelectedListener) {
            listener = (OnValueSelectedListener) getParentFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selected", selected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.number_grid_frag,
                container, false);

        RecyclerView numsRecycles = rootView.findViewById(R.id.rvNumbers);
        numsRecycles.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        adapter = new ValueGridAdapter(getActivity(), values);
        ((ValueGridAdapter) adapter).setSelectedValue(selected);
        ((ValueGridAdapter) adapter).setOnItemClickListener(new GridItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String value) {
                // NA cells are padding and are ignored; the listener is told first, then this
                // page's own highlight is moved and redrawn.
                if (!value.equalsIgnoreCase("NA")) {
                    if (listener != null) {
                        listener.onValueSelected(page, value);
                    }
                    selected = value;
                    ((ValueGridAdapter) adapter).setSelectedValue(value);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        numsRecycles.setAdapter(adapter);
        return rootView;
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int pos, String value);
    }
}
