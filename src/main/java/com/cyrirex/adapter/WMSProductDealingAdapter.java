/*
 * Binds each WMSModel to a row of three edit fields and writes typed values straight back into
 * that model. In view mode a row only shows the stored values in disabled fields. In edit mode
 * onBindViewHolder attaches fresh Watcher instances tied to the row's model, and each Watcher
 * checks the text on every change and reports problems by toast. The holder keeps its current
 * watchers so the next bind can detach them.
 */
package com.cyrirex.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.request.WMSModel;
import com.solvelix.rise.R;
import com.utils.UtilityFunctions;

import java.util.List;

/**
 * Water-softener (WMS) rows of the VC survey, as VCProductDealingAdapter does for vacuum cleaners:
 * average sale, own-brand quantity and major brand per product, or read-only in view mode.
 */
public class WMSProductDealingAdapter extends RecyclerView.Adapter<WMSProductDealingAdapter.CustomViewHolder> {

    private Activity activity;
    private List<WMSModel> models;
    /**
     * Fixed at construction, this flag chooses for every row between the display branch and the
     * editing branch of onBindViewHolder.
     */
    boolean readOnly;

    public WMSProductDealingAdapter(Activity activity, List<WMSModel> models, boolean readOnly) {
        this.activity = activity;
        this.readOnly = readOnly;
        this.models = models;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(activity).inflate(R.layout.custom_row_brand_deals, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        WMSModel model = models.get(position);
        holder.tvCategory.setText(model.getProductName());
        // The display branch sets the stored quantities and brand as text and returns before any
        // watcher is attached.
        if (readOnly) {
            holder.tvAvgSale.setText(String.valueOf(model.getQtyPerMonthAllBrand()));
            holder.tvAvgPrice.setText(String.valueOf(model.getQtyPerMonthKent()));
            holder.tvBrand.setText(model.getMajorBrand());
            holder.tvAvgSale.setEnabled(false);
            holder.tvAvgPrice.setEnabled(false);
            holder.tvBrand.setEnabled(false);
            return;
        }
        // Recycled holders still carry the previous row's watchers, so detaching them first keeps
        // edits in this row out of another model.
        holder.tvAvgSale.removeTextChangedListener(holder.saleWatcher);
        holder.tvAvgPrice.removeTextChangedListener(holder.priceWatcher);
        holder.tvBrand.removeTextChangedListener(holder.brandWatcher);
        holder.saleWatcher = new Watcher(holder.tvAvgSale, "Average Sale") {
            void set(Integer value) { model.setQtyPerMonthAllBrand(value); }
        };
        holder.priceWatcher = new Watcher(holder.tvAvgPrice, "Average Price") {
            void set(Integer value) { model.setQtyPerMonthKent(value); }
        };
        // A null name makes Watcher treat the field as free text; set ignores its argument and
        // copies the field's current text, even when it is empty.
        holder.brandWatcher = new Watcher(holder.tvBrand, null) {
            void set(Integer value) { model.setMajorBrand(holder.tvBrand.getText().toString()); }
        };
        holder.tvAvgSale.addTextChangedListener(holder.saleWatcher);
        holder.tvAvgPrice.addTextChangedListener(holder.priceWatcher);
        holder.tvBrand.addTextChangedListener(holder.brandWatcher);
    }

    /** A number must not be empty or start with 0; the brand only must not be empty. */
    private abstract class Watcher implements TextWatcher {
        private final EditText field;
        private final String name;

        Watcher(EditText field, String name) {
            this.field = field;
            this.name = name;
        }

        abstract void set(Integer value);

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text stores 0 for a number field, or the empty brand, and asks for a value.
            if (s.toString().isEmpty()) {
                set(name == null ? null : 0);
                UtilityFunctions.showToast(activity, "Please enter " + (name == null ? "Major Brand" : name));
            } else if (name != null && s.toString().startsWith("0")) {
                field.setText("");
                UtilityFunctions.showToast(activity, name + " cannot be zero");
            } else {
                try {
                    set(name == null ? null : Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    UtilityFunctions.showToast(activity, "Please enter valid " + name);
                }
            }
        }

        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Holds the row's views and the watchers now attached to them, which are null until the first
     * edit-mode bind.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;
        EditText tvAvgSale, tvAvgPrice, tvBrand;
        TextWatcher saleWatcher, priceWatcher, brandWatcher;

        CustomViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            tvAvgSale = itemView.findViewById(R.id.tvAvgSale);
            tvAvgPrice = itemView.findViewById(R.id.tvAvgPrice);
            tvBrand = itemView.findViewById(R.id.tvBrand);
        }
    }
}
