/*
 * Shows a list of ROWaterPurifierModel items as RecyclerView rows. Each row has a product name,
 * two numeric fields and a brand field; the numeric fields are the views tvAvgSale and tvAvgPrice,
 * stored in the model as QtyPerMonthAllBrand and QtyPerMonthOwnBrand. In read-only mode the whole
 * row is disabled and only shows model values. Otherwise each bind attaches TextWatchers that
 * write what is typed straight back into the list given to the constructor, so the caller reads
 * the input from that same list. The holder keeps its three watchers so the next bind of a
 * recycled row can detach them before refilling the fields.
 */
package com.cyrirex.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.request.ROWaterPurifierModel;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.List;

public class ROProductDealingAdapter extends RecyclerView.Adapter<ROProductDealingAdapter.CustomViewHolder> {

    /**
     * Used to inflate rows and as the context for every toast.
     */
    private Activity activity;
    /**
     * Shared with the caller rather than copied: watchers change its items in place, and
     * getItemCount reads its size on every call.
     */
    private List<ROWaterPurifierModel> purifiers;
    /**
     * Set once in the constructor; it selects display-only or editable binding for every row.
     */
    boolean readOnly;

    public ROProductDealingAdapter(Activity activity, List<ROWaterPurifierModel> purifiers, boolean readOnly) {
        this.activity = activity;
        this.readOnly = readOnly;
        this.purifiers = purifiers;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_row_brand_deals, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Applies the flag to the view and then to every descendant, depth first. Calling setEnabled
     * on a ViewGroup does not reach its children, so without the recursion the EditTexts would
     * stay editable.
     */
    private void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Rows are disabled here and never re-enabled; this holds because readOnly cannot change
        // after construction. Values go through String.valueOf, so a count of 0 appears as "0",
        // whereas edit mode shows an empty field.
        if (readOnly) {
            setEnabledRecursive(holder.rl_parent,false);
            holder.tvCategory.setText(purifiers.get(position).getProductName());
            holder.tvAvgSale.setText(String.valueOf(purifiers.get(position).getQtyPerMonthAllBrand()));
            holder.tvAvgPrice.setText(String.valueOf(purifiers.get(position).getQtyPerMonthOwnBrand()));
            holder.tvBrand.setText(purifiers.get(position).getMajorBrand());
        } else {
            holder.tvCategory.setText(purifiers.get(position).getProductName());

            // Watchers from the previous bind are removed before the fields are filled, so a
            // recycled holder only writes to the position it is bound with now.
            holder.tvAvgSale.removeTextChangedListener(holder.saleWatcher);
            holder.tvAvgPrice.removeTextChangedListener(holder.priceWatcher);
            holder.tvBrand.removeTextChangedListener(holder.brandWatcher);
            // A null or 0 count is shown as an empty field (25 shows "25", 0 shows ""). These
            // setText calls run before the new watchers are attached, so filling the fields does
            // not write back into the model.
            holder.tvAvgSale.setText(purifiers.get(position).getQtyPerMonthAllBrand() == null || purifiers.get(position).getQtyPerMonthAllBrand() == 0 ? "" : String.valueOf(purifiers.get(position).getQtyPerMonthAllBrand()));
            holder.tvAvgPrice.setText(purifiers.get(position).getQtyPerMonthOwnBrand() == null || purifiers.get(position).getQtyPerMonthOwnBrand() == 0 ? "" : String.valueOf(purifiers.get(position).getQtyPerMonthOwnBrand()));
            holder.tvBrand.setText(purifiers.get(position).getMajorBrand());

            // Each watcher captures this bind's position and holder; the old watchers were
            // detached above, so only these fire for the row.
            holder.saleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text stores 0 and asks for a value. Text starting with "0" (for
                    // example "0" or "05") is cleared, and the clearing calls this method again
                    // with empty text, so the model ends at 0. Any other text is parsed. Text that
                    // Integer.parseInt rejects, such as "99999999999", which is beyond int range,
                    // leaves the model's previous value and shows a toast.
                    if (s == null || s.toString().isEmpty()) {
                        purifiers.get(position).setQtyPerMonthAllBrand(0);
                        UtilityFunctions.showToast(activity, "Please enter Average Sale");
                    } else if (s.toString().startsWith("0")) {
                        holder.tvAvgSale.setText("");
                        UtilityFunctions.showToast(activity, "Average Sale cannot be zero");
                    } else {
                        try {
                            purifiers.get(position).setQtyPerMonthAllBrand(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException e) {
                            UtilityFunctions.showToast(activity, "Average Sale cannot be more than 1000");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only warns and never changes the model. For example, "1200" was already
                    // stored by onTextChanged, and here it only produces a toast through
                    // showThrottledToastIfActive because it exceeds 1000.
                    if (s == null && AppUtils.isBlank(s.toString())) {
                        UtilityFunctions.showToast(activity, "Please enter Average Sale");
                    }else if (!s.toString().equals("") && Double.parseDouble(s.toString()) > 1000){
                        UtilityFunctions.showThrottledToastIfActive(activity,"Average Sale cannot be more than 1000");
                    }
                }
            };
            holder.tvAvgSale.addTextChangedListener(holder.saleWatcher);

            // Follows the same rules as the sale watcher, but writes QtyPerMonthOwnBrand and warns
            // above 15000.
            holder.priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null || s.toString().isEmpty()) {
                        purifiers.get(position).setQtyPerMonthOwnBrand(0);
                        UtilityFunctions.showToast(activity, "Please enter Average Price");
                    } else if (s.toString().startsWith("0")) {
                        holder.tvAvgPrice.setText("");
                        UtilityFunctions.showToast(activity, "Average Price cannot be zero");
                    } else {
                        try {
                            purifiers.get(position).setQtyPerMonthOwnBrand(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException e) {
                            UtilityFunctions.showToast(activity, "Average price equal and below 15000");
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null && AppUtils.isBlank(s.toString())) {
                        UtilityFunctions.showToast(activity, "Please enter Average Price");
                    }else if (!s.toString().equals("") && Double.parseDouble(s.toString()) > 15000){
                        UtilityFunctions.showThrottledToastIfActive(activity,"Average price equal and below 15000");
                    }
                }
            };
            holder.tvAvgPrice.addTextChangedListener(holder.priceWatcher);

            // Stores the brand exactly as typed; clearing the field stores "" and asks for a
            // value.
            holder.brandWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null || s.toString().isEmpty()) {
                        purifiers.get(position).setMajorBrand("");
                        UtilityFunctions.showToast(activity, "Please enter Major Brand");
                    } else {
                        purifiers.get(position).setMajorBrand(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.tvBrand.addTextChangedListener(holder.brandWatcher);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the live list, so a caller that changes the list must notify the
        // adapter.
        return purifiers.size();
    }

    /**
     * Holds the row's views and the watchers attached by the last edit-mode bind.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tvAvgSale)
        EditText tvAvgSale;
        @BindView(R.id.tvAvgPrice)
        EditText tvAvgPrice;
        @BindView(R.id.tvBrand)
        EditText tvBrand;
        @BindView(R.id.rl_parent)
        RelativeLayout rl_parent;
        /**
         * These start null and are set by each edit-mode bind, so the next bind can detach them.
         */
        TextWatcher saleWatcher;
        TextWatcher priceWatcher;
        TextWatcher brandWatcher;

        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
