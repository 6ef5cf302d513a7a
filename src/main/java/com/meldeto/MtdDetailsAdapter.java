/*
 * Lists stock report rows with four quantities each, purchase, sales, current stock and order
 * created, labelled by product name and code looked up in the stored dropdown data. In editable
 * mode tapping a quantity opens a picker seeded with the shown text. Confirming writes the value
 * into the matching field of the ReportStockModel in stockList and rebinds all rows, so
 * getStockList returns the edited data. Product key "4" uses a fixed-list picker titled "SCA",
 * other keys a numeric picker titled with the product label.
 */
package com.meldeto;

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
import com.model.ReportStockModel;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;

import app.picker.PickerLauncher;
import app.picker.ValuePickerDialog;

import java.util.ArrayList;
import java.util.Iterator;

public class MtdDetailsAdapter extends RecyclerView.Adapter<MtdDetailsAdapter.MtdDetailsViewHolder> {
    AppCompatActivity activity;
    ArrayList<ReportStockModel> stockList;
    /**
     * When false, binding paints the four quantity views white; when true their layout backgrounds
     * are left as they are.
     */
    boolean coloredRows = true;
    boolean editable = true;


    /**
     * Scans the product list in UserPreference's dropdown data for a case-insensitive key match
     * and returns "name (code)", or an empty string when no product matches, which also makes the
     * "SCA" check in binding fail.
     */
    public String getProductLabel(String productKey) {
        Iterator it = UserPreference.getInstance(this.activity).getDropDownServiceData().getProducts().iterator();
        while (it.hasNext()) {
            ProductL local = (ProductL) it.next();
            if (local.getKey().equalsIgnoreCase(productKey)) {
                return local.getName() + " (" + local.getCode() + ")";
            }
        }
        return "";
    }

    /**
     * category is one of the Constant column codes and chooses which field the confirmed value
     * replaces; a code matching none still rebinds and closes the dialog without a change. Text
     * containing "NA", as shown for empty values, starts the picker at "0".
     */
    public void showQuantityPicker(String productKey, int position, int category, String currentValue) {
        final int column = category;
        String value = !TextUtils.isEmpty(currentValue) && currentValue.contains("NA") ? "0" : currentValue;
        String productLabel = getProductLabel(productKey);
        // Key "4" chooses the fixed-list picker from R.array.value_1 with the current text
        // preselected; every other key falls through to the numeric picker.
        if (productKey.equalsIgnoreCase("4")) {
            final String[] values = activity.getResources().getStringArray(R.array.value_1);

            PickerLauncher.show(activity,"SCA",3,15,values,value,new ValuePickerDialog.Listener() {
                @Override
                public void onConfirm(DialogFragment dialog, String value) {
                    if (column == Constant.Pur) {
                        MtdDetailsAdapter.this.stockList.get(position).setMtdPurchase(value);
                    } else if (column == Constant.Sale) {
                        MtdDetailsAdapter.this.stockList.get(position).setMtdSales(value);
                    } else if (column == Constant.Comp) {
                        MtdDetailsAdapter.this.stockList.get(position).setCurrentStock(value);
                    } else if (column == Constant.Order_created) {
                        MtdDetailsAdapter.this.stockList.get(position).setOrderCreated(value);
                    }
                    // The model is written before rebinding, so the bind reads the new value and
                    // redraws the edited cell.
                    MtdDetailsAdapter.this.notifyDataSetChanged();
                    dialog.dismiss();
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onBack() {

                }
            });
            return;
        }

        int min = 0;
        int max = 101;
        int pageSize = 28;
        int columns = 4;
        // The range, page size and column values match those used for the numeric picker elsewhere
        // and are passed through unchanged.
        NumberPickerHelper.show(this.activity, productLabel, value, min, max, pageSize, columns, new PickerCallback() {
                    public void onConfirm(NumberPickerDialog dialog, String value) {
                        if (column == Constant.Pur) {
                            MtdDetailsAdapter.this.stockList.get(position).setMtdPurchase(value);
                        } else if (column == Constant.Sale) {
                            MtdDetailsAdapter.this.stockList.get(position).setMtdSales(value);
                        } else if (column == Constant.Comp) {
                            MtdDetailsAdapter.this.stockList.get(position).setCurrentStock(value);
                        } else if (column == Constant.Order_created) {
                            MtdDetailsAdapter.this.stockList.get(position).setOrderCreated(value);
                        }
                        MtdDetailsAdapter.this.notifyDataSetChanged();
                        dialog.dismiss();
                    }

                    public void onDismiss() {
                    }

                    public void onCancel() {
                    }
                });

    }

    public class MtdDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView dealerView;
        TextView mtdPurchaseView;
        TextView mtdSalesView;
        TextView currentStockView;
        TextView orderCreatedView;

        public MtdDetailsViewHolder(View itemView) {
            super(itemView);
            this.dealerView = itemView.findViewById(R.id.tv_dealer);
            this.orderCreatedView = itemView.findViewById(R.id.tv_order_created);
            this.currentStockView = itemView.findViewById(R.id.tv_current_stock);
            this.mtdSalesView = itemView.findViewById(R.id.tv_mtd_sales);
            this.mtdPurchaseView = itemView.findViewById(R.id.tv_mtd_purchase);
        }
    }

    public MtdDetailsAdapter(AppCompatActivity activity, ArrayList<ReportStockModel> stockList) {
        this.activity = activity;
        this.stockList = stockList;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    public ArrayList<ReportStockModel> getStockList() {
        return this.stockList;
    }

    @Override
    public MtdDetailsViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        return new MtdDetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mtd_detailsadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final MtdDetailsViewHolder holder, final int position) {

        // Any exception while binding is caught and printed, so a failing row stays partly filled
        // instead of crashing the list.
        try {


            final ReportStockModel stock = this.stockList.get(position);
            String produtcName = "";
            // The label doubles as a switch: when it contains "SCA", stored values without "k" or
            // "L" are shown through AppUtils.formatAmount, and other products show their values
            // raw.
            produtcName = getProductLabel(stock.getProductKey());
            holder.dealerView.setText(produtcName);
            // Empty values show "NA", which showQuantityPicker maps back to a start value of "0".
            if (TextUtils.isEmpty(stock.getMtdPurchase())) {
                holder.mtdPurchaseView.setText("NA");
            } else if (produtcName.contains("SCA")) {
                if (stock.getMtdPurchase().contains("k") || stock.getMtdPurchase().contains("L")) {
                    holder.mtdPurchaseView.setText(stock.getMtdPurchase());
                } else {
                    holder.mtdPurchaseView.setText(AppUtils.formatAmount(stock.getMtdPurchase()));
                }
            } else {
                holder.mtdPurchaseView.setText(stock.getMtdPurchase());
            }
            if (TextUtils.isEmpty(stock.getMtdSales())) {
                holder.mtdSalesView.setText("NA");
            } else if (produtcName.contains("SCA")) {
                if (stock.getMtdSales().contains("k") || stock.getMtdSales().contains("L")) {
                    holder.mtdSalesView.setText(stock.getMtdSales());
                } else {
                    holder.mtdSalesView.setText(AppUtils.formatAmount(stock.getMtdSales()));
                }
            } else {
                holder.mtdSalesView.setText(stock.getMtdSales());
            }
            if (TextUtils.isEmpty(stock.getCurrentStock())) {
                holder.currentStockView.setText("NA");
            } else if (produtcName.contains("SCA")) {
                if (stock.getCurrentStock().contains("k") || stock.getCurrentStock().contains("L")) {
                    holder.currentStockView.setText(stock.getCurrentStock());
                } else {
                    holder.currentStockView.setText(AppUtils.formatAmount(stock.getCurrentStock()));
                }
            } else {
                holder.currentStockView.setText(stock.getCurrentStock());
            }
            if (TextUtils.isEmpty(stock.getOrderCreated())) {
                holder.orderCreatedView.setText("NA");
            } else if (produtcName.contains("SCA")) {
                if (stock.getOrderCreated().contains("k") || stock.getOrderCreated().contains("L")) {
                    holder.orderCreatedView.setText(stock.getOrderCreated());
                } else {
                    holder.orderCreatedView.setText(AppUtils.formatAmount(stock.getOrderCreated()));
                }
            } else {
                holder.orderCreatedView.setText(stock.getOrderCreated());
            }


            // Listeners pass the displayed, possibly formatted text as the picker's start value,
            // and are set only while editable.
            if (this.editable) {

                holder.mtdPurchaseView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MtdDetailsAdapter.this.showQuantityPicker(stock.getProductKey(), position, Constant.Pur, holder.mtdPurchaseView.getText().toString().trim());
                    }
                });
                holder.mtdSalesView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MtdDetailsAdapter.this.showQuantityPicker(stock.getProductKey(), position, Constant.Sale, holder.mtdSalesView.getText().toString().trim());
                    }
                });
                holder.currentStockView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MtdDetailsAdapter.this.showQuantityPicker(stock.getProductKey(), position, Constant.Comp, holder.currentStockView.getText().toString().trim());
                    }
                });
                holder.orderCreatedView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MtdDetailsAdapter.this.showQuantityPicker(stock.getProductKey(), position, Constant.Order_created, holder.orderCreatedView.getText().toString().trim());
                    }
                });
            }


            if (!this.coloredRows) {
                holder.orderCreatedView.setBackgroundColor(Color.WHITE);
                holder.currentStockView.setBackgroundColor(Color.WHITE);
                holder.mtdSalesView.setBackgroundColor(Color.WHITE);
                holder.mtdPurchaseView.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // stockList must not be null, and its size is the row count.
        return this.stockList.size();
    }

    public void setColoredRows(boolean coloredRows) {
        this.coloredRows = coloredRows;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
