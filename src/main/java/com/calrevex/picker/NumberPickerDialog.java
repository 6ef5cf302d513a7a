/*
 * Dialog that lets the user pick one number from a paged grid. Setters fix the start value,
 * maximum, page size and columns before the dialog is shown. onCreateView splits the range into at
 * most five NumberGridFragment pages, opens the page that holds the current selection and wires
 * the arrow, done, close and back controls. Pages report taps through onNumberChanged, which
 * clears the highlight everywhere and stores the value, and onPageSelected reapplies it to the
 * page that comes into view. The stored value reaches PickerCallback.onConfirm on done.
 */
package com.calrevex.picker;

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

import androidx.viewpager.widget.ViewPager;

import com.solvelix.rise.R;
import com.utils.AppLogger;
import com.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NumberPickerDialog extends androidx.fragment.app.DialogFragment implements OnNumberChangedListener, View.OnClickListener {
    ViewPager viewPager;
    NumberPagerAdapter pagerAdapter;
    /**
     * Picked value as a string; onCreateView resets it to "0" when it is too long, not numeric or
     * too large.
     */
    String selectedValue = "0";
    RelativeLayout closeButton;
    String title = "";
    int columns = 5;
    int pageSize = 50;
    int maxValue = 100;
    ImageButton leftButton;
    ImageButton rightButton;
    int pageCount = 0;
    int currentPage = 0;
    int startValue = 0;

    /**
     * Upper bounds for pageSize, columns and pageCount; larger requests are cut down to them.
     */
    private static int MAX_PAGE_SIZE = 70, MAX_COLUMNS = 7, MAX_PAGES = 5;

    private List<NumberGridFragment> buildPages() {
        List<NumberGridFragment> fList = new ArrayList<>();
        // Visible cells on the last page. Worked number: maxValue 100 and pageSize 30 give
        // pageCount 4, so last = 30 - (120 - 100) = 10. When pageCount was capped, last grows past
        // pageSize (maxValue 400, pageSize 50: 5 pages, last 200), so every cell on that page
        // shows.
        int last = pageSize - (((pageCount * pageSize) - maxValue));
        for (int i = 0; i < pageCount; i++) {
            // Page numbers are 1-based here, while ViewPager positions are 0-based.
            NumberGridFragment fg = NumberGridFragment.newInstance("Fragment " + (i + 1), (i + 1), selectedValue);
            fg.setListener(this);
            // startValue becomes each page's offset, so the page at position i begins at i *
            // pageSize + startValue.
            fg.setOffset(startValue);
            fg.setColumns(columns);
            if (i == pageCount - 1) {
                fg.setVisibleCount(last);
            } else {
                fg.setVisibleCount(pageSize);
            }
            fg.setCount(pageSize);
            fList.add(fg);
        }
        return fList;
    }

    void updateButtons() {

        // Clamps currentPage into 0..pageCount - 1 and sets the arrow states. The checks run in
        // this order so that with a single page the second block disables the left arrow the first
        // one just enabled.
        if (currentPage >= pageCount - 1) {
            currentPage = pageCount - 1;
            rightButton.setEnabled(false);
            rightButton.setAlpha(0.3f);
            leftButton.setEnabled(true);
            leftButton.setAlpha(1.0f);
        }
        if (currentPage <= 0) {
            currentPage = 0;
            leftButton.setEnabled(false);
            leftButton.setAlpha(0.3f);
        }
        if (currentPage < pageCount - 1) {
            rightButton.setEnabled(true);
            rightButton.setAlpha(1.0f);
        }
        if (currentPage > 0) {
            leftButton.setEnabled(true);
            leftButton.setAlpha(1.0f);
        }
    }

    void nextPage() {
        // May step up to pageCount; updateButtons then pulls it back, so with 3 pages, 2 becomes 3
        // and is clamped back to 2.
        if (currentPage < pageCount) {
            currentPage++;
            leftButton.setEnabled(true);
            leftButton.setAlpha(1.0f);
        }
        updateButtons();
        viewPager.setCurrentItem(currentPage);
    }

    void previousPage() {
        if (currentPage > 0) {
            currentPage--;
            rightButton.setEnabled(true);
            rightButton.setAlpha(1.0f);
        }
        updateButtons();
        viewPager.setCurrentItem(currentPage);
    }

    PickerCallback callback;

    public NumberPickerDialog() {

    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }


    /**
     * dismiss the dialog box
     */
    @Override
    public void dismiss() {
        // Returns without calling onDismiss when the host activity is gone.
        if (!AppUtils.isContextAlive(getActivity())) {
            return;
        }
        // super.dismiss runs only while the dialog shows and the fragment is resumed; the callback
        // still gets onDismiss otherwise.
        if (getDialog() != null && getDialog().isShowing() && isResumed()) {
            try {
                super.dismiss();
            } catch (IllegalArgumentException e) {
                AppLogger.error("ERROR", "Error dismissing");
            }
        }
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // The cap reads the current maxValue, so setMaxValue must come first. With maxValue 30, a
        // page size of 50 becomes 30; with the default 100 still in place it would stay 50.
        if (pageSize >= MAX_PAGE_SIZE) {
            this.pageSize = MAX_PAGE_SIZE;
        }
        if (maxValue < pageSize) {
            this.pageSize = maxValue;
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setColumns(int columns) {
        this.columns = columns;
        // Any request of 7 or more becomes 7.
        if (columns >= MAX_COLUMNS) {
            this.columns = MAX_COLUMNS;
        }
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                // The dialog stays open; onConfirm receives the fragment so the caller can dismiss
                // it.
                if (callback != null) {
                    callback.onConfirm(this, selectedValue);
                }
                break;
            case R.id.btn_left:
                previousPage();
                break;
            case R.id.btn_right:
                nextPage();
                break;
        }
    }


    @Override
    public void onNumberChanged(int page, String number) {
        // Clears the highlight on every page whose view exists; the page that sent the tap sets
        // its own highlight right after this returns.
        for (NumberGridFragment fg : pages) {
            if (fg.adapter instanceof NumberGridAdapter) {
                ((NumberGridAdapter) fg.adapter).setSelectedNumber("-1");
                fg.adapter.notifyDataSetChanged();
            }
        }
        selectedValue = number;
    }

    List<NumberGridFragment> pages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.number_picker_dialog, container);
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        closeButton = (RelativeLayout) v.findViewById(R.id.btn_close);
        ((TextView) v.findViewById(R.id.txt_title)).setText(title);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        leftButton = (ImageButton) v.findViewById(R.id.btn_left);
        rightButton = (ImageButton) v.findViewById(R.id.btn_right);
        // Worked number: maxValue 100 and pageSize 30 give ceil(3.33) = 4 pages, which is then
        // capped at MAX_PAGES.
        pageCount = (int) Math.ceil((double) maxValue / (double) pageSize);
        if (MAX_PAGES <= pageCount) {
            pageCount = MAX_PAGES;
        }
        pages = buildPages();
        // The child fragment manager ties the pages to this dialog, so a rebuilt page finds it
        // through getParentFragment.
        pagerAdapter = new NumberPagerAdapter(getChildFragmentManager(), pages, 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Pages away from the tapped one were set to "-1", so the page coming into view
                // gets the stored value again before it rebinds.
                NumberGridFragment fg = pages.get(position);
                if (fg != null) {
                    if (fg.adapter != null) {
                        ((NumberGridAdapter) fg.adapter).setSelectedNumber(selectedValue);
                        fg.adapter.notifyDataSetChanged();
                        updateButtons();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if(getDialog().getWindow()!=null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        v.findViewById(R.id.btn_done).setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every key is consumed by returning true. Only back acts, and only when a
                // callback is set, calling onCancel before dismiss.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (callback != null) {
                        callback.onCancel();
                        dismiss();
                    }
                }
                return true;
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close skips onCancel; dismiss still sends onDismiss.
                dismiss();
            }
        });
        getDialog().setCanceledOnTouchOutside(false);
        // The length check keeps Integer.parseInt below within int range for plain digit strings;
        // each failed check falls back to "0".
        if (selectedValue.length() > 9) {
            selectedValue = "0";
        }
        if (!AppUtils.isNumericString(selectedValue)) {
            selectedValue = "0";
        }
        if (Integer.parseInt(selectedValue) > 214748364) {
            selectedValue = "0";
        }
        // Worked number: selectedValue "75", startValue 1 and pageSize 50 give selected 74 and
        // page 1, which is the second page.
        int selected = Integer.parseInt(selectedValue) - startValue;
        int page = 0;
        if (selected != 0) {
            page = selected / pageSize;

        }
        currentPage = page;
        if (page == pageCount - 1) {
            viewPager.setCurrentItem(page);
        } else {
            viewPager.setCurrentItem(page);
        }
        // Also clamps currentPage when the selection lies past the last page.
        updateButtons();

        // With a single page the arrows are removed from the layout.
        if ((currentPage == 0) && (pageCount - 1) == 0) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed at once so the resize runs only after the first layout.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = viewPager.getMeasuredHeight();
                ViewGroup.LayoutParams params = leftButton.getLayoutParams();
                // Both arrow buttons take the pager's measured height.
                params.height = height;
                leftButton.setLayoutParams(params);
                params = rightButton.getLayoutParams();
                params.height = height;
                rightButton.setLayoutParams(params);
            }

        });
        return v;
    }
}
