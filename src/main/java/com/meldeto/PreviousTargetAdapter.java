/*
 * Lists ProductsTargetList entries in row_view_targetadapter rows, showing a product name, who
 * estimated the target, what was achieved and, depending on mode and subMode, the previous target.
 * The item holds no name: getProductName maps its product code through the product list that
 * UserPreference keeps. The holder hides the input and divider views of the layout when it is
 * created, so these rows are display-only.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.ProductL;
import com.model.ProductsTargetList;
import com.utils.AppUtils;
import com.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

public class PreviousTargetAdapter extends RecyclerView.Adapter<PreviousTargetAdapter.TargetViewHolder> {
    AppCompatActivity activity;
    ArrayList<ProductsTargetList> items;

    /**
     * Both flags are fixed by the constructor and only decide whether previousTargetText gets a
     * value in onBindViewHolder.
     */
    int mode = 0, subMode = 0;

    public PreviousTargetAdapter(AppCompatActivity activity, ArrayList<ProductsTargetList> items, int mode, int subMode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        this.subMode = subMode;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Walks the product list in order and returns the name of the first entry whose code matches
     * ignoring case, so code "ab12" matches "AB12"; with no match it returns an empty string.
     */
    public String getProductName(String productCode) {
        String productName = "";

        // The shared dropdown data is read again on every call, so each bound row costs one scan
        // of the product list.
        List<ProductL> productList = UserPreference.getInstance(activity).getDropDownServiceData().getProductList();

        for (ProductL item: productList) {
            if (item.getProductCode().equalsIgnoreCase(productCode)) {
                productName = item.getProductName();
                break;
            }
        }

        return productName;
    }

    @Override
    public void onBindViewHolder(@NonNull final TargetViewHolder holder, final int position) {
        try {
            ProductsTargetList item = items.get(position);

            UserPreference.getInstance(activity).getUserData();

            // Rows with a blank product code are skipped entirely and keep whatever texts the
            // holder already shows.
            if (AppUtils.isNotBlank(item.getProductCode())) {
                holder.targetCategoryText.setText(getProductName(item.getProductCode()));

                // A blank or missing estimator or achievement shows "NA".
                if (AppUtils.isNotBlank(item.getEstimatedTargetBy()))
                    holder.estimatedByText.setText(item.getEstimatedTargetBy());
                else
                    holder.estimatedByText.setText("NA");

                if (item.getEstimationAchieved() != null && AppUtils.isNotBlank(item.getEstimationAchieved()))
                    holder.targetAchieveText.setText(item.getEstimationAchieved());
                else
                    holder.targetAchieveText.setText("NA");

                // The previous target is filled when mode is 0 with any subMode, or when mode is
                // anything else and subMode is 1. Mode 2 with subMode 0, for example, leaves
                // previousTargetText untouched.
                if (mode == 0) {
                    if (subMode == 0) {
                        if (AppUtils.isNotBlank(item.getEstimatedTarget()))
                            holder.previousTargetText.setText(item.getEstimatedTarget());
                        else
                            holder.previousTargetText.setText("NA");
                    } else {
                        if (AppUtils.isNotBlank(item.getEstimatedTarget()))
                            holder.previousTargetText.setText(item.getEstimatedTarget());
                        else
                            holder.previousTargetText.setText("NA");
                    }
                } else {
                    if (subMode == 1) {
                        if (AppUtils.isNotBlank(item.getEstimatedTarget()))
                            holder.previousTargetText.setText(item.getEstimatedTarget());
                        else
                            holder.previousTargetText.setText("NA");
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public PreviousTargetAdapter.TargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_targetadapter, parent, false);
        return new PreviousTargetAdapter.TargetViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so holders are not recycled across
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class TargetViewHolder extends RecyclerView.ViewHolder {
        TextView targetCategoryText, estimatedByText, targetAchieveText, previousTargetText;
        EditText retailerTargetInput;
        View categoryView, estimatedByView, previousTargetView, retailerTargetView;

        public TargetViewHolder(View itemView) {
            super(itemView);

            retailerTargetInput = itemView.findViewById(R.id.et_retailer_target);

            targetCategoryText = itemView.findViewById(R.id.tx_target_category);
            estimatedByText = itemView.findViewById(R.id.txt_target_estimated_by);
            targetAchieveText = itemView.findViewById(R.id.txt_target_achieve);
            previousTargetText = itemView.findViewById(R.id.txt_previous_target);

            categoryView = itemView.findViewById(R.id.view_target_category);
            previousTargetView = itemView.findViewById(R.id.view_previous_target);
            retailerTargetView = itemView.findViewById(R.id.view_retailer_target);
            estimatedByView = itemView.findViewById(R.id.view_target_estimated_by);

            // The retailer input and the category, previous-target, retailer-target and
            // estimated-by views are hidden once here, and previousTargetText is forced visible.
            // Binding never changes these, so every row keeps this layout.
            retailerTargetInput.setVisibility(View.GONE);
            categoryView.setVisibility(View.GONE);
            previousTargetText.setVisibility(View.VISIBLE);
            previousTargetView.setVisibility(View.GONE);
            retailerTargetView.setVisibility(View.GONE);
            estimatedByView.setVisibility(View.GONE);


        }
    }
}
