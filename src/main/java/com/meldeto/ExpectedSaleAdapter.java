/*
 * Shows one editable row per product with two sale quantities and optional linked distributors,
 * and keeps the entered values in the ProductsModel list itself. Binding fills the fields and
 * wires taps: a quantity field opens a numeric picker or, for category type 4 outside category
 * code PROS0005, a fixed-list picker. The confirmed value goes through validateAndApply, which
 * writes it into the model only if the expected sale stays at or below the current sale.
 * validateInputs and getInterestedProducts then read the same list back, so they see whatever the
 * pickers stored, while distributor taps are handed to the caller's DistributorClickListener.
 */
package com.meldeto;

import android.app.Activity;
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
import com.model.DistributorBase;
import com.model.ProductsModel;
import com.model.request.InterestedProduct;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import app.picker.PickerLauncher;
import app.picker.ValuePickerDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpectedSaleAdapter extends RecyclerView.Adapter<ExpectedSaleAdapter.ExpectedSaleViewHolder> {
    private Activity activity;
    /**
     * Receives distributor-field taps; while it is null those taps do nothing.
     */
    DistributorClickListener distributorListener;
    private List<ProductsModel> products;
    /**
     * Every holder passed to onBindViewHolder is appended here, and validateInputs uses the first
     * entry to move focus to a quantity field.
     */
    private ArrayList<ExpectedSaleViewHolder> holders = new ArrayList();
    /**
     * When false, binding disables the inputs and removes the quantity pickers, and
     * showValuePicker returns at once.
     */
    private boolean editable = true;
    /**
     * Switches validation to require only the current sale, and binding relabels that field
     * "Interested Quantity" with its hint container hidden.
     */
    private boolean interestedMode = false;
    /**
     * Compared case-insensitively with PROS0005, which makes every product use the numeric picker
     * and show its stored values unformatted, whatever its category type.
     */
    String categoryCode = "";
    private boolean showDistributors = false;

    /**
     * Called with the product's trimmed code, its current distributor list, the bound position and
     * the product id.
     */
    public interface DistributorClickListener {
        void onDistributorClick(String productCode, ArrayList<DistributorBase> distributors, int itemPosition, String productId);
    }

    public ExpectedSaleAdapter(Activity activity, List<ProductsModel> products, String categoryCode) {
        this.activity = activity;
        this.products = products;
        this.categoryCode = categoryCode;
    }

    /**
     * Holds the row views; all three inputs have the soft keyboard disabled, so a tap only
     * triggers the click listeners set in onBindViewHolder.
     */
    public class ExpectedSaleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        EditText qtyInput;
        View qtyHintContainer;
        TextInputLayout qtyLayout;
        EditText totalQtyInput;
        TextInputLayout distributorLayout;
        EditText distributorInput;

        public ExpectedSaleViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.name);
            // As bound below, totalQtyInput holds the expected sale and qtyInput holds the current
            // sale.
            this.totalQtyInput = itemView.findViewById(R.id.qty_total_);
            this.qtyInput = itemView.findViewById(R.id.qty_total);
            this.qtyHintContainer = itemView.findViewById(R.id.hint_qty_total_);
            this.qtyLayout = itemView.findViewById(R.id.hint_qty_total);
            this.distributorLayout = itemView.findViewById(R.id.ti_linked_distr);
            this.distributorInput = itemView.findViewById(R.id.et_linked_distr);
            UtilityFunctions.disableKeyboard(totalQtyInput);
            UtilityFunctions.disableKeyboard(qtyInput);
            UtilityFunctions.disableKeyboard(distributorInput);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Opens a picker for one quantity field; isTotal true means the value is the current sale,
     * false the expected sale. A blank field starts the numeric picker at "0", and the min, max,
     * page size and column values are passed to it unchanged.
     */
    private void showValuePicker(final EditText input, String title, final int position, final boolean isTotal) {
        String value = "";
        if (!editable) {
            return;
        }
        if (input == null) {
            return;
        }
        if (!AppUtils.hasValue(input.getText().toString())) {
            value = "0";
        } else {
            value = input.getText().toString();
        }
        final int min = 0;
        final int max = 101;
        final int pageSize = 28;
        final int columns = 4;

        // Category code PROS0005 always takes the numeric picker, skipping the category-type check
        // below.
        if (categoryCode.equalsIgnoreCase("PROS0005")) {
            NumberPickerHelper.show(activity, title, value, min, max, pageSize, columns, new PickerCallback() {
                @Override
                public void onConfirm(NumberPickerDialog dialog, String value) {
                    // The field's error is cleared after every confirm, even when validateAndApply
                    // rejected the value and left the dialog open.
                    validateAndApply(position, value, isTotal, input, dialog);
                    input.setError(null);
                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Any other code uses the numeric picker unless the product's category type is 4.
            if (products.get(position).getCategoryType() != 4) {
                NumberPickerHelper.show(activity, title, value, min, max, pageSize, columns, new PickerCallback() {
                    @Override
                    public void onConfirm(NumberPickerDialog dialog, String value) {
                        validateAndApply(position, value, isTotal, input, dialog);
                        input.setError(null);
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // Category type 4 picks its amount from a fixed list of values
                String existingMargin = input.getText().toString();
                // A blank or whitespace-only field starts the list picker at the literal "0k";
                // otherwise the field's current text is preselected.
                String margin = "0k";
                if (!TextUtils.isEmpty(existingMargin) && !TextUtils.isEmpty(existingMargin.trim())) {
                    margin = existingMargin;
                }
                // The list picker's choices come from the R.array.value_1 resource, and the
                // numeric arguments are passed through unchanged.
                String[] values = activity.getResources().getStringArray(R.array.value_1);
                PickerLauncher.show(activity,title,3,15,values,margin,new ValuePickerDialog.Listener() {
                            @Override
                            public void onConfirm(DialogFragment dialog, String value) {
                                validateAndApply(position, value, isTotal, input, dialog);
                                input.setError(null);
                            }

                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onBack() {

                            }
                        });
            }
        }
    }

    /**
     * Applies a picked value only if it keeps the product's expected sale at or below its current
     * sale, compared through AppUtils.parseAmount. With isTotal the new value is the current sale
     * and the stored expected sale is the lower bound; otherwise the new value is the expected
     * sale and the stored current sale is the upper bound. For example, with a stored current sale
     * of 50, picking 60 as expected sale shows a message and keeps the dialog open, while picking
     * 40 is written to the field and the model and the dialog closes.
     */
    private void validateAndApply(int position, String value, boolean isTotal, EditText target, DialogFragment dialog) {
        // A position beyond the list, for example after setProducts shrank it, just closes the
        // dialog without storing anything.
        if (position <= products.size() - 1) {
            String totalValue;
            String cmVal;
            if (isTotal) {
                totalValue = value;
                cmVal = products.get(position).getExpectedSale().trim();
            } else {
                cmVal = value;
                totalValue = products.get(position).getCurrentSale().trim();
            }
            // Both are empty only when the picked value and the stored counterpart are both empty;
            // there is nothing to compare, so the value is stored as is.
            if (TextUtils.isEmpty(totalValue) && TextUtils.isEmpty(cmVal)) {
                target.setText(value);
                if (isTotal) {
                    products.get(position).setCurrentSale(value);
                } else {
                    products.get(position).setExpectedSale(value);
                }
                dialog.dismiss();
            } else {
                ProductsModel product = products.get(position);
                // One side of each test is the picked value itself, so the meaningful comparison
                // in each is against the stored counterpart.
                if (TextUtils.isEmpty(totalValue) || AppUtils.parseAmount(totalValue) >= AppUtils.parseAmount(value)) {
                    if (TextUtils.isEmpty(cmVal) || AppUtils.parseAmount(cmVal) <= AppUtils.parseAmount(value)) {
                        target.setText(value);
                        if (isTotal) {
                            products.get(position).setCurrentSale(value);
                        } else {
                            products.get(position).setExpectedSale(value);
                        }
                        dialog.dismiss();
                        return;
                    }
                    // On rejection the dialog is not dismissed, so the user can pick again.
                    UtilityFunctions.showMessage(activity, product.getCurrentSaleLabel() + " must be greater than " + product.getExpectedSaleLabel());
                    return;
                }
                UtilityFunctions.showMessage(activity, product.getCurrentSaleLabel() + " must be greater than " + product.getExpectedSaleLabel());
                return;
            }
            return;
        }
        dialog.dismiss();
    }

    /**
     * Builds one InterestedProduct per product in list order. For category type 4 it first
     * rewrites both sale strings in place to the numeric string of AppUtils.parseAmount, so later
     * binds of those rows go through formatAmount, and copies a non-empty distributor list into
     * the linked distributors.
     */
    public ArrayList<InterestedProduct> getInterestedProducts() {
        ArrayList<InterestedProduct> interestedProducts = new ArrayList<>();
        for (ProductsModel product : this.products) {
            if (product.getCategoryType() == 4) {
                product.setExpectedSale(String.valueOf(AppUtils.parseAmount(product.getExpectedSale())));
                product.setCurrentSale(String.valueOf(AppUtils.parseAmount(product.getCurrentSale())));
                if (!(product.getDistributors() == null || product.getDistributors().size() <= 0)) {
                    product.setLinkedDistributors(product.getDistributors());
                }
            }
            interestedProducts.add(new InterestedProduct(product));
        }
        return interestedProducts;
    }

    /**
     * Checks products in order and stops at the first missing value, showing a toast and returning
     * false. Outside interested mode each product needs both a current and an expected sale, in
     * interested mode only the current sale. Focus goes to a field of the first recorded holder
     * rather than the failing row, and a null or empty list fails at once.
     */
    public boolean validateInputs() {
        if (this.products == null || this.products.size() == 0) {
            UtilityFunctions.showErrorToast(this.activity, "Please select at least one interested product category");
            return false;
        }

        for (int i = 0; i < this.products.size(); i++) {
            if (!interestedMode) {

                if (AppUtils.isBlank(this.products.get(i).getCurrentSale())) {
                    UtilityFunctions.requestFocusHidingKeyboard(this.holders.get(0).qtyInput, this.activity);
                    UtilityFunctions.showErrorToast(this.activity, "Please enter " + "current monthly all brands sale in ");
                    return false;
                } else if (AppUtils.isBlank(this.products.get(i).getExpectedSale())) {
                    UtilityFunctions.requestFocusHidingKeyboard(this.holders.get(0).totalQtyInput, this.activity);
                    UtilityFunctions.showErrorToast(this.activity, "Please enter " + "expected acme sale in");
                    return false;
                }
            } else {
                if (AppUtils.isBlank(this.products.get(i).getCurrentSale())) {
                    UtilityFunctions.requestFocusHidingKeyboard(this.holders.get(0).qtyInput, this.activity);
                    UtilityFunctions.showErrorToast(this.activity, "Please select " + "interested product quantity");
                    return false;
                }
            }
        }


        return true;
    }

    @Override
    public void onBindViewHolder( final ExpectedSaleViewHolder holder, final int position) {
        this.holders.add(holder);

        final ProductsModel product = this.products.get(position);
        holder.nameView.setText(product.getName());
        // An empty value clears the field so a recycled holder does not keep the previous row's
        // text.
        if (TextUtils.isEmpty(product.getExpectedSale())) {
            holder.totalQtyInput.setText("");
        } else {
            String value = "";
            if (!this.categoryCode.equalsIgnoreCase("PROS0005")) {
                if (product.getCategoryType() != 4) {
                    value = product.getExpectedSale();
                } else if (product.getExpectedSale().contains("k") || product.getExpectedSale().contains("L")) {
                    value = product.getExpectedSale();
                } else {
                    value = AppUtils.formatAmount(product.getExpectedSale());
                }
            } else {
                value = product.getExpectedSale();
            }
            holder.totalQtyInput.setText(value);
        }
        if (TextUtils.isEmpty(product.getCurrentSale())) {
            holder.qtyInput.setText("");
        } else {
            String value = "";
            if (!this.categoryCode.equalsIgnoreCase("PROS0005")) {
                if (product.getCategoryType() != 4) {
                    value = product.getCurrentSale();
                } else if (product.getCurrentSale().contains("k") || product.getCurrentSale().contains("L")) {
                    value = product.getCurrentSale();
                } else {
                    value = AppUtils.formatAmount(product.getCurrentSale());
                }
            } else {
                value = product.getCurrentSale();
            }
            holder.qtyInput.setText(value);
        }
        // Disabled inputs receive no clicks, so with editable false the distributor listener below
        // does not fire either.
        holder.totalQtyInput.setEnabled(this.editable);
        holder.qtyInput.setEnabled(this.editable);
        holder.distributorInput.setEnabled(this.editable);
        // Interested mode hides the hint container and relabels the current sale field.
        if (this.interestedMode) {
            holder.qtyHintContainer.setVisibility(View.GONE);
            holder.qtyLayout.setHint("Interested Quantity");
        } else {
            holder.qtyHintContainer.setVisibility(View.VISIBLE);
        }
        if (this.showDistributors) {
            holder.distributorLayout.setVisibility(View.VISIBLE);
            if (product.getDistributors() == null || product.getDistributors().size() == 0) {
                holder.distributorInput.setText("");
            } else {
                // Distributors are listed one per line as "name (code)", and trim drops the
                // trailing newline; two entries A/1 and B/2 give "A (1)\nB (2)".
                String distrNames = "";
                Iterator it = product.getDistributors().iterator();
                while (it.hasNext()) {

                    DistributorBase item = (DistributorBase) it.next();

                    distrNames = distrNames + item.getName() + " (" + item.getCode() + ")\n";
                }
                holder.distributorInput.setText(distrNames.trim());
            }
        } else {
            holder.distributorLayout.setVisibility(View.GONE);
        }
        holder.distributorInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ExpectedSaleAdapter.this.distributorListener != null) {
                    // The bound position is captured in the listener, so it can go stale if the
                    // list changes without a rebind.
                    ExpectedSaleAdapter.this.distributorListener.onDistributorClick(product.getProductCode().trim(), product.getDistributors(), position, product.getProductId());
                }
            }
        });
        // Read-only rows lose their picker listeners, which matters because a recycled holder may
        // still carry listeners from an editable bind.
        if (!this.editable) {
            holder.totalQtyInput.setOnClickListener(null);
            holder.qtyInput.setOnClickListener(null);
            return;
        }
        // The expected-sale field calls the picker with isTotal false and the current-sale field
        // with isTotal true, which decides the model field validateAndApply writes.
        holder.totalQtyInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExpectedSaleAdapter.this.showValuePicker(holder.totalQtyInput, product.getName(), position, false);
            }
        });
        holder.qtyInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExpectedSaleAdapter.this.showValuePicker(holder.qtyInput, product.getName(), position, true);
            }
        });
    }

    @Override
    public ExpectedSaleViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        return new ExpectedSaleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.expected_sale_layout, parent, false));
    }

    /**
     * Takes effect only on rows bound after the call, so visible rows change once the adapter is
     * notified.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDistributorListener(DistributorClickListener distributorListener) {
        this.distributorListener = distributorListener;
    }

    /**
     * Replaces the list reference without notifying; positions captured by existing listeners keep
     * their old indexes.
     */
    public void setProducts(List<ProductsModel> products) {
        this.products = products;
    }

    public void setShowDistributors(boolean showDistributors) {
        this.showDistributors = showDistributors;
    }

    public void setInterestedMode(boolean interestedMode) {
        this.interestedMode = interestedMode;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return this.products != null ? this.products.size() : 0;
    }
}
