/*
 * Dialog that splits a list of string values into grids of itemsPerPage cells, lets the user pick
 * one and reports it through Listener. The setters must be called before the view is created,
 * because onCreateView reads columns, itemsPerPage and selectedValue. It pads the values with NA,
 * splits them into pages, builds one NumberGridFragment per page and opens the page holding the
 * selection. Each page calls back onValueSelected, which repaints every created page, and
 * updateArrows keeps the arrows, swipes and currentPage in step. Done reports the value through
 * onConfirm, while close, back and dismiss report onClose.
 */
package app.picker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.solvelix.rise.R;
import com.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ValuePickerDialog extends DialogFragment implements NumberGridFragment.OnValueSelectedListener,
        View.OnClickListener {

    String selectedValue = "0k", title = "";
    RelativeLayout closeButton;
    List<NumberGridFragment> pages;
    FragmentPagesAdapter pagerAdapter;
    ViewPager viewPager;
    Listener listener;
    ImageButton leftButton, rightButton;
    int currentPage = 0, columns = 4, itemsPerPage = 8, pageCount = 0;

    /**
     * Builds pageCount pages, so valueArrays must have at least that many rows; pages are numbered
     * from 1, and each starts with the selection current at build time.
     */
    private List<NumberGridFragment> buildPages(String[][] valueArrays) {
        List<NumberGridFragment> fragList = new ArrayList<NumberGridFragment>();
        int numFrags = pageCount;
        for (int i = 0; i < numFrags; i++) {
            NumberGridFragment f = NumberGridFragment.newInstance(
                    "Fragment " + (i + 1), (i + 1), selectedValue, valueArrays[i]);
            f.setListener(this);
            f.setColumns(columns);
            fragList.add(f);
        }
        return fragList;
    }

    /**
     * Clamps currentPage into 0..pageCount-1 and sets the arrow state, dimming a disabled arrow to
     * 0.3 alpha. With 3 pages, page 0 disables left and enables right, page 1 enables both, and
     * page 2 enables left only; with one page both end up disabled.
     */
    void updateArrows() {
        if (currentPage >= pageCount - 1) {
            currentPage = pageCount - 1;
            rightButton.setEnabled(false);
            rightButton.setAlpha(0.3f);
            leftButton.setEnabled(true);
            leftButton.setAlpha(1f);
        }

        if (currentPage <= 0) {
            currentPage = 0;
            leftButton.setEnabled(false);
            leftButton.setAlpha(0.3f);
        }

        if (currentPage < pageCount - 1) {
            rightButton.setEnabled(true);
            rightButton.setAlpha(1f);
        }

        if (currentPage > 0) {

            leftButton.setEnabled(true);
            leftButton.setAlpha(1f);
        }
    }

    void nextPage() {

        // The bound lets currentPage reach pageCount; updateArrows then clamps it back to the last
        // page before the pager moves, so next on the last page stays put.
        if (currentPage < pageCount) {
            currentPage++;
            leftButton.setEnabled(true);
            leftButton.setAlpha(1f);
        }
        updateArrows();
        viewPager.setCurrentItem(currentPage);

    }

    void previousPage() {

        if (currentPage > 0) {
            currentPage--;
            rightButton.setEnabled(true);
            rightButton.setAlpha(1f);
        }
        updateArrows();
        viewPager.setCurrentItem(currentPage);
    }

    // Called from a NumberGridFragment page when a value is picked
    @Override
    public void onValueSelected(int pos, String value) {
        // pos is not used. Each page whose view exists gets the new highlight, while pages not yet
        // created keep their build-time selection until onPageSelected repaints them.
        for (NumberGridFragment p : pages) {
            if (p.adapter instanceof ValueGridAdapter) {
                ((ValueGridAdapter) p.adapter).setSelectedValue(value);
                p.adapter.notifyDataSetChanged();
            }
        }
        // This is the value onConfirm reports when Done is pressed.
        selectedValue = value;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    public void setItemsPerPage(int count) {
        this.itemsPerPage = count;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public interface Listener {
        void onClose();

        void onBack();

        void onConfirm(DialogFragment dialog, String value);
    }

    @Override
    public void dismiss() {
        // Every dismissal through this method, including the close button and the back key,
        // reports onClose after the dialog is removed.
        super.dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    public String[][] splitIntoPages(String[] list, int L) {
        int parts = list.length;
        // (n + L - 1) / L is the ceiling of n / L. For example, 10 values with L = 4 give 3 rows,
        // [0,4), [4,8) and [8,10). L must be positive, and an empty list yields no rows.
        String[][] arrays = new String[(parts + L - 1) / L][];

        for (int i = 0, arrNum = 0, s = 0; arrNum < arrays.length; arrNum++) {
            s += L;
            if (s <= parts) {
                arrays[arrNum] = Arrays.copyOfRange(list, i, s);
                i = s;
            } else {
                arrays[arrNum] = Arrays.copyOfRange(list, i, parts);
            }
        }
        return arrays;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done) {
            if (listener != null) {
                listener.onConfirm(this, selectedValue);
            }
        } else if (v.getId() == R.id.btn_left) {
            previousPage();
        } else if (v.getId() == R.id.btn_right) {
            nextPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.value_picker_dialog, container);
        title = getArguments().getString("title");
        String[] valueArray = getArguments().getStringArray("valueArray");

        closeButton = (RelativeLayout) rootView.findViewById(R.id.btn_close);

        TextView textView = (TextView) rootView.findViewById(R.id.txt_title);
        textView.setText(title);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        leftButton = (ImageButton) rootView.findViewById(R.id.btn_left);
        rightButton = (ImageButton) rootView.findViewById(R.id.btn_right);

        // For example, 10 values at 8 per page give 2 pages and 6 NA padding entries, so every
        // page holds exactly itemsPerPage cells.
        pageCount = (int) Math.ceil((double) valueArray.length / itemsPerPage);
        int paddingCount = (pageCount * itemsPerPage - valueArray.length);
        ArrayList<String> valueList = new ArrayList<String>(Arrays.asList(valueArray));
        for (int i = 0; i < paddingCount; i++) {
            valueList.add("NA");
        }

        valueArray = valueList.toArray(new String[valueList.size()]);
        String[][] pageArrays = splitIntoPages(valueArray, itemsPerPage);

        // contains is a substring test, not equality. break leaves only the inner loop, so the
        // last page holding any entry found inside selectedValue wins.
        for (int i = 0; i < pageArrays.length; i++) {
            for (int j = 0; j < pageArrays[i].length; j++) {
                if (selectedValue.contains(pageArrays[i][j])) {
                    currentPage = i;
                    break;
                }
            }
        }

        pages = buildPages(pageArrays);

        // The child fragment manager makes this dialog the pages' parent, which lets a recreated
        // page find it through getParentFragment; 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        pagerAdapter = new FragmentPagesAdapter(getChildFragmentManager(), pages, 1);
        viewPager.setAdapter(pagerAdapter);

        if (currentPage == 0 && (pageCount - 1) == 0) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(currentPage);

        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int index) {

                        // Keeps currentPage in step with swipes, so the arrow buttons and
                        // nextPage/previousPage start from the page shown.
                        currentPage = index;
                        if (pages != null) {
                            if (pages.size() > 0) {
                                NumberGridFragment aFragment = pages.get(index);
                                // Re-applies the latest selection to the page just shown, which
                                // covers pages whose views were created after the last pick.
                                if (!AppUtils.isBlank(selectedValue)) {
                                    if (aFragment.adapter != null) {
                                        ((ValueGridAdapter) aFragment.adapter).setSelectedValue(selectedValue);
                                        aFragment.adapter.notifyDataSetChanged();
                                    }
                                }
                                updateArrows();
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


        // requestFeature must run before the dialog window gets its content, which DialogFragment
        // sets after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // All listeners
        rootView.findViewById(R.id.btn_done).setOnClickListener(this);
        rootView.findViewById(R.id.btn_left).setOnClickListener(this);
        rootView.findViewById(R.id.btn_right).setOnClickListener(this);

        // Returning true consumes every key. Back calls onBack and then dismiss, which also fires
        // onClose, but only when a listener is set.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        listener.onBack();
                        dismiss();
                    }
                }
                return true;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Sets the initial arrow state for the opening page, which may be past 0 when the
        // selection was found on a later page.
        updateArrows();

        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call, so the arrows are sized once, to the pager's
                        // measured height after the first layout.
                        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int viewHeight = viewPager.getMeasuredHeight();
                        ViewGroup.LayoutParams params = leftButton.getLayoutParams();
                        params.height = viewHeight;
                        leftButton.setLayoutParams(params);

                        params = rightButton.getLayoutParams();
                        params.height = viewHeight;
                        rightButton.setLayoutParams(params);
                    }
                });

        return rootView;
    }
}
