/*
 * Shows one quantity row per product target in a RecyclerView and writes picked values straight
 * back into the caller's list, which the adapter keeps by reference. Rows whose isEntered flag is
 * "0" open a picker on tap, and other rows are locked. showQuantityPicker chooses a number picker
 * or a string-array picker, blocks a second dialog with pickerOpen, and on confirm updates the
 * view and the model, then rebinds every row. formatScaQuantities and hasAnyQuantity later read
 * that same list, so callers see the confirmed values.
 */
package com.zaltenor.addprimarytarget.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.zaltenor.model.ProductTotaltargetList;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

import app.picker.PickerLauncher;
import app.picker.ValuePickerDialog;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    AppCompatActivity activity;
    private ArrayList<ProductTotaltargetList> targets = new ArrayList<>();
    /**
     * Row whose quantity field resetFocus restores; while it is null resetFocus does nothing.
     */
    private MyViewHolder currentHolder = null;
    /**
     * True from the moment a picker is shown until its dismiss or close callback runs, so taps in
     * between are ignored.
     */
    private boolean pickerOpen = false;
    /**
     * When true, showQuantityPicker opens nothing and resetFocus leaves the field's background as
     * it is.
     */
    private boolean readOnly;

    public CategoryAdapter(AppCompatActivity activity, ArrayList<ProductTotaltargetList> targetList,
                           boolean readOnly) {
        this.activity = activity;
        this.targets = targetList;
        this.readOnly = readOnly;
    }

    /**
     * Opens a picker for the quantity of the row at the given position.
     * SCA rows pick from the value_1 array, other products from a number picker.
     */
    private void showQuantityPicker(TextView quantityView, int position) {
        // Runs before the early returns, so even a tap on a read-only row clears the previous
        // field's error and focus.
        resetFocus();
        if (quantityView == null) return;
        if (this.readOnly) return;

        final String prev = quantityView.getText().toString().trim();
        // An empty field starts the picker at "0"; text "  7 " starts it at "7" because of the
        // trim.
        final String initial = TextUtils.isEmpty(prev) ? "0" : prev;

        // The array picker is chosen for any name containing the upper-case text SCA, while
        // binding and formatting below match the name "SCA" exactly, ignoring case.
        if (!targets.get(position).getProductName().contains("SCA")) {
            // Prevent double-open
            if (pickerOpen) return;
            pickerOpen = true;
            NumberPickerHelper.show(activity,
                    targets.get(position).getProductName(),
                    initial,
                    0,
                    101,
                    28, 4,
                    new PickerCallback() {
                        // Only dismissal releases the guard; onCancel leaves pickerOpen as it is.
                        @Override public void onDismiss() { pickerOpen = false; }
                        @Override public void onCancel() {}
                        @Override public void onConfirm(NumberPickerDialog dialog, String value) {
                            quantityView.setText(value);
                            targets.get(position).setQuantity(value);
                            // Rebinds every row, so the new quantity passes through
                            // onBindViewHolder's formatting; position is the one captured when the
                            // row was bound.
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
        } else {
            // Choices come from the value_1 string array resource, and the chosen string is stored
            // unchanged.
            String[] values = activity.getResources().getStringArray(R.array.value_1);
            // Prevent double-open
            if (pickerOpen) return;
            pickerOpen = true;
            PickerLauncher.show(activity,
                    "SCA",
                    3,
                    15,
                    values,
                    initial,
                    new ValuePickerDialog.Listener() {
                        @Override
                        public void onClose() {
                            pickerOpen = false;
                        }

                        @Override
                        public void onConfirm(DialogFragment dialog, String value) {
                            quantityView.setText(value);
                            targets.get(position).setQuantity(value);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }

                        @Override
                        public void onBack() {

                        }
                    });
        }
    }

    /**
     * Resets the current quantity field to its normal state.
     * Removes its error message and focus.
     */
    public void resetFocus() {
        if (currentHolder != null) {
            // Editable rows get focus_border_style back; read-only rows keep their current
            // background.
            if (!readOnly) {
                currentHolder.et_quantity.setBackground(ContextCompat.getDrawable(activity, R.drawable.focus_border_style));
            }
            currentHolder.et_quantity.setError(null);
            currentHolder.et_quantity.clearFocus();
        }
    }

    /**
     * Normalises the SCA quantities through AppUtils.parseAmount and returns the list.
     */
    public ArrayList formatScaQuantities() {
        // Only rows named "SCA", ignoring case, are rewritten; every other row keeps its quantity.
        for (int i = 0; i < targets.size(); i++) {
            if (targets.get(i).getProductName().equalsIgnoreCase("SCA")) {
                String quantity = targets.get(i).getQuantity();

                // Null or empty quantities are written back unchanged, so parseAmount only sees
                // non-empty text.
                if (!TextUtils.isEmpty(quantity)) {
                    quantity = String.valueOf(AppUtils.parseAmount(quantity));
                }

                targets.get(i).setQuantity(quantity);
            }

        }
        // Returns the adapter's own list, the one passed to the constructor, now holding the
        // rewritten values.
        return targets;
    }

    /**
     * Checks if at least one row has a quantity set.
     */
    public boolean hasAnyQuantity() {
        // An empty list leaves the count at 0 and so returns false.
        int quantityPresent = 0;
        for (ProductTotaltargetList target : targets) {
            if (AppUtils.isNotBlank(target.getQuantity())) {
                quantityPresent++;
            }
        }
        return quantityPresent != 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            ProductTotaltargetList target = targets.get(position);

            // The field cannot be typed into, so its value changes only through the picker opened
            // by the click listener below.
            UtilityFunctions.makeEditTextReadOnly(holder.et_quantity);
            // The hint checks the text the field holds before this row's quantity is written
            // below: a filled field gets "SCA Quantity", an empty one "Enter SCA Quantity".
            if (holder.et_quantity.getText() != null && !holder.et_quantity.getText().toString().isEmpty()) {
                holder.ti_quantity.setHint(target.getProductName() + " Quantity");
            } else {
                holder.ti_quantity.setHint("Enter " + target.getProductName() + " Quantity");
            }

            // SCA quantities are shown formatted, other products as they are
            if (target.getProductName().equalsIgnoreCase("SCA")) {
                final String quantity = target.getQuantity();
                // Only digit-only SCA quantities are set, through AppUtils.formatAmount; any other
                // value leaves the field's current text in place.
                if (AppUtils.isNotBlank(quantity) && TextUtils.isDigitsOnly(quantity)) {
                    holder.et_quantity.setText(AppUtils.formatAmount(quantity));
                }
            } else {
                holder.et_quantity.setText(target.getQuantity());
            }

            // Flag "0" keeps the row open for entry; any other value shows a lock icon and
            // disables both the field and its layout.
            if (target.getIsEntered().equals("0")) {
                holder.et_quantity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showQuantityPicker(holder.et_quantity, position);
                    }
                });
            }
            else{
                holder.et_quantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_target_lock, 0);
                holder.ti_quantity.setEnabled(false);
                holder.et_quantity.setEnabled(false);
            }

        } catch (Exception e) {
            // A failure such as a null flag is printed, and the row stays partly bound instead of
            // stopping the list.
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_target_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the row at the same
        // position.
        return position;
    }

    /**
     * Class for handling initialization of views
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category_name)
        TextView tv_category_name;
        @BindView(R.id.et_quantity)
        EditText et_quantity;
        @BindView(R.id.ti_quantity)
        TextInputLayout ti_quantity;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }

    }

}
