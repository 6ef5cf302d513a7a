/*
 * Shows a list of VacuumCleanerModel items using the same row layout as the purifier list. The
 * fields tvAvgSale and tvAvgPrice are stored in the model as QtyPerMonthAllBrand and
 * QtyPerMonthKent, and tvBrand as MajorBrand. In read-only mode the row is disabled and only
 * displays values. In edit mode each bind attaches three TextWatchers that write typed values
 * straight into the caller's list. The holder keeps those watchers so a recycled row can detach
 * them before it is refilled.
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

import com.cyrirex.request.VacuumCleanerModel;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.List;

public class VCProductDealingAdapter extends RecyclerView.Adapter<VCProductDealingAdapter.CustomViewHolder> {

    /**
     * Used to inflate rows and as the context for toasts.
     */
    private Activity activity;
    /**
     * Shared with the caller: watchers update its items in place, and the caller reads the results
     * from it.
     */
    private List<VacuumCleanerModel> models;
    /**
     * Fixed at construction, so a row disabled in read-only mode is never enabled again.
     */
    boolean readOnly;

    public VCProductDealingAdapter(Activity activity, List<VacuumCleanerModel> models, boolean readOnly) {
        this.activity = activity;
        this.readOnly = readOnly;
        this.models = models;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_row_brand_deals, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Disables the view and every descendant, depth first; setEnabled on a group alone would leave
     * the EditTexts editable.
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
        if (readOnly) {
            // Values are shown through String.valueOf, so 0 appears as "0" here, while edit mode
            // blanks it.
            setEnabledRecursive(holder.rl_parent, false);
            holder.tvCategory.setText(models.get(position).getProductName());
            holder.tvAvgSale.setText(String.valueOf(models.get(position).getQtyPerMonthAllBrand()));
            holder.tvAvgPrice.setText(String.valueOf(models.get(position).getQtyPerMonthKent()));
            holder.tvBrand.setText(models.get(position).getMajorBrand());
        } else {
            holder.tvCategory.setText(models.get(position).getProductName());

            // Watchers from the previous bind are removed before the fields are filled, so recycled
            // holders only write to the current position.
            holder.tvAvgSale.removeTextChangedListener(holder.saleWatcher);
            holder.tvAvgPrice.removeTextChangedListener(holder.priceWatcher);
            holder.tvBrand.removeTextChangedListener(holder.brandWatcher);
            // Null or 0 gives an empty field, and 40 gives "40". No watcher is attached yet, so
            // loading the values writes nothing back.
            holder.tvAvgSale.setText(models.get(position).getQtyPerMonthAllBrand() == null || models.get(position).getQtyPerMonthAllBrand() == 0 ? "" : String.valueOf(models.get(position).getQtyPerMonthAllBrand()));
            holder.tvAvgPrice.setText(models.get(position).getQtyPerMonthKent() == null || models.get(position).getQtyPerMonthKent() == 0 ? "" : String.valueOf(models.get(position).getQtyPerMonthKent()));
            holder.tvBrand.setText(models.get(position).getMajorBrand());

            // Captures this bind's position and holder; only the watchers attached in this bind
            // are live on the row.
            holder.saleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text stores 0 and prompts. A leading "0", as in "0" or "07", clears
                    // the field, which calls this method again with empty text, so the model gets
                    // 0. Other text is parsed. If Integer.parseInt throws, as for "99999999999",
                    // the model keeps its old value and a toast shows.
                    if (s == null || s.toString().isEmpty()) {
                        models.get(position).setQtyPerMonthAllBrand(0);
                        UtilityFunctions.showToast(activity, "Please enter Average Sale");
                    } else if (s.toString().startsWith("0")) {
                        holder.tvAvgSale.setText("");
                        UtilityFunctions.showToast(activity, "Average Sale cannot be zero");
                    } else {
                        try {
                            models.get(position).setQtyPerMonthAllBrand(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException e) {
                            UtilityFunctions.showToast(activity, "Average Sale cannot be more than 1000");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Does not change the model: a value such as "1500" is already stored, and
                    // this only shows a toast because it exceeds 1000.
                    if (s == null && AppUtils.isBlank(s.toString())) {
                        UtilityFunctions.showToast(activity, "Please enter Average Sale");
                    }else if (!s.toString().equals("") && Double.parseDouble(s.toString()) > 1000){
                        UtilityFunctions.showThrottledToastIfActive(activity,"Average Sale cannot be more than 1000");
                    }
                }
            };
            holder.tvAvgSale.addTextChangedListener(holder.saleWatcher);

            // Same rules as the sale watcher, writing QtyPerMonthKent and warning above 15000.
            holder.priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null || s.toString().isEmpty()) {
                        models.get(position).setQtyPerMonthKent(0);
                        UtilityFunctions.showToast(activity, "Please enter Average Price");
                    } else if (s.toString().startsWith("0")) {
                        holder.tvAvgPrice.setText("");
                        UtilityFunctions.showToast(activity, "Average Price cannot be zero");
                    } else {
                        try {
                            models.get(position).setQtyPerMonthKent(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException e) {
                            UtilityFunctions.showToast(activity, "Average price equal and below 15000");
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // For example, "16000" is already stored by onTextChanged; here only a toast
                    // reports that it exceeds 15000.
                    if (s == null && AppUtils.isBlank(s.toString())) {
                        UtilityFunctions.showToast(activity, "Please enter Average Price");
                    }else if (!s.toString().equals("") && Double.parseDouble(s.toString()) > 15000){
                        UtilityFunctions.showThrottledToastIfActive(activity,"Average price equal and below 15000");
                    }
                }
            };
            holder.tvAvgPrice.addTextChangedListener(holder.priceWatcher);

            // Stores the brand as typed; clearing the field stores "" and prompts.
            holder.brandWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null || s.toString().isEmpty()) {
                        models.get(position).setMajorBrand("");
                        UtilityFunctions.showToast(activity, "Please enter Major Brand");
                    } else {
                        models.get(position).setMajorBrand(s.toString());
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
        // Read on every call, so changes to the shared list take effect once the adapter is
        // notified.
        return models.size();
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
         * Null until the first edit-mode bind; kept so the next bind can detach them.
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
