/*
 * Lists SCASurveyProduct items as display-only rows. Each row shows the product name in a checked,
 * disabled checkbox. A product named "Others", in any letter case, also shows its free text in a
 * disabled field. Nothing is ever written back to the list.
 */
package com.cyrirex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.request.SCASurveyProduct;
import com.solvelix.rise.R;

import java.util.List;

public class ScaProductViewAdapter extends RecyclerView.Adapter<ScaProductViewAdapter.CustomViewHolder> {

    private Activity activity;
    /**
     * Read only by position on each bind, and its size gives the row count.
     */
    private List<SCASurveyProduct> products;

    public ScaProductViewAdapter(Activity activity, List<SCASurveyProduct> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_sca_product_row, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Applies the enabled flag to the view and every descendant; for a single EditText this only
     * disables that view.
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
        holder.cbProduct.setText(products.get(position).getProductName());
        // Checked and disabled on every bind, so the user can never change it.
        holder.cbProduct.setChecked(true);
        holder.cbProduct.setEnabled(false);

        // Visibility is set in both branches, so a recycled row that showed the field for "Others"
        // hides it for any other product.
        if (products.get(position).getProductName().equalsIgnoreCase("Others")) {
            holder.etOtherText.setVisibility(View.VISIBLE);
            setEnabledRecursive(holder.etOtherText, false);
            holder.etOtherText.setText(products.get(position).getOtherProductName());
        }else {
            holder.etOtherText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbProduct)
        CheckBox cbProduct;
        @BindView(R.id.etOtherText)
        EditText etOtherText;


        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
