/*
 * Backs a filterable list of products whose rows read product code, a dash and product name; a
 * click reports the product and its position to an ItemClickListener. The constructor copies the
 * starting items into originalItems, which every filter pass searches by name, case-insensitively.
 * The matches replace the contents of the adapter's list through clear() and addAll(). Because
 * ArrayAdapter keeps the list it is given, items is that same list, so getView and clicks read the
 * filtered rows.
 */
package com.quametec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvelix.rise.R;
import com.model.ProductLNew;
import com.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductSearchAdapter extends ArrayAdapter<ProductLNew> {
    private List<ProductLNew> items;
    /**
     * Snapshot taken at construction; filtering always searches it, so later changes to the
     * caller's list are not searched.
     */
    private List<ProductLNew> originalItems;
    private List<ProductLNew> filteredItems;
    private Context context;
    private int layoutResource;
    private ItemClickListener listener;

    public ProductSearchAdapter(Context context, int layoutResource, List<ProductLNew> items, ItemClickListener listener) {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.originalItems = Collections.synchronizedList(new ArrayList<>(items));
        this.filteredItems = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResource, parent, false);
        }
        ProductLNew item = items.get(position);
        TextView textView = convertView.findViewById(R.id.textViewItem);
        // Both code and name must have a value, otherwise the row is blank rather than showing a
        // lone dash.
        if (AppUtils.hasValue(item.getProductCode()) && AppUtils.hasValue(item.getProductName())) {
            textView.setText(item.getProductCode() + "-" + item.getProductName());
        } else {
            textView.setText("");
        }
        // The listener is replaced on every call so a reused view reports its current position and
        // the item found there when tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && listener != null) {
                    ProductLNew item1 = items.get(position);
                    listener.onItemClick(item1,position);
                }
            }
        });
        return convertView;
    }

    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A chosen suggestion turns into the product name alone, without the code shown in the
            // row.
            return ((ProductLNew) resultValue).getProductName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint == null){
                // A null constraint becomes empty, and every name contains the empty string, so
                // all original items match.
                constraint = "";
            }

            if (constraint != null) {
                // Each pass builds its own list, so results still being published from an
                // earlier call are never touched here.
                List<ProductLNew> filteredItems = new ArrayList<>();

                for (ProductLNew product : originalItems) {
                    // Typing "PUMP" matches a name such as "Water pump" since both sides are
                    // lowercased.
                    if (product.getProductName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredItems.add(product);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();
                return filterResults;
            }
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the main thread after performFiltering finishes on a worker thread; any
            // exception here is printed rather than thrown.
            if (results != null) {
                try {
                    if (results.values instanceof List<?>) {
                        List<?> temp = Collections.synchronizedList((List<?>) results.values);
                        if (results.count > 0) {
                            clear();
                            List<ProductLNew> articles = Collections.synchronizedList(new ArrayList<ProductLNew>());
                            for (Object object : temp) {
                                articles.add((ProductLNew) object);
                            }
                            addAll(articles);
                            notifyDataSetChanged();
                        } else {
                            ((List<ProductLNew>) results.values).clear();
                            notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public interface ItemClickListener {
        void onItemClick(ProductLNew product, int position);
    }
}
