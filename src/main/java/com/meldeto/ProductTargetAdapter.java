/*
 * Lists product targets, one row per ProductsTargetList, with the product name, who estimated the
 * target, the achieved value and an editable target field. Product names are looked up by code in
 * the cached drop-down product list from UserPreference, and the logged-in employee is read again
 * on each bind. The mode and edit state given to the constructor, together with the employee's
 * assigned products, decide whether the target field takes input. Each edit is compared with the
 * saved target and reported to QuantityChangeListener with a changed flag and the row position.
 * setListener must be called before any typing, because the watcher calls the listener without a
 * null check.
 */
package com.meldeto;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.Employeedata;
import com.model.ProductL;
import com.model.ProductListModel;
import com.model.ProductsTargetList;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class ProductTargetAdapter extends RecyclerView.Adapter<ProductTargetAdapter.TargetViewHolder> {

    androidx.appcompat.app.AppCompatActivity activity;
    ArrayList<ProductsTargetList> targets;
    /**
     * With 0, editing depends on editState and on the employee's products; with any other value,
     * only editState is checked.
     */
    int mode = 0;
    /**
     * With mode 0, a value of 0 allows editing of the employee's own products and any other value
     * locks every row; with another mode, only 1 locks the rows.
     */
    int editState = 0;
    private Employeedata employee;
    /**
     * Shared by all rows and overwritten on every text change; it only carries the latest result
     * into the listener call.
     */
    int changedState = 0;
    /**
     * When false, the input, category and estimated-by cells are painted white on bind.
     */
    boolean highlight = true;

    public class TargetViewHolder extends RecyclerView.ViewHolder {
        EditText targetInput;
        TextWatcher watcher;
        TextView categoryView, previousTargetView, estimatedByView, achieveView;
        View categoryDivider, previousTargetDivider, retailerTargetDivider, estimatedByDivider;

        public TargetViewHolder(View view) {
            super(view);
            targetInput = view.findViewById(R.id.et_retailer_target);
            categoryView = view.findViewById(R.id.tx_target_category);
            estimatedByView = view.findViewById(R.id.txt_target_estimated_by);
            achieveView = view.findViewById(R.id.txt_target_achieve);
            previousTargetView = view.findViewById(R.id.txt_previous_target);
            categoryDivider = view.findViewById(R.id.view_target_category);
            previousTargetDivider = view.findViewById(R.id.view_previous_target);
            retailerTargetDivider = view.findViewById(R.id.view_retailer_target);
            estimatedByDivider = view.findViewById(R.id.view_target_estimated_by);



            // The holder sets the fixed layout once: the input is shown with long-press and text
            // selection turned off, and the previous-target column and all four dividers are
            // hidden.
            targetInput.setVisibility(View.VISIBLE);
            targetInput.setLongClickable(false);
            targetInput.setTextIsSelectable(false);
            categoryDivider.setVisibility(View.GONE);
            previousTargetView.setVisibility(View.GONE);
            previousTargetDivider.setVisibility(View.GONE);
            retailerTargetDivider.setVisibility(View.GONE);
            estimatedByDivider.setVisibility(View.GONE);

        }
    }

    QuantityChangeListener listener;

    public interface QuantityChangeListener {
        /**
         * Receives the current text, 1 if it differs from the saved target or 0 if not, and the
         * row's bind position.
         */
        void onRetailerTargetChanged(String targt, int state, int position);
    }

    public ProductTargetAdapter(androidx.appcompat.app.AppCompatActivity activity, ArrayList<ProductsTargetList> targetlist, int tag, int flag) {
        this.activity = activity;
        this.targets = targetlist;
        this.mode = tag;
        this.editState = flag;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Linear search of the cached product list that compares codes without regard to case, e.g.
     * code p1 matches a product coded P1; it returns the first match's name, or an empty string
     * when nothing matches.
     */
    public String getProductName(String code){
        String productName  = "";
        for (ProductL p : UserPreference.getInstance(activity).getDropDownServiceData().getProductList()) {

            if (p.getProductCode().equalsIgnoreCase(code)) {
                productName = p.getProductName();
                return productName;
            }
        }
        return productName;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setListener(QuantityChangeListener listener){
        this.listener = listener;
    }



    @Override
    public void onBindViewHolder(@NonNull ProductTargetAdapter.TargetViewHolder holder, final int position) {
        try {
            // The old watcher must be removed before setText below, or filling the row would fire
            // the previous watcher and report a change that the user did not make.
            if (holder.watcher != null) {
                holder.targetInput.removeTextChangedListener(holder.watcher);
            }
            final ProductsTargetList target = targets.get(position);
           employee = UserPreference.getInstance(activity).getUserData();
            // A row with a blank product code keeps whatever text and edit settings its holder
            // already had; only the watcher is replaced.
            if (AppUtils.isNotBlank(target.getProductCode())) {
                holder.categoryView.setText(getProductName(target.getProductCode()));

                if(AppUtils.isNotBlank(target.getEstimatedTargetBy())) {
                    holder.estimatedByView.setText(target.getEstimatedTargetBy());
                } else{
                    holder.estimatedByView.setText("NA");
                }

                if (AppUtils.isNotBlank(target.getEstimatedTarget())) {
                    holder.targetInput.setText(target.getEstimatedTarget());
                } else{
                    holder.targetInput.setText("");
                }

                if(target.getEstimationAchieved()!=null && AppUtils.isNotBlank(target.getEstimationAchieved())) {
                    holder.achieveView.setText(target.getEstimationAchieved());
                }else{
                    holder.achieveView.setText("NA");
                }

                if (this.mode == 0) {
                    if (this.editState == 0) {
                        // Every row starts locked; the loop below gives back click and focus only
                        // when a product code matches.
                        UtilityFunctions.makeEditTextReadOnly(holder.targetInput);
                        holder.targetInput.setFocusable(false);
                        holder.targetInput.setFocusableInTouchMode(false);
                        // editable only for products assigned to the logged-in employee
                        for (ProductListModel p : employee.getProductListModels()) {

                            if (p.getProductCode().equalsIgnoreCase(target.getProductCode())) {
                                holder.targetInput.setClickable(true);
                                holder.targetInput.setFocusable(true);
                                holder.targetInput.setFocusableInTouchMode(true);
                                break;
                            }
                        }
                    } else {
                        UtilityFunctions.makeEditTextReadOnly(holder.targetInput);
                        holder.targetInput.setFocusable(false);
                        holder.targetInput.setFocusableInTouchMode(false);
                    }
                } else {
                    // With a mode other than 0, only editState 1 locks the field; otherwise the
                    // field's focus settings are left as they are.
                    if (this.editState == 1) {
                        UtilityFunctions.makeEditTextReadOnly(holder.targetInput);
                        holder.targetInput.setFocusable(false);
                        holder.targetInput.setFocusableInTouchMode(false);
                    }
                }
            }

            if (!highlight) {
                holder.targetInput.setBackgroundColor(Color.WHITE);
                holder.categoryView.setBackgroundColor(Color.WHITE);
                holder.estimatedByView.setBackgroundColor(Color.WHITE);
            }

            // A new watcher on each bind captures this row's target and position, and it is kept
            // on the holder so the next bind can remove it.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // 1 when the entered value differs from the saved target, else 0
                    if (AppUtils.isNotBlank(s.toString())) {
                        // E.g. with a saved target of 50, typing 50 gives 0 and typing 5 gives 1;
                        // clearing the field gives 1 when a target was saved and 0 when none was.
                        if (s.toString().equalsIgnoreCase(target.getEstimatedTarget())) {
                            changedState = 0;
                        } else {
                            changedState = 1;
                        }
                    } else if (AppUtils.isNotBlank(target.getEstimatedTarget())) {
                        changedState = 1;
                    } else {
                        changedState = 0;
                    }

                    // Fires on every text change; the adapter does not write the text back into
                    // the target, so getTargets returns the saved values unless the listener
                    // changes them.
                    listener.onRetailerTargetChanged(s.toString(), changedState, position);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            holder.targetInput.addTextChangedListener(holder.watcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ProductTargetAdapter.TargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_targetadapter, parent, false);

        return new ProductTargetAdapter.TargetViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    /**
     * Returns the same list reference that was passed to the constructor.
     */
    public ArrayList<ProductsTargetList> getTargets() {
        return targets;
    }

}
