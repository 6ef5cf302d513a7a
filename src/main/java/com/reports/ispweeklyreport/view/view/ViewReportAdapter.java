/*
 * Shows one RecyclerView row per day of stock data. Under each date it lists the products whose
 * stock flag matches the localized yes string, naming each one from the catalog list given to the
 * constructor. The day list is held by reference and replaced in place through updateReports,
 * which then refreshes every row. Product names come from findProductDetails, a linear scan of the
 * catalog by product code that runs for every product on every bind and again on a tap. Tapping a
 * row's details area turns every product of that day into a catalog-enriched model and opens the
 * detail screen with them, with edit_mode set to false.
 */
package com.reports.ispweeklyreport.view.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.solvelix.rise.R;
import com.reports.ispweeklyreport.add.model.WeeklyReportModel;
import com.reports.ispweeklyreport.response.IspProduct;
import com.reports.ispweeklyreport.response.IspStockDay;
import com.utils.AppUtils;
import com.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class ViewReportAdapter extends RecyclerView.Adapter<ViewReportAdapter.ReportViewHolder> {
    private Activity activity;
    /**
     * Product catalog searched by product code to fill in category, sub-category and name.
     */
    private List<WeeklyReportModel> weeklyReports;
    /**
     * Days shown as rows. After construction this is the caller's list object, not a copy, so
     * changes the caller makes to it appear on the next refresh.
     */
    private List<IspStockDay> reports = new ArrayList<>();

    public ViewReportAdapter(Activity activity, List<WeeklyReportModel> models, List<IspStockDay> reports,
                             AdapterCallback adapterCallback) {
        this.activity = activity;
        this.weeklyReports = models;
        this.reports = reports;
    }

    public interface AdapterCallback {
    }

    /**
     * Holds the date label, the tappable details area and the container that product rows are
     * inflated into.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        RelativeLayout detailsLayout;
        LinearLayout productLayout;

        public ReportViewHolder(View itemView) {
            super(itemView);
            try {
                dateView = itemView.findViewById(R.id.tv_date);
                detailsLayout = itemView.findViewById(R.id.rl_view_details);
                productLayout = itemView.findViewById(R.id.ll_product);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Looks up the product's category, sub-category and name; the last match wins.
    private String[] findProductDetails(String specCode) {
        // Index 0 is category, 1 is sub-category and 2 is name. All three stay null when no
        // catalog entry matches, and the bind code treats that as no name.
        String[] details = new String[3];
        for (WeeklyReportModel report : weeklyReports) {
            // A blank code on either side never matches, so a product without a code gets an
            // all-null result.
            if (!AppUtils.isBlank(report.getProductCode()) && !AppUtils.isBlank(specCode) && report.getProductCode().equals(specCode)) {
                details[0] = report.getProductCategory();
                details[1] = report.getProductSubCategory();
                details[2] = report.getProductName();
            }
        }
        return details;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        IspStockDay model = reports.get(position);
        if (model == null)
            return;
        // Rows are recycled, so old product views are removed first and the date is set for every
        // day, an empty product list included.
        holder.productLayout.removeAllViews();
        holder.dateView.setText(model.getDate());
        if (model.getIspList() != null && model.getIspList().size() > 0) {
            int size = model.getIspList().size();
            List<IspProduct> productList = model.getIspList();
            // Counts products not flagged as in stock. A flagged product with no catalog name is
            // neither shown nor counted.
            int count = 0;
            for (int i = 0; i < size; i++) {
                IspProduct product = productList.get(i);
                String[] productDetails = findProductDetails(product.getProductCode());
                // The flag is compared against the localized yes string, so the server value must
                // match it exactly, case included.
                if (AppUtils.isNotBlank(product.getStockAvailable()) && (product.getStockAvailable().equals(activity.getString(R.string.yes)) ? true : false)) {
                    if (productDetails != null && AppUtils.isNotBlank(productDetails[2])) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.isp_weekview_list_item, holder.productLayout, false);
                        TextView title, value;
                        title = view.findViewById(R.id.tv_product_title);
                        value = view.findViewById(R.id.tv_product_value);
                        title.setText(productDetails[2]);
                        // Without a stock count, the value view keeps the text it has in the
                        // layout.
                        if (AppUtils.isNotEmpty(product.getStockCount())) {
                            value.setText(product.getStockCount());
                        }
                        holder.productLayout.addView(view);
                    }
                } else {
                    count += 1;
                }
            }
            // The placeholder appears only when every product is unflagged. Take three products
            // where one is flagged but has no catalog name: count is 2 and size is 3, so the row
            // shows its date with neither products nor placeholder.
            if (count == size) {
                View view = LayoutInflater.from(activity).inflate(R.layout.isp_weekview_list_item, holder.productLayout, false);
                TextView title = view.findViewById(R.id.tv_product_title);
                title.setText(activity.getString(R.string.no_data_stock));
                holder.productLayout.addView(view);

            }
        }

        // The listener is replaced on each bind, so it always uses the day currently bound to this
        // holder.
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<IspProduct> productList = model.getIspList();
                // Unlike the list above, every product of the day is sent, in stock or not.
                // Products with unmatched codes carry a null category, sub-category and name.
                ArrayList<WeeklyReportModel> productsSelected = new ArrayList<>();
                if (productList != null) {
                    for (int i = 0; i < productList.size(); i++) {
                        WeeklyReportModel productModel = new WeeklyReportModel();
                        IspProduct product = productList.get(i);
                        productModel.setProductCode(product.getProductCode());
                        String[] productDetails = findProductDetails(product.getProductCode());
                        productModel.setProductCategory(productDetails[0]);
                        productModel.setProductSubCategory(productDetails[1]);
                        productModel.setProductName(productDetails[2]);
                        productModel.setSaleCount(product.getSaleCount());
                        productModel.setStockCount(product.getStockCount());
                        productModel.setStockAvailable(product.getStockAvailable());
                        productModel.setId(product.getId());
                        productsSelected.add(productModel);
                    }
                }
                // The detail screen gets the models as a parcelable list under
                // Constant.EXTRA_DATA, plus edit_mode set to false.
                Intent intent = new Intent(activity, FragmentBaseActivity.class);
                intent.setAction(FragmentBaseActivity.VIEW_ISP_WEEKLY_DETAILS);
                intent.putParcelableArrayListExtra(Constant.EXTRA_DATA, productsSelected);
                intent.putExtra("edit_mode", false);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        return new ReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_weekly_report, parent, false));
    }

    public void updateReports(List<IspStockDay> reports) {
        // Copies into the existing list in place; the caller's list, if it is that same object,
        // is kept as it is.
        if (this.reports != null) {
            if (this.reports != reports) {
                this.reports.clear();
                this.reports.addAll(reports);
            }
        } else
            this.reports = reports;

        // Rebinds every row, since no finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return reports == null ? 0 : reports.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
