/*
 * Binds editable sale line items in a RecyclerView and keeps each ProductLNew's quoted price and
 * quantity in step with its row. Binding fills the fields, writes the shown price back to the
 * model and attaches a watcher. The watcher stores every price edit and checks it against the
 * product's MOP and MRP through validatePrice. Quantity changes go through a number picker and
 * redraw the whole list, while deletions are only reported to the SalesItemListener.
 * allPricesInRange lets the caller check the whole list at once.
 */
package com.lms.createorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanbetor.models.SalesItemListener;
import com.solvelix.rise.R;
import com.model.ProductLNew;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * The caller's own list: getProducts returns this same reference, so edits written by the
     * watchers and the picker are visible to the caller.
     */
    private ArrayList<ProductLNew> products;
    /**
     * Receives delete requests; the adapter never removes rows itself, so the caller must update
     * the list and refresh.
     */
    private SalesItemListener listener;
    private Context context;


    public ProductAdapter(Context context, ArrayList<ProductLNew> products,
                          SalesItemListener listener) {

         this.products = products;
         this.context=context;
        this.listener=listener;
    }



    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextInputLayout priceLayout;
        AutoCompleteTextView productNameInput;
        EditText productCodeInput;
        EditText priceInput;
        EditText quantityInput;
        EditText serialInput;
        Button deleteButton;
        RelativeLayout codeStatusLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productNameInput =  itemView.findViewById(R.id.autoCompleteTextView);
            productCodeInput = itemView.findViewById(R.id.input_pro_code);
            priceInput = itemView.findViewById(R.id.edit_input_price);
            quantityInput = itemView.findViewById(R.id.input_quantity);
            serialInput = itemView.findViewById(R.id.edit_input_serial);
            TextInputLayout serialLayout =  itemView.findViewById(R.id.ti_input_serial);
            deleteButton = itemView.findViewById(R.id.btn_delete_item);
            priceLayout = itemView.findViewById(R.id.ti_input_price);
            codeStatusLayout = itemView.findViewById(R.id.rl_code_status);
            // The code-status area is always hidden in this adapter.
            codeStatusLayout.setVisibility(View.GONE);
            TextInputLayout priceLayout = itemView.findViewById(R.id.ti_input_price);
            priceLayout.setHint(context.getString(R.string.unit_price));

        }
    }

    public ArrayList<ProductLNew> getProducts() {
        return products;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductLNew product = products.get(position);
        // Name, serial and quantity cannot be typed into; quantity only changes through the picker
        // set up by bindQuantityClick.
        UtilityFunctions.makeEditTextReadOnly(holder.productNameInput);
        UtilityFunctions.makeEditTextReadOnly(holder.serialInput);
        UtilityFunctions.makeEditTextReadOnly(holder.quantityInput);
        UtilityFunctions.setTextOrHide(holder.productNameInput, product.getProductName());
        UtilityFunctions.setTextOrHide(holder.productCodeInput, product.getProductCode());
        // Shows the quoted price when one exists and validates it; otherwise it falls back to the
        // MRP, with no validation on this path.
        if((AppUtils.isBlank(product.getQuotedPrice()))){
        UtilityFunctions.setTextOrHide(holder.priceInput, product.getLmsmrp());}
        else {
            UtilityFunctions.setTextOrHide(holder.priceInput, product.getQuotedPrice());
            validatePrice(holder,product.getQuotedPrice(),products.get(position).getLmsmop(),products.get(position).getLmsmrp());
        }
        // A blank quantity is displayed as "1".
        UtilityFunctions.setTextOrHide(holder.quantityInput, (AppUtils.isBlank(product.getProductQuantity())) ? "1" : product.getProductQuantity());
        UtilityFunctions.setTextOrHide(holder.serialInput, product.getSeri());
        bindQuantityClick(position, holder.quantityInput, holder.priceInput);
        bindDeleteButton(position, holder.deleteButton);
        // Copies the field's text back, so the model's quoted price matches what the price field
        // now shows after the MRP fallback.
        products.get(position).setQuotedPrice(holder.priceInput.getText().toString());
        holder.priceInput.setTag(position);
        holder.priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes only while the captured position is still inside the list, which may have
                // shrunk after a removal.
                if (products == null || position < products.size()) {
                    products.get(position).setQuotedPrice(s.toString());
                    if (AppUtils.isNotBlank(s.toString())) {
                        validatePrice(holder,s.toString(), products.get(position).getLmsmop(), products.get(position).getLmsmrp());

                    } else {
                        // An emptied price field shows the empty-price error instead of the range
                        // check.
                        holder.priceLayout.setErrorEnabled(true);
                        holder.priceLayout.setError(context.getString(R.string.empty_price_text));

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Stores the final text once more after the edit is applied.
                products.get(position).setQuotedPrice(s.toString());
            }
        });

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_product_item, parent, false));

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when earlier rows are removed.
        return position;
    }

    // Every row gets its own view type, so holders are never shared between rows.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The check runs MOP first, then MRP. With MOP 90 and MRP 120, a price of 85 shows the MOP
     * error, 130 shows the MRP error, and 100 clears the error.
     */
    private void validatePrice(ProductViewHolder holder, String price, String lmsMop, String mrp) {
        try {
            double qp = Double.parseDouble(price);
            double fmprice = Double.parseDouble(mrp);
            double fminp = Double.parseDouble(lmsMop);
            if (qp < fminp) {
                holder.priceLayout.setErrorEnabled(true);
                holder.priceLayout.setError(context.getString(R.string.mop_price_label));
            } else if (qp > fmprice) {
                holder.priceLayout.setErrorEnabled(true);
                holder.priceLayout.setError(context.getString(R.string.mrp_price_label));
            } else if (qp >= fminp && qp <= fmprice) {
                holder.priceLayout.setErrorEnabled(false);
                holder.priceLayout.setError(null);
            }

        } catch (Exception exception) {
            // Any value that fails to parse leaves the previous error state unchanged.
            exception.printStackTrace();
        }}

    /**
     * The click handler keeps the position from bind time and passes it with a null item to
     * onItemRemoved; out-of-range positions or a missing button get no handler.
     */
    private void bindDeleteButton(final int position, Button deleteButton) {
        if (position >= 0 && position < products.size()) {
            if(deleteButton==null)
                return;

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemRemoved(position, null);

                }
            });

        }
    }

    private void bindQuantityClick(final int position, EditText inputQuantity, EditText price) {
        if (inputQuantity == null)
            return;

        try {
            // A quantity that is not numeric is reset to "1" in the model before the picker is
            // wired up.
            if (!AppUtils.isNumericString(products.get(position).getProductQuantity())) {
                products.get(position).setProductQuantity("1");

            }

        } catch (RuntimeException e) {
            e.printStackTrace();

        }

        inputQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity for this cast. The picker offers values from 1
                // to 100, starting at 1.
                NumberPickerHelper.show((Activity) context, context.getString(R.string.please_select_product_quantity),
                        String.valueOf(1), 1, 100, 28,
                        4, new PickerCallback() {
                            @Override
                            public void onConfirm(NumberPickerDialog numberPicker, String result) {
                                        // Stores the picked quantity as a string and redraws every
                                        // row, so the quantity field rebinds from the model.
                                        products.get(position).setProductQuantity(result);
                                        notifyDataSetChanged();
                                        numberPicker.dismiss();


                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return products == null ? 0 : products.size();
    }

    /**
     * Returns true only when the list is non-empty and every product's quoted price lies between
     * its MOP and MRP, inclusive. A null list, an empty list or a null element returns false.
     */
    public boolean allPricesInRange() {
        boolean status = false;
        if (products != null && products.size() != 0) {
            int reachableItems = 0;
            for (ProductLNew p : products) {
                if (p == null) {
                    status = false;
                    break;
                }

                // An empty quoted price is treated as 0.0 rather than rejected, so it passes only
                // if the MOP is zero or negative.
                double qp = 0.0D;
                double fmprice;
                double fminp;
                try {
                    if (!TextUtils.isEmpty(p.getQuotedPrice()))
                        qp = Double.parseDouble(p.getQuotedPrice());

                    // A blank or non-numeric MRP, MOP or quoted price makes the check return false.
                    fmprice = Double.parseDouble(p.getLmsmrp());
                    fminp = Double.parseDouble(p.getLmsmop());
                } catch (NumberFormatException | NullPointerException e) {
                    return false;
                }
                // For example, MOP 90, MRP 120 and quoted 120 counts as in range, while quoted 121
                // does not.
                if (qp >= fminp && qp <= fmprice)
                    ++reachableItems;
            }
            status = reachableItems == products.size();
        }
        return status;
    }
}
