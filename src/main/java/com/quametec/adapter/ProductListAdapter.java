/*
 * Binds a fixed list of product lines into two-column rows: the first cell shows the category and
 * the second the quantity, with the currency symbol in front when the category is SCA. The list is
 * kept exactly as passed to the constructor and never replaced, so binding and getItemCount read
 * the same list the caller holds.
 */
package com.quametec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.quametec.response.NewInvoiceProdList;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    Activity activity;
    List<NewInvoiceProdList> products;

    public ProductListAdapter(Activity activity, List<NewInvoiceProdList> products) {
        this.activity = activity;
        this.products = products;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

   public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView cellOne, cellTwo;

        public ProductViewHolder(View v) {
            super(v);
            cellOne = (TextView) v.findViewById(R.id.tx_cell_one);
            cellTwo = (TextView) v.findViewById(R.id.tx_cell_two);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_two_cells, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        NewInvoiceProdList object=products.get(position);
        holder.cellOne.setText(object.getPrdCategory());
        // The category comparison ignores case, so "sca" also gets the symbol; e.g. a quantity of
        // 40 shows as the inr_symbol string, a space and 40.
        if(object.getPrdCategory().equalsIgnoreCase("SCA"))
        {
            String country=activity.getString(R.string.inr_symbol);
            String amount=object.getQty();
            holder.cellTwo.setText(country+" "+amount);
        }
        else {
            holder.cellTwo.setText(object.getQty());
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is reused only at that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
