/*
 * An ArrayAdapter for a product suggestion list that matches product names against typed text,
 * ignoring case. The caller's list is passed to ArrayAdapter and also kept as products, so the
 * filter's clear and addAll change the very list that getView and the click handler read.
 * Filtering always searches allProducts, a copy taken in the constructor. Android's Filter runs
 * performFiltering on a worker thread and publishResults on the UI thread. Row clicks go to the
 * OnProductClickListener with the product and its current position.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvelix.rise.R;
import com.model.ProductLNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductSearchAdapter extends ArrayAdapter<ProductLNew> {
    private int itemLayoutRes;
    private Context context;
    private List<ProductLNew> products;
    private OnProductClickListener listener;
    /**
     * A copy taken at construction, so products added to the caller's list later are never
     * searched.
     */
    private List<ProductLNew> allProducts;
    private List<ProductLNew> filteredProducts;

    public ProductSearchAdapter(Context context, int itemLayoutRes, List<ProductLNew> products, OnProductClickListener listener) {
        super(context, itemLayoutRes, products);
        this.itemLayoutRes = itemLayoutRes;
        this.context = context;
        // The same list that was handed to super, so it holds whatever the last published filter
        // left in the adapter.
        this.products = products;
        this.listener = listener;
        this.allProducts = Collections.synchronizedList(new ArrayList<>(products));
        this.filteredProducts = Collections.synchronizedList(new ArrayList<>());
    }

    public List<ProductLNew> getProducts() {
        return products;
    }

    @Override
    public Filter getFilter() {
        return productFilter;
    }

    private Filter productFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Makes a chosen suggestion show as its product name in the text field.
            return ((ProductLNew) resultValue).getProductName();
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // A null query becomes "", which every name contains, so an empty query matches all
            // products. For example, "PH" matches a name like "Smartphone" once both are
            // lowercased.
            if (constraint == null)
                constraint = "";
            if (constraint != null) {
                // A fresh filteredProducts list is made for each query and handed to
                // publishResults, so a result still being published is never changed.
                ProductSearchAdapter.this.filteredProducts = Collections.synchronizedList(new ArrayList<>());
                for (ProductLNew product : ProductSearchAdapter.this.allProducts) {
                    if (product.getProductName().toLowerCase().contains(constraint.toString().toLowerCase()))
                        ProductSearchAdapter.this.filteredProducts.add(product);
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = ProductSearchAdapter.this.filteredProducts;
                filterResults.count = ProductSearchAdapter.this.filteredProducts.size();
                return filterResults;
            }
            return new Filter.FilterResults();
        }

        @Override
        protected void publishResults(CharSequence contraint, Filter.FilterResults results) {
            if (results != null) {
                try {
                    if (results.values instanceof List) {
                        List<ProductLNew> result = Collections.synchronizedList((List<ProductLNew>) results.values);
                        // With matches, the adapter's contents are replaced by a copy of the
                        // results. With no matches, only the results list is cleared and the
                        // adapter keeps its previous contents.
                        if (results.count > 0) {
                            ProductSearchAdapter.this.clear();
                            List<ProductLNew> list = Collections.synchronizedList(new ArrayList<>());
                            for (ProductLNew object : result)
                                list.add(object);
                            ProductSearchAdapter.this.addAll(list);
                            ProductSearchAdapter.this.notifyDataSetChanged();
                        } else {
                            ((List) results.values).clear();
                            ProductSearchAdapter.this.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        if (listItem == null)
            listItem = LayoutInflater.from(this.context).inflate(this.itemLayoutRes, parent, false);
        // The position indexes the current, filtered contents, because products is the adapter's
        // backing list.
        ProductLNew product = this.products.get(position);
        ((TextView) listItem.findViewById(R.id.textViewItem)).setText(product.getProductName());
        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is read again at click time from the current backing list, using the
                // position captured when the row was bound.
                if (ProductSearchAdapter.this.products != null && ProductSearchAdapter.this.listener != null) {
                    ProductLNew product = ProductSearchAdapter.this.products.get(position);
                    ProductSearchAdapter.this.listener.onProductClick(product, position);
                }
            }
        });
        return listItem;
    }

    public interface OnProductClickListener {
        void onProductClick(ProductLNew product, int position);
    }
}
