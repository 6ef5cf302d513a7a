/*
 * Shows one editable row per survey product and writes each edit straight back into that product.
 * For each row, onBindViewHolder fills the category label and attaches three text watchers:
 * average monthly sale, average price and major brand. Each watcher validates the text and stores
 * it in the product at the bound position. The product list is shared with the caller, which sees
 * the entered values by reading its own list. The watchers are stored on the holder so that a
 * rebind can detach them before attaching new ones.
 */
package com.cyrirex;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.request.SCASurveyProducts;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.List;

public class ProductDealingAdapter extends RecyclerView.Adapter<ProductDealingAdapter.CustomViewHolder> {

    /**
     * The caller's list, not a copy. Every watcher writes into these elements, so the caller reads
     * the results from its own list.
     */
    private List<SCASurveyProducts> products;
    private Activity activity;

    public ProductDealingAdapter(Activity activity, List<SCASurveyProducts> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public ProductDealingAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_row_brand_deals, viewGroup, false);
        return new ProductDealingAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {

        // The label shows the product's major brand, while the editable tvBrand field feeds
        // setProductType.
        holder.tvCategory.setText(products.get(position).getMajorBrand());

        // Watchers from the previous bind are removed before new ones are added, so a reused row
        // only updates the product it is bound to now.
        holder.tvAvgSale.removeTextChangedListener(holder.avgSaleWatcher);
        holder.avgSaleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text that is not empty and does not start with "0" is parsed and stored. Typing
                // "0" clears the field, which fires this watcher again with empty text, so the
                // product is set to 0 and the "Please enter" toast follows the zero toast.
                if(charSequence!=null && !charSequence.toString().isEmpty())
                {
                    if(charSequence.toString().startsWith("0"))
                    {
                        holder.tvAvgSale.setText("");
                        UtilityFunctions.showToast( activity,"Average Sale cannot be zero");
                    }
                    else
                    {
                        try {
                            // If parseInt fails, for example on "3000000000", which is past the
                            // int range, the product keeps its earlier value. A value such as
                            // "1500" parses and is stored here.
                            products.get(position).setSaleQtyPerMonth(Integer.parseInt(charSequence.toString()));
                        } catch (NumberFormatException e) {
                            UtilityFunctions.showToast( activity,"Average Sale cannot be more than 1000");
                        }
                    }
                }
                else
                {
                    products.get(position).setSaleQtyPerMonth(0);
                    UtilityFunctions.showToast( activity,"Please enter Average Sale");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if(editable==null && AppUtils.isBlank(editable.toString())) {
                    UtilityFunctions.showToast( activity,"Please enter Average Sale");
                }else if(!editable.toString().equals("") && Double.parseDouble(editable.toString())>1000) {
                    UtilityFunctions.showThrottledToastIfActive(activity,"Average Sale cannot be more than 1000");
                }
            }
        };
        holder.tvAvgSale.addTextChangedListener(holder.avgSaleWatcher);

        holder.tvAvgPrice.removeTextChangedListener(holder.avgPriceWatcher);
        holder.avgPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This follows the same rules as the sale field: a leading "0" clears the field
                // and re-enters this watcher with empty text, which stores 0.
                if(charSequence!=null && !charSequence.toString().isEmpty())
                {
                    if(charSequence.toString().startsWith("0"))
                    {
                        holder.tvAvgPrice.setText("");
                        UtilityFunctions.showToast( activity,"Average Price cannot be zero");
                    }
                    else
                    {
                        try {
                            // A number that fails to parse leaves the earlier price in place. A
                            // parsable value over 15000, such as "20000", is still stored here.
                            products.get(position).setAveragePrice(Integer.parseInt(charSequence.toString()));
                        } catch (NumberFormatException e) {
                            UtilityFunctions.showToast( activity,"Average price equal and below 15000");
                        }
                    }
                }
                else
                {
                    products.get(position).setAveragePrice(0);
                    UtilityFunctions.showToast( activity,"Please enter Average Price");
                }

            }
            @Override
            public void afterTextChanged(Editable editable) {

                if(editable==null && AppUtils.isBlank(editable.toString())) {
                    UtilityFunctions.showToast( activity,"Please enter Average Price");
                }else if(!editable.toString().equals("") && Double.parseDouble(editable.toString())>15000) {

                    // This warns about values above 15000, for example "15001". It does not undo
                    // the value already stored.
                    UtilityFunctions.showThrottledToastIfActive(activity,"Average price equal and below 15000");
                }
            }
        };
        holder.tvAvgPrice.addTextChangedListener(holder.avgPriceWatcher);

        holder.tvBrand.removeTextChangedListener(holder.brandWatcher);
        holder.brandWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text is stored as the product type as it stands. Clearing the
                // field stores "" and asks for the brand.
                if(charSequence!=null && !charSequence.toString().isEmpty())
                {
                    products.get(position).setProductType(charSequence.toString());
                }
                else
                {
                    products.get(position).setProductType("");
                    UtilityFunctions.showToast(activity,"Please enter Major Brand");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.tvBrand.addTextChangedListener(holder.brandWatcher);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return products.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategory)
        TextView tvCategory;

        @BindView(R.id.tvAvgSale)
        EditText tvAvgSale;

        @BindView(R.id.tvAvgPrice)
        EditText tvAvgPrice;

        @BindView(R.id.tvBrand)
        EditText tvBrand;

        /**
         * These hold the watchers of the current bind, so that the next bind of this reused view
         * can remove exactly those watchers.
         */
        TextWatcher avgSaleWatcher;
        TextWatcher avgPriceWatcher;
        TextWatcher brandWatcher;

        CustomViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView. The Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);

        }
    }
}
