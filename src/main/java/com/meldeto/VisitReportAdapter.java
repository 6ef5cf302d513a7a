/*
 * Shows one row per visit report, with a product label and three figures: purchase, sales and
 * competitor sales. The user can edit those figures through a picker dialog. Labels come from a
 * lookup in the product list of the stored drop-down data. When a row is editable, tapping a
 * figure calls showValuePicker with the row's position and a type constant. The dialog's confirm
 * writes the picked string into the matching VisitReport field and rebinds every row. The editable
 * and highlighted flags are read at bind time, and getVisitReports returns the same list that was
 * edited.
 */
package com.meldeto;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.ProductL;
import com.model.response.ValidateCheckInResponse;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.picker.PickerLauncher;
import app.picker.ValuePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class VisitReportAdapter extends RecyclerView.Adapter<VisitReportAdapter.VisitReportViewHolder> {
    AppCompatActivity activity;
    ArrayList<ValidateCheckInResponse.VisitReport> visitReports;

    /**
     * Both flags default to true. Their setters do not notify, so a change takes effect at the
     * next bind.
     */
    boolean highlighted=true;
    boolean editable=true;

    public class VisitReportViewHolder extends RecyclerView.ViewHolder{
        TextView dealer, purchase, sales, compSales;

        public VisitReportViewHolder(View itemView){
            super(itemView);
            dealer=itemView.findViewById(R.id.tv_dealer);
            purchase=itemView.findViewById(R.id.tv_purchase);
            sales=itemView.findViewById(R.id.tv_sales);
            compSales=itemView.findViewById(R.id.tv_comp_sales);
        }
    }

    public VisitReportAdapter(AppCompatActivity activity, ArrayList<ValidateCheckInResponse.VisitReport> visitReports){
        this.activity=activity;
        this.visitReports=visitReports;
        LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Scans the product list for a case-insensitive id match and returns "Name (Code)" for the
     * first hit, or an empty string when none matches. For example, name P with code 9 gives "P
     * (9)".
     */
    public String getProductName(String productId) {
        List<ProductL> productList = UserPreference.getInstance(activity).getDropDownServiceData().getProductList();
        for(ProductL product : productList) {
            if(product.getProductId().equalsIgnoreCase(productId)) {
                return product.getProductName() + " (" + product.getProductCode() + ")";
            }
        }
        return "";
    }

    public void showValuePicker(String productId, final int position, final int type, String initValue) {
        // The NA placeholder becomes 0 as the picker's start value. Any value that merely contains
        // NA is treated the same way.
        if(!TextUtils.isEmpty(initValue) && initValue.contains("NA")){
            initValue = "0";
        }

        String productName = getProductName(productId);

        // The picker is chosen from the label text. A label containing SCA uses PickerLauncher
        // with the value_1 string array. Every other label, including the empty one from a failed
        // lookup, uses NumberPickerHelper.
        if(!productName.contains("SCA")){
            NumberPickerHelper.show(activity, productName, initValue, 0, 101, 28, 4, new PickerCallback() {
                @Override
                public void onConfirm(NumberPickerDialog dialog, String selected) {
                    // type picks the field: Constant.Sale sets the sales figure, Constant.Comp the
                    // competitor sales, and Constant.Pur the purchase. Any other type changes
                    // nothing but still rebinds and dismisses.
                    if (type == Constant.Sale) {
                        visitReports.get(position).setKentSales(selected);
                    } else if (type == Constant.Comp) {
                        visitReports.get(position).setCompetitorSales(selected);
                    } else if (type == Constant.Pur) {
                        visitReports.get(position).setKentPurchase(selected);
                    }
                    notifyDataSetChanged();
                    dialog.dismiss();
                }

                // Dismiss and cancel leave the report unchanged.
                @Override
                public void onDismiss() {

                }

                @Override
                public void onCancel() {

                }
            });
        }else {
            String[] data = activity.getResources().getStringArray(R.array.value_1);
            // The string picked here is stored as is, with the same type-to-field mapping as the
            // number picker.
            PickerLauncher.show(activity, "SCA", 3, 15, data, initValue, new ValuePickerDialog.Listener() {
                @Override
                public void onConfirm(DialogFragment dialogFragment, String s) {
                    if (type == Constant.Sale) {
                        visitReports.get(position).setKentSales(s);
                    } else if (type == Constant.Comp) {
                        visitReports.get(position).setCompetitorSales(s);
                    } else if (type == Constant.Pur) {
                        visitReports.get(position).setKentPurchase(s);
                    }
                    notifyDataSetChanged();
                    dialogFragment.dismiss();
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onBack() {

                }
            });
        }

    }

    public ArrayList<ValidateCheckInResponse.VisitReport> getVisitReports() {
        return visitReports;
    }

    @Override
    public void onBindViewHolder(VisitReportViewHolder holder, final int position) {
        try {
            final ValidateCheckInResponse.VisitReport visitReport = visitReports.get(position);
            // The label lookup runs on every bind and drives both the shown name and the SCA
            // formatting below.
            String productName = getProductName(visitReport.getProductId());

            holder.dealer.setText(productName);

            String purchase = "";
            // An empty value shows NA. For SCA products, a value with no lowercase k and no
            // uppercase L goes through AppUtils.formatAmount, while one that already has either is
            // shown as stored. Sales and competitor sales below follow the same rule.
            if (TextUtils.isEmpty(visitReport.getKentPurchase())) {
                purchase = "NA";
            } else {
                purchase = visitReport.getKentPurchase();
                if (productName.contains("SCA")) {
                    if (!purchase.contains("k") && !purchase.contains("L"))
                        purchase = AppUtils.formatAmount(visitReport.getKentPurchase());
                }
            }
            holder.purchase.setText(purchase);

            String sale = "";
            if (TextUtils.isEmpty(visitReport.getKentSales())) {
                sale = "NA";
            } else {
                sale = visitReport.getKentSales();
                if (productName.contains("SCA")) {
                    if (!sale.contains("k") && !sale.contains("L"))
                        sale = AppUtils.formatAmount(visitReport.getKentSales());
                }
            }
            holder.sales.setText(sale);

            // Despite its name, this holds the competitor sales figure.
            String selfSale = "";
            if (TextUtils.isEmpty(visitReport.getCompetitorSales())) {
                selfSale = "NA";
            } else {
                selfSale = visitReport.getCompetitorSales();
                if (productName.contains("SCA")) {
                    if (!selfSale.contains("k") && !selfSale.contains("L"))
                        selfSale = AppUtils.formatAmount(visitReport.getCompetitorSales());
                }
            }
            holder.compSales.setText(selfSale);

            // A figure is tappable only when the adapter is editable and the report's edit flag is
            // 1. Tappable cells get the focus border, and the others a white background.
            if (editable) {
                if (visitReport.getEditFlag() == 1) {
                    holder.compSales.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker starts from the text now shown in the cell, so it may
                            // receive NA or a formatted amount rather than the stored value.
                            showValuePicker(visitReport.getProductId(), position, Constant.Comp, holder.compSales.getText().toString().trim());
                        }
                    });
                    UtilityFunctions.setViewBackground(activity, holder.compSales, R.drawable.focus_border_style);
                } else {
                    holder.compSales.setBackgroundColor(Color.WHITE);
                }

                if (visitReport.getEditFlag() == 1) {
                    holder.sales.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showValuePicker(visitReport.getProductId(), position, Constant.Sale, holder.sales.getText().toString().trim());
                        }
                    });
                    UtilityFunctions.setViewBackground(activity, holder.sales, R.drawable.focus_border_style);
                } else {
                    holder.sales.setBackgroundColor(Color.WHITE);
                }

                if (visitReport.getEditFlag() == 1) {
                    holder.purchase.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showValuePicker(visitReport.getProductId(), position, Constant.Pur, holder.purchase.getText().toString().trim());
                        }
                    });
                    UtilityFunctions.setViewBackground(activity, holder.purchase, R.drawable.focus_border_style);
                } else {
                    holder.purchase.setBackgroundColor(Color.WHITE);
                }
            }

            // With highlighting off, all three cells are whitened after the editable branch. Any
            // click handlers set above stay active.
            if(!highlighted){
                holder.purchase.setBackgroundColor(Color.WHITE);
                holder.sales.setBackgroundColor(Color.WHITE);
                holder.compSales.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception ex) {
            // Any bind error is printed, and the row keeps whatever was set before the failure.
            ex.printStackTrace();
        }
    }

    @Override
    public VisitReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_detailsadapter, parent, false);
        return new VisitReportViewHolder(cellView);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return visitReports.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
