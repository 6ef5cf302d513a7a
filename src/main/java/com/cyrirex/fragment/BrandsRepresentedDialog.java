/*
 * Shows a dialog in which the user picks a brand from a popup list and enters a quantity; the pair
 * is then handed to a registered listener. On view creation, the views are bound, the brand field
 * is made read-only, and brand names are read from the drop-down data stored in UserPreference.
 * Tapping the brand field opens a PopupWindow listing them, and choosing a row writes it into the
 * field. Submit validates both fields, builds a RepresentedBrand, calls
 * BrandSelectListener.onBrandSelected and dismisses; the close control dismisses without calling
 * it.
 */
package com.cyrirex.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.SpinnerRowAdapter;
import com.cyrirex.request.RepresentedBrand;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.BrandList;
import com.model.DropDownService_data;
import com.model.ProductL;
import com.utils.AppUtils;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandsRepresentedDialog extends DialogFragment {
    @BindView(R.id.tiBrandsRep)
    TextInputLayout tiBrandsRep;
    @BindView(R.id.etBrands)
    EditText etBrands;
    @BindView(R.id.etUnit)
    EditText etUnit;
    /**
     * Set from getActivity() in onCreateView and used for toasts, preferences and the popup; null
     * before that.
     */
    Activity activity;
    BrandSelectListener listener;
    /**
     * One PopupWindow shared by every opening of the list; it is created on first use and
     * reconfigured on each call.
     */
    private PopupWindow popupWindow;
    /**
     * Labels shown in the list. Stays null when no RO product with brands is found, and then no
     * popup is wired.
     */
    private String[] brandNames;

    /**
     * Must run after ButterKnife.bind and after activity is set, since both steps it calls use
     * etBrands and activity.
     */
    private void initViews() {
        UtilityFunctions.makeEditTextReadOnly(etBrands);
        loadBrands();
    }


    /**
     * Checks the brand before the quantity and stops at the first empty field, so one submit shows
     * at most one toast. Text is trimmed first, so whitespace-only input counts as empty.
     */
    private boolean validateInput() {
        if (AppUtils.isBlank(etBrands.getText().toString().trim())) {
            UtilityFunctions.showThrottledToastIfActive(activity, "Please select brand");

            return false;
        } else if (AppUtils.isBlank(etUnit.getText().toString().trim())) {
            UtilityFunctions.showThrottledToastIfActive(activity, "Please enter quantity");

            return false;
        }

        return true;
    }


    /**
     * Returns the shared popupWindow configured for this adapter. The content view and its
     * ListView are inflated fresh on each call and replace the previous content. The height is the
     * list's measured height for all items plus 30 pixels.
     */
    private PopupWindow createPopupWindow(Activity activity, SpinnerRowAdapter adapter, EditText editText) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ListView listView = view.findViewById(R.id.popuplist);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
        }

        popupWindow.setWindowLayoutMode(editText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The window layout mode above is set from the field's width, but setWidth with 70% of the
        // screen width applies on both branches below.
        int finalWidth = (int) ScreenUtils.percentOfScreenWidth(activity, 70);
        listView.setAdapter(adapter);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19);
            popupWindow.setWidth(finalWidth);
        } else {
            popupWindow.setWidth(finalWidth);
        }
        int finalHeight = UtilityFunctions.getListViewHeight(listView, adapter.getItems().size()) + 30;

        popupWindow.setHeight(finalHeight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Picking a row dismisses the popup first. The text is copied only when the popup was
        // opened for etBrands, the only field this dialog wires.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                popupWindow.dismiss();
                if (editText.getId() == etBrands.getId()) {
                    etBrands.setText(adapter.getItem(position));
                }
            }
        });
        popupWindow.setContentView(view);
        return popupWindow;
    }

    // Brands of the "RO" product, with an extra "Others" entry
    private void loadBrands() {

        DropDownService_data dropDownService_data = UserPreference.getInstance(activity).getDropDownServiceData();

        List<BrandList> brandNamesList = null;
        // Each level is checked for null. The first product whose name equals RO ignoring case is
        // used: a product named ro matches, and later products are skipped.
        if (dropDownService_data != null) {
            List<ProductL> products = dropDownService_data.getProducts();

            if (products != null) {
                for (ProductL p : products) {
                    if (p.getProductName() != null && p.getProductName().equalsIgnoreCase("RO")) {
                        brandNamesList = p.getBrandList();
                        break;
                    }
                }
            }
        }

        // Others is appended whenever a list was found, so a product with two brands yields three
        // labels. This also means the size check below passes for any non-null list.
        if (brandNamesList != null) {
            BrandList othersBrand = new BrandList();
            othersBrand.setBrandType("Others");
            brandNamesList.add(othersBrand);
        }

        if (brandNamesList != null && brandNamesList.size() > 0) {
            brandNames = new String[brandNamesList.size()];
            for (int i = 0; i < brandNamesList.size(); i++)
                brandNames[i] = brandNamesList.get(i).getBrandType();
        }

        // Without labels, no click listener is set, so tapping the field does nothing and submit
        // stops at the brand toast.
        if (brandNames != null && brandNames.length > 0) {
            setupBrandDropdown(brandNames, etBrands);
        }
    }

    public void setBrandSelectListener(BrandSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brands_represented, container, false);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        }

        ButterKnife.bind(this, view);

        // Binding happens before activity is set and before initViews, because loadBrands reads
        // activity and wires etBrands.
        activity = getActivity();
        initViews();
        // Back presses and outside touches do not dismiss; only submit or the close control does.
        setCancelable(false);
        return view;
    }

    @OnClick({R.id.btn_submit, R.id.rl_close})
    void performAction(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // An invalid form or a missing listener leaves the dialog open with its input
                // intact.
                if (validateInput() && listener != null) {
                    RepresentedBrand representedBrand = new RepresentedBrand();
                    representedBrand.setBrand(etBrands.getText().toString().trim());

                    String units = etUnit.getText().toString().trim();

                    // The trimmed quantity text is parsed to an Integer, for example ' 12 '
                    // becomes 12.
                    representedBrand.setUnits(Integer.valueOf(units));
                    listener.onBrandSelected(representedBrand);

                    dismiss();
                }
                break;
            case R.id.rl_close:
                dismiss();
                break;
        }
    }

    /**
     * Builds an adapter over a list copy of the array and installs a click listener, so the popup
     * is built only when the field is tapped. The live-context check keeps it from showing against
     * a finished activity.
     */
    void setupBrandDropdown(String[] brandNames, EditText editText) {
        ArrayList<String> brandList = new ArrayList<>(Arrays.asList(brandNames));
        SpinnerRowAdapter adapter = new SpinnerRowAdapter(activity, R.layout.spinner_rows, brandList);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isContextAlive(activity)) {
                    createPopupWindow(activity, adapter, editText).showAsDropDown(v, 0, 0);
                }

            }
        });
    }

    /**
     * Receives the chosen brand and quantity, and only after submit passes validation.
     */
    public interface BrandSelectListener {
        void onBrandSelected(RepresentedBrand representedBrand);
    }
}
