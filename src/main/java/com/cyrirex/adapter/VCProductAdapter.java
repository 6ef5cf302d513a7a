/*
 * Shows SmallApplianceModel items as checkbox rows, where an "Others" row also has a text field.
 * In read-only mode the row is disabled and shows the stored name and text. In edit mode the
 * checked state and text come from the model, and a click updates the model's selected flag.
 * Checking "Others" also reveals the field and attaches a watcher that stores its text into the
 * model. The holder keeps that watcher so that later binds and clicks can detach it before a new
 * one is added.
 */
package com.cyrirex.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.request.SmallApplianceModel;
import com.solvelix.rise.R;
import com.utils.UtilityFunctions;

import java.util.List;

public class VCProductAdapter extends RecyclerView.Adapter<VCProductAdapter.CustomViewHolder> {

    private Activity activity;
    private List<SmallApplianceModel> models;
    /**
     * Set once in the constructor, so a row disabled in read-only mode is never re-enabled.
     */
    private boolean readOnly;

    public VCProductAdapter(Activity activity, List<SmallApplianceModel> models, boolean readOnly) {
        this.activity = activity;
        this.models = models;
        this.readOnly = readOnly;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_vc_product_row, parent, false);
        return new CustomViewHolder(view);
    }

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
        if (readOnly) {
            // In read-only mode the checkbox is always shown checked, whatever isSelected holds.
            setEnabledRecursive(holder.ll_layout, false);
            holder.cbProduct.setText(models.get(position).getProductName());
            holder.cbProduct.setChecked(true);
            // Visibility is set in both branches so that a recycled row never keeps an earlier
            // item's field.
            if (models.get(position).getProductName().equalsIgnoreCase("Others")) {
                holder.etOtherText.setVisibility(View.VISIBLE);
                holder.etOtherText.setText(models.get(position).getOtherText());
            } else {
                holder.etOtherText.setVisibility(View.GONE);
            }
        } else {
            holder.cbProduct.setText(models.get(position).getProductName());
            // Detaches any earlier watcher before the text is loaded below, so loading the text
            // does not write into the model of another position.
            holder.etOtherText.removeTextChangedListener(holder.otherTextWatcher);
            holder.otherTextWatcher = null;
            // In edit mode the checked state, the other-text field and its text come from the
            // model, so a reused row does not keep an earlier item's.
            holder.cbProduct.setChecked(models.get(position).isSelected());
            // Starts hidden; only the click handler below can reveal it.
            holder.etOtherText.setVisibility(View.GONE);
            holder.etOtherText.setText(models.get(position).getOtherText());
            // Each bind replaces the listener with one that captures this position. The handler
            // reads the checkbox state after the toggle. When checked, it marks the model selected
            // and, if the label is "Others", shows the field with a fresh watcher. When unchecked,
            // it clears selected and hides the field.
            holder.cbProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cbProduct.isChecked()) {
                        models.get(position).setSelected(true);
                        // Compares the shown label, which was set from getProductName at the start
                        // of this bind.
                        if (holder.cbProduct.getText().toString().equalsIgnoreCase("Others")) {
                            holder.etOtherText.setVisibility(View.VISIBLE);
                            // Each check of "Others" replaces the previous watcher on the field.
                            holder.etOtherText.removeTextChangedListener(holder.otherTextWatcher);
                            holder.otherTextWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Empty text stores "" and asks for details; any other text is
                                    // stored as typed.
                                    if (s == null || s.toString().isEmpty()) {
                                        models.get(position).setOtherText("");
                                        UtilityFunctions.showToast(activity, "Please enter others details");
                                    } else {
                                        models.get(position).setOtherText(s.toString());
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            };
                            holder.etOtherText.addTextChangedListener(holder.otherTextWatcher);
                        } else {
                            holder.etOtherText.setVisibility(View.GONE);
                        }
                    } else {
                        models.get(position).setSelected(false);
                        holder.etOtherText.setVisibility(View.GONE);
                    }
                }
            });
            // A checked row runs its click handler, which shows the "Others" field and its watcher.
            if (holder.cbProduct.isChecked()) {
                // callOnClick runs the listener without toggling the checkbox. For example, a
                // selected "Others" model gets its field shown and its watcher attached as soon as
                // it is bound.
                holder.cbProduct.callOnClick();
            }
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbProduct)
        CheckBox cbProduct;
        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;
        @BindView(R.id.etOtherText)
        EditText etOtherText;
        /**
         * Null after each edit-mode bind until an "Others" row is checked.
         */
        TextWatcher otherTextWatcher;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
