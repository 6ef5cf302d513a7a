/*
 * Shows one row per ActivityDoneModel with an enquiries field and a quantity field, and the user
 * can fill them only through picker dialogs, never by typing. The constructor reads the drop-down
 * data once, and each bind uses it to fill in a missing product name from the product id. Tapping
 * a field calls showPicker, which opens either a fixed value-list picker or a number picker. A
 * confirmed value is written both to the EditText and to the model in the shared items list, and
 * then every row is redrawn. validate() walks the same list in order and stops at the first empty
 * field.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.ActivityDoneModel;
import com.model.DropDownService_data;
import com.model.ProductL;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import app.picker.PickerLauncher;
import app.picker.ValuePickerDialog;

import java.util.ArrayList;

public class ActivityDoneAdapter extends RecyclerView.Adapter<ActivityDoneAdapter.ActivityDoneViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list object itself, so getItems
     * returns the instance that the pickers and validate change in place.
     */
    ArrayList<ActivityDoneModel> items = new ArrayList<>();

    /**
     * Can be null; fillProductName then leaves product names untouched.
     */
    private final DropDownService_data dropDownService;
    /**
     * Read at bind time to enable the fields and again at click time in showPicker; setEnabled
     * does not notify, so rows already on screen keep their field state until they are rebound.
     */
    private boolean enabled = true;
    public Context context;

    public ActivityDoneAdapter(Context context, ArrayList<ActivityDoneModel> items) {
        this.context = context;
        this.items = items;
        // Drop-down data is read once here, so changes stored in preferences afterwards are not
        // seen by this adapter.
        UserPreference db = UserPreference.from(context);
        dropDownService = db.getDropDownData();
    }

    public class ActivityDoneViewHolder extends RecyclerView.ViewHolder {
        TextInputLayout enquiriesLayout, quantityLayout;
        EditText enquiriesEdit, quantityEdit;
        TextView categoryText;

        public ActivityDoneViewHolder(View itemView) {
            super(itemView);
            this.enquiriesLayout = itemView.findViewById(R.id.ti_enq_generated);
            this.quantityLayout = itemView.findViewById(R.id.ti_quantity_sold);
            this.enquiriesEdit = itemView.findViewById(R.id.et_enquiries_generated);
            this.quantityEdit = itemView.findViewById(R.id.et_quantity_sold);
            categoryText = itemView.findViewById(R.id.txt_category);

        }
    }

    /**
     * Acts only when the name is empty and drop-down data exists. It scans every product with no
     * early exit, so if several products match the id ignoring case, the last one's name wins. The
     * same model object is mutated and returned.
     */
    private ActivityDoneModel fillProductName(ActivityDoneModel model) {

        if (dropDownService != null && TextUtils.isEmpty(model.getProductName())) {
            for (ProductL pl : dropDownService.getProducts()) {
                if (pl.getProductId().equalsIgnoreCase(model.getProductId())) {
                    model.setProductName(pl.getProductName());
                }
            }
        }
        return model;
    }

    public ArrayList<ActivityDoneModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<ActivityDoneModel> items) {
        this.items = items;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ActivityDoneViewHolder holder, int position) {

        try {
            ActivityDoneModel item = items.get(position);

            // The model is mutated in place, so set stores the same instance back at this
            // position.
            item = fillProductName(item);
            items.set(position, item);

            holder.enquiriesLayout.setHint(item.getEnquiryLabel());
            holder.quantityLayout.setHint(item.getQuantityLabel());
            holder.categoryText.setText(item.getProductName());
            holder.enquiriesEdit.setText(item.getEnquiries());
            holder.quantityEdit.setText(item.getQuantity());
            holder.enquiriesEdit.setEnabled(enabled);
            holder.quantityEdit.setEnabled(enabled);

            // Holders are reused, so listeners from an earlier bind are cleared. Turning off focus
            // keeps the keyboard from opening, which leaves the click listeners below as the only
            // way to change a value.
            holder.enquiriesEdit.setOnKeyListener(null);
            holder.quantityEdit.setOnKeyListener(null);
            holder.enquiriesEdit.setFocusable(false);
            holder.quantityEdit.setFocusable(false);

            // The position is captured at bind time; every picker confirm calls
            // notifyDataSetChanged, which rebinds the rows and refreshes these captured positions.
            holder.enquiriesEdit.setOnClickListener(v -> onCategoryClick(position, holder, v));
            holder.quantityEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is read again at click time so the picker title uses the current
                    // quantity label.
                    ActivityDoneModel item = items.get(position);
                    showPicker(holder.quantityEdit, "Select " + item.getQuantityLabel(), position, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the enquiries picker with isEnquiry set to true, which routes it to the number-picker
     * branch of showPicker.
     */
    private void onCategoryClick(int position, ActivityDoneViewHolder holder, View v) {

        ActivityDoneModel item = items.get(position);
        showPicker(holder.enquiriesEdit, "Select " + item.getEnquiryLabel(), position, true);
    }

    @Override
    public ActivityDoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_activity_done, parent, false);
        return new ActivityDoneViewHolder(view);
    }

    /**
     * Returns false on the first problem it finds, so at most one message is shown per call. It
     * checks an item's enquiries before its quantity, and it marks only that one model with an
     * error flag.
     */
    public boolean validate() {
        boolean isValid = true;

        if (items == null || items.size() == 0) {
            UtilityFunctions.showMessage(context, "Please select at least one product category for activity done");
            isValid = false;
            return isValid;
        }

        for (ActivityDoneModel item : items) {

            if (TextUtils.isEmpty(item.getEnquiries())) {
                UtilityFunctions.showMessage(context, "Please enter " + item.getEnquiryLabel() + " of " + item.getProductName());
                item.setEnquiryError(true);
                // The item was taken from this list, so indexOf finds its slot and set writes the
                // same flagged instance back.
                items.set(items.indexOf(item), item);
                isValid = false;
                return isValid;
            } else if (TextUtils.isEmpty(item.getQuantity())) {
                UtilityFunctions.showMessage(context, "Please enter " + item.getQuantityLabel() + " of " + item.getProductName());
                item.setQuantityError(true);
                items.set(items.indexOf(item), item);
                isValid = false;
                return isValid;

            }

        }

        return isValid;
    }


    /**
     * Does nothing while disabled. The picker starts at the field's current text if it is numeric,
     * for example "12", and otherwise at "0", for example when the field is empty. The adapter's
     * context must be an Activity, because both picker calls cast it.
     */
    private void showPicker(EditText editText, String title, int position, boolean isEnquiry) {
        if (!enabled) return;

        if (editText == null) return;
        String defaultValue = "0";
        if (AppUtils.isNumeric(editText.getText().toString()))
            defaultValue = editText.getText().toString();
        // The value-list picker is used only for the quantity field of an item whose product id is
        // empty or equals "4" ignoring case; every other case uses the number picker.
        if (!isEnquiry && (TextUtils.isEmpty(items.get(position).getProductId()) || items.get(position).getProductId().equalsIgnoreCase("4")))
            PickerLauncher.show((Activity)this.context, title, 3, 15, context.getResources().getStringArray(R.array.value_1), defaultValue, new ValuePickerDialog.Listener() {
                @Override
                public void onConfirm(DialogFragment dialog, String value) {
                    // Clearing the error first removes any earlier validation mark from the field
                    // before the new value is shown.
                    editText.setError(null);
                    editText.setText(value);
                    if (isEnquiry)
                        items.get(position).setEnquiries(value);
                    else
                        items.get(position).setQuantity(value);
                    // Redraws every row, so the new value shows and the positions captured in
                    // click listeners are renewed.
                    notifyDataSetChanged();
                    dialog.dismiss();
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onBack() {
                }
            });
        else {
            // The confirm handler mirrors the value-list branch: clear the error, set the text,
            // store the value in the model, redraw all rows, then close the dialog.
            NumberPickerHelper.show((Activity)this.context, title, defaultValue, 0, 101, 28, 4, new PickerCallback() {
                @Override
                public void onConfirm(NumberPickerDialog dialog, String value) {
                    editText.setError(null);
                    editText.setText(value);

                    if (isEnquiry)
                        items.get(position).setEnquiries(value);
                    else
                        items.get(position).setQuantity(value);

                    notifyDataSetChanged();
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onDismiss() {
                }
            });
        }

    }

}
