/*
 * Lists interested products with code, name and a quantity that is picked from a number dialog
 * rather than typed. Binding fills each row and shows a delete button only when editable. Quantity
 * taps open the picker, which writes the chosen value into both the field and the product at that
 * position, so getProducts returns the edited quantities. Delete taps go through the holder to the
 * ProductClickListener with the holder's adapter position.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.request.InterestedProduct;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InterestedProductAdapter extends RecyclerView.Adapter<InterestedProductAdapter.ProductViewHolder> {
    private Context context;
    private ArrayList<InterestedProduct> products;
    /**
     * Defaults to true. setEditable changes it without a refresh, so it applies only to rows bound
     * afterwards.
     */
    private boolean editable = true;
    public ProductClickListener listener;


    public InterestedProductAdapter(Context context, ArrayList<InterestedProduct> products, ProductClickListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    /**
     * Starts the picker from the field's current text when it is numeric, else from 0. On confirm,
     * the value is stored at the position captured when the row was bound. Dismiss and cancel
     * leave both the field and the product unchanged.
     */
    private void showQuantityPicker(final EditText editText, final String title, final int position) {
        String currText = "0";
        if (AppUtils.isNumericString(editText.getText().toString())) {
            currText = editText.getText().toString();
        }
        NumberPickerHelper.show((Activity) context, title, currText, 0, 101, 28, 4, new PickerCallback() {
            @Override
            public void onConfirm(NumberPickerDialog dialog, String selectedValue) {
                editText.setText(selectedValue);
                products.get(position).setQuantity(selectedValue);
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public ArrayList<InterestedProduct> getProducts() {
        return products;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        try {
            InterestedProduct product = products.get(position);
            holder.codeText.setText(product.getProductCode());
            holder.nameText.setText(product.getProductName());
            holder.quantityText.setText(product.getQuantity());
            // A disabled field does not deliver clicks, so turning editing off also stops the
            // quantity picker from opening.
            holder.quantityText.setEnabled(editable);
            if (editable) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else
                holder.deleteButton.setVisibility(View.GONE);
            // This replaces the holder's own click listener on the quantity field. Quantity taps
            // therefore open the picker and do not reach ProductClickListener, while the delete
            // button keeps the holder's listener.
            holder.quantityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQuantityPicker(holder.quantityText, "Select Quantity", position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_product_quality_prospects, parent, false);
        return new ProductViewHolder(itemView, listener);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView codeText, nameText;
        RelativeLayout deleteButton;
        final EditText quantityText;

        public ProductViewHolder(View itemView, ProductClickListener listener) {
            super(itemView);

            final WeakReference<ProductClickListener> listenerRef = new WeakReference<>(listener);
            codeText = itemView.findViewById(R.id.tv_product_code);
            nameText = itemView.findViewById(R.id.tv_product_name);
            quantityText = itemView.findViewById(R.id.et_quantity);
            deleteButton = itemView.findViewById(R.id.btn_delete_item);
            // The field is made read-only so the picker is the only way to change the quantity.
            UtilityFunctions.makeEditTextReadOnly(quantityText);

            quantityText.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

        }

        /**
         * listener here is the adapter's field, not the constructor parameter. getAdapterPosition
         * gives the row's current position, or RecyclerView.NO_POSITION while the holder has no
         * adapter position.
         */
        @Override
        public void onClick(final View v) {
            if (v.getId() == quantityText.getId()) {
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
            if (v.getId() == deleteButton.getId()) {
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    public interface ProductClickListener {
        void onItemClick(View view, int position);
    }

}
