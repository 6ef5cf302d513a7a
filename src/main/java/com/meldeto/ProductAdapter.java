/*
 * Shows one row per product from a caller-supplied list, with quantity, total, target and units
 * fields, a linked-distributors field, competitor check boxes and, when the hosting activity's
 * intent action equals Constant.UPDATE_RETAILER, a group of first-choice radio buttons. The four
 * numeric fields are read-only; tapping one sends the field's label, its current text (or "0" when
 * empty) and the ids of all four inputs to ProductActionListener.onFieldEdited. updateProductField
 * takes that value and those ids back, stores the value in the matching product field and redraws
 * the list. Check box and radio button changes are written straight into the shared products list,
 * looked up by the holder's current adapter position. The editable and hideLinkedDistributors
 * flags are read on every bind, so changes to them appear only when rows are bound again.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.CompetitorDealingIn;
import com.model.DistributorBase;
import com.model.ProductsModel;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list reference passed to the constructor, so selection changes made by the check box
 * and radio handlers land in the caller's product objects.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * May be null; every callback checks it before calling, so clicks do nothing until setListener
     * is called.
     */
    ProductActionListener listener;
    private Activity activity;
    /**
     * Controls whether inputs and selection widgets are enabled, and whether unselected
     * competitors are shown at all.
     */
    boolean editable = true;
    /**
     * When true, the linked-distributors field is hidden whatever editable says, because this
     * check runs after the editable branch.
     */
    boolean hideLinkedDistributors = false;
    private List<ProductsModel> products;

    /**
     * Does not notify the adapter, so rows already on screen keep their old state until they are
     * bound again.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface ProductActionListener {
        /**
         * The first argument receives the product's trimmed category name, together with the
         * product's own distributor list and the position captured at bind time.
         */
        void onDistributorsClicked(String productName, ArrayList<DistributorBase> distributors, int position, String type);

        /**
         * Gets the clicked view id plus the ids of the qty, qtyTotal, target and units inputs in
         * that order, so the receiver can pass them back to updateProductField; this adapter
         * ignores the returned string.
         */
        String onFieldEdited(ProductsModel product, int position, String fieldName, int viewPosition, String value, int qty, int qtyTotal, int target, int units);
    }


    public ProductAdapter(Activity activity, List<ProductsModel> products) {
        this.activity = activity;
        this.products = products;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With getItemId returning the position, each row's stable id equals its index.
        setHasStableIds(true);
    }

    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_product, viewGroup, false);
        ProductViewHolder pvh = new ProductViewHolder(v);
        return pvh;
    }


    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // product and position are captured by the listeners below, so the distributor and field
        // callbacks report the position as it was at bind time.
        final ProductsModel product = products.get(position);
        try {
            holder.qtyHint.setHint(product.getQtyLabel());
            holder.qtyTotalHint.setHint(product.getQtyTotalLabel());
            holder.unitsHint.setHint(product.getUnitsLabel());

            holder.nameText.setText(product.getName());

            holder.qtyInput.setText(product.getQty());
            holder.qtyTotalInput.setText(product.getQtyTotal());
            holder.targetInput.setText(product.getTarget());
            holder.unitsInput.setText(product.getUnits());
            holder.qtyInput.setEnabled(editable);
            holder.qtyTotalInput.setEnabled(editable);
            holder.targetInput.setEnabled(editable);
            holder.unitsInput.setEnabled(editable);
            // Clears any earlier click listeners; the shared listener is attached again further
            // down for both modes.
            if (editable) {
                holder.qtyInput.setOnClickListener(null);
                holder.qtyTotalInput.setOnClickListener(null);

                holder.targetInput.setOnClickListener(null);
                holder.unitsInput.setOnClickListener(null);

                holder.linkedDistributorsInput.setVisibility(View.VISIBLE);
                holder.unitsHint.setVisibility(View.VISIBLE);

            } else {

                if (TextUtils.isEmpty(product.getLinkedDistributors().toString().trim())) {
                    holder.linkedDistributorsInput.setVisibility(View.GONE);
                } else {
                    holder.linkedDistributorsInput.setVisibility(View.VISIBLE);
                }

                // In read-only mode the units field is shown only when the product has a units
                // value.
                if (TextUtils.isEmpty(product.getUnits())) {
                    holder.unitsHint.setVisibility(View.GONE);
                } else {
                    holder.unitsHint.setVisibility(View.VISIBLE);
                }

            }
            // This final decision overrides the visibility chosen in the editable branch above.
            if (hideLinkedDistributors) {
                holder.linkedDistributorsInput.setVisibility(View.GONE);

            } else {
                holder.linkedDistributorsInput.setVisibility(View.VISIBLE);
            }
            holder.linkedDistributorsInput.setEnabled(editable);
            // Not focusable and with no key listener, the field cannot be typed into; it only
            // reacts to clicks, which open the distributor callback.
            holder.linkedDistributorsInput.setFocusable(false);
            holder.linkedDistributorsInput.setClickable(true);
            holder.linkedDistributorsInput.setKeyListener(null);
            String linkedDistLabel = "";
            // Builds one "Name (Code)" line per distributor; for example, two distributors A/1 and
            // B/2 give "A (1)\nB (2)" once the trailing newline is trimmed.
            if (product.getLinkedDistributors() != null && product.getLinkedDistributors().size() != 0) {
                for (DistributorBase model : product.getLinkedDistributors()) {
                    linkedDistLabel = linkedDistLabel + model.getName() + " (" + model.getCode() + ")" + "\n";
                }
                holder.linkedDistributorsInput.setText(linkedDistLabel.trim());
            } else {
                holder.linkedDistributorsInput.setText("");
            }

            // This visibility is computed again at the end of bindCompetitors, which runs later in
            // this bind.
            if (product.getCompetitors().size() > 0) {
                holder.competitorsContainer.setVisibility(View.VISIBLE);
            } else {
                holder.competitorsContainer.setVisibility(View.GONE);
            }

            holder.linkedDistributorsInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        String managerName = product.getCategoryName().trim();
                        listener.onDistributorsClicked(managerName, product.getLinkedDistributors(), position, product.getType());
                    }

                }
            });

            // A single listener serves all four inputs and tells them apart by view id; an
            // unmatched id leaves label and value empty.
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String label = "";
                    String value = "";
                    if (view.getId() == holder.qtyInput.getId()) {
                        label = product.getQtyLabel();
                        value = holder.qtyInput.getText().toString();
                        // An empty field is reported as "0" so the receiver always gets a value.
                        if (TextUtils.isEmpty(value)) {
                            value = "0";
                        }
                    } else if (view.getId() == holder.qtyTotalInput.getId()) {
                        label = product.getQtyTotalLabel();
                        value = holder.qtyTotalInput.getText().toString();
                        if (TextUtils.isEmpty(value)) {
                            value = "0";
                        }
                    } else if (view.getId() == holder.targetInput.getId()) {
                        label = "Target";
                        value = holder.targetInput.getText().toString();
                        if (TextUtils.isEmpty(value)) {
                            value = "0";
                        }
                    } else if (view.getId() == holder.unitsInput.getId()) {
                        label = "Units";
                        value = holder.unitsInput.getText().toString();
                        if (TextUtils.isEmpty(value)) {
                            value = "0";
                        }
                    }

                    // Exceptions thrown by the listener are printed rather than passed on, so a
                    // failing handler does not end the click.
                    try {
                        if (listener != null) {
                            listener.onFieldEdited(product, position, label, view.getId(), value, holder.qtyInput.getId(), holder.qtyTotalInput.getId(), holder.targetInput.getId(), holder.unitsInput.getId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

            holder.qtyInput.setOnClickListener(clickListener);
            holder.qtyTotalInput.setOnClickListener(clickListener);
            holder.targetInput.setOnClickListener(clickListener);
            holder.unitsInput.setOnClickListener(clickListener);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // In update-retailer mode, the competitors label is shown only when the product has
        // competitors, and the choice section only when it has first choices.
        if (AppUtils.isNotBlank(activity.getIntent().getAction())) {
            if (activity.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
                if (product.getCompetitors() == null || product.getCompetitors().size() == 0) {
                    holder.competitorsLabel.setVisibility(View.GONE);
                } else {
                    holder.competitorsLabel.setVisibility(View.VISIBLE);
                }
                // When the product type equals "4", ignoring case, the competitors label becomes
                // the product name followed by a string resource.
                if (product.getType().equalsIgnoreCase("4")) {
                    holder.competitorsLabel.setText(product.getName() + " " + activity.getString(R.string.txt_product_title));
                }
                holder.choiceLabel.setText("First choice of brand for " + product.getCategoryName() + " product");
                if (product.getFirstChoices() == null || product.getFirstChoices().size() == 0) {
                    holder.choiceContainer.setVisibility(View.GONE);
                } else {
                    holder.choiceContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs on every bind to rebuild the competitor and choice widgets; the returned list is
        // not used here.
        bindCompetitors(holder, product.getCompetitors(), product.getFirstChoices());
    }

    // Builds the competitor check boxes and, when updating a retailer, the first-choice radio buttons.
    private ArrayList<CheckBox> bindCompetitors(final ProductViewHolder holder, List<CompetitorDealingIn> competitorsDealingIn, List<CompetitorDealingIn> firstChoice) {
        // Collects the check boxes in display order; it is returned even if building stops early.
        final ArrayList<CheckBox> competitorBox = new ArrayList<>();
        competitorBox.clear();
        // Holders are recycled, so the widgets from the row's previous product are removed before
        // new ones are added.
        holder.competitorsLayout.removeAllViews();
        holder.choiceLayout.removeAllViews();
        try {
            int alreadySelectedCount = 0;
            for (final CompetitorDealingIn competitorsDealingIn1 : competitorsDealingIn) {
                // In read-only mode only selected competitors get a check box.
                if (!editable && !competitorsDealingIn1.isSelected()) {
                    continue;
                }
                final CheckBox competitor = new CheckBox(activity);
                if (competitorsDealingIn1.isSelected()) {
                    alreadySelectedCount = alreadySelectedCount + 1;
                }
                competitor.setChecked(competitorsDealingIn1.isSelected());
                competitor.setText(competitorsDealingIn1.getCompetitor());
                competitor.setTextColor(activity.getResources().getColorStateList(R.color.edit_text_selector));
                competitorBox.add(competitor);
                competitor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Uses the holder's current position rather than the bound one, so a moved
                        // row still updates its own product; rows no longer in the adapter are
                        // ignored.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ProductsModel productsModel = products.get(holder.getAdapterPosition());
                        List<CompetitorDealingIn> competitorDealingIns = productsModel.getCompetitors();
                        for (int i = 0; i < competitorDealingIns.size(); i++) {
                            CompetitorDealingIn competitorDealingIn = competitorDealingIns.get(i);
                            // Matches the competitor by its display text, ignoring case, and
                            // updates only the first match.
                            if (competitor.getText().toString().equalsIgnoreCase(competitorDealingIn.getCompetitor())) {
                                competitorDealingIn.setSelected(isChecked);
                                competitorDealingIns.set(i, competitorDealingIn);
                                productsModel.setCompetitors(competitorDealingIns);
                                products.set(holder.getAdapterPosition(), productsModel);
                                break;
                            }
                        }
                    }
                });
                competitor.setEnabled(editable);
                holder.competitorsLayout.addView(competitor);

            }
            // First-choice radio buttons are built only in update-retailer mode; a null
            // firstChoice list throws here, and the catch below leaves the choice layout empty.
            if (AppUtils.isNotBlank(activity.getIntent().getAction())) {
                if (activity.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
                    final RadioGroup radioGroup = new RadioGroup(activity);
                    radioGroup.setOrientation(RadioGroup.VERTICAL);

                    for (final CompetitorDealingIn competitorsDealingIn1 : firstChoice) {
                        final RadioButton radioButton = new RadioButton(activity);
                        radioGroup.addView(radioButton);
                        if (competitorsDealingIn1.isSelected()) {
                            alreadySelectedCount = alreadySelectedCount + 1;
                        }
                        radioButton.setChecked(competitorsDealingIn1.isSelected());
                        radioButton.setText(competitorsDealingIn1.getCompetitor());
                        radioButton.setTextColor(activity.getResources().getColorStateList(R.color.edit_text_selector));
                        // A click listener is used instead of a checked-change listener, so only
                        // user taps write to the model and setChecked during binding does not.
                        radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                boolean isChecked = ((RadioButton) v).isChecked();
                                ProductsModel productsModel = products.get(holder.getAdapterPosition());
                                List<CompetitorDealingIn> competitorDealingIns = productsModel.getFirstChoices();
                                for (int i = 0; i < competitorDealingIns.size(); i++) {
                                    CompetitorDealingIn competitorDealingIn = competitorDealingIns.get(i);
                                    // The entry whose text matches the tapped button takes its
                                    // checked state, and every other entry is cleared, so the
                                    // model mirrors the group's single selection.
                                    if (radioButton.getText().toString().equalsIgnoreCase(competitorDealingIn.getCompetitor())) {
                                        competitorDealingIn.setSelected(isChecked);
                                    } else {
                                        competitorDealingIn.setSelected(false);
                                    }
                                    competitorDealingIns.set(i, competitorDealingIn);
                                    productsModel.setFirstChoices(competitorDealingIns);
                                    products.set(holder.getAdapterPosition(), productsModel);
                                }
                            }
                        });
                        radioButton.setEnabled(editable);
                    }

                    holder.choiceLayout.addView(radioGroup);
                }
            }
            // Shows the container when anything is selected or the row is editable. For example, a
            // read-only row with no selected competitors or first choices hides it.
            if (alreadySelectedCount > 0) {
                holder.competitorsContainer.setVisibility(View.VISIBLE);
            } else {
                if (editable) {
                    holder.competitorsContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.competitorsContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return competitorBox;
        }


    }

    // Stores the value in the product field whose view id matches the edited view.
    public void updateProductField(String value, int tag, int viewId, int qty, int qtyTotal, int target, int units) {
        // tag is the product's index; value goes to the field whose input id equals viewId. If no
        // id matches, nothing is stored but the list is still redrawn.
        if (viewId == qty) {
            products.get(tag).setQty(value);
        } else if (viewId == qtyTotal) {
            products.get(tag).setQtyTotal(value);
        } else if (viewId == target) {
            products.get(tag).setTarget(value);
        } else if (viewId == units) {
            products.get(tag).setUnits(value);
        }
        // Redraws every row, which also rebuilds each row's competitor widgets through
        // bindCompetitors.
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The first row gets type 0 and all others type 1; onCreateViewHolder inflates the same
        // layout for both.
        return (position == 0) ? 0 : 1;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView competitorsLabel, choiceLabel;
        EditText linkedDistributorsInput;
        EditText targetInput, unitsInput;
        LinearLayout competitorsLayout, choiceLayout;
        EditText qtyInput, qtyTotalInput;
        TextInputLayout qtyHint, qtyTotalHint, targetHint, unitsHint;

        View competitorsContainer, choiceContainer;

        public ProductViewHolder(View vi) {
            super(vi);
            try {
                nameText = (TextView) vi.findViewById(R.id.name);
                competitorsLabel = (TextView) vi.findViewById(R.id.label_competitors);
                choiceLabel = (TextView) vi.findViewById(R.id.label_choice);
                linkedDistributorsInput = (EditText) vi.findViewById(R.id.et_linked_distr);
                targetInput = (EditText) vi.findViewById(R.id.et_target);
                unitsInput = (EditText) vi.findViewById(R.id.et_units);

                competitorsLayout = (LinearLayout) vi.findViewById(R.id.ll_competitors);
                choiceLayout = (LinearLayout) vi.findViewById(R.id.ll_choice);

                qtyInput = (EditText) vi.findViewById(R.id.qty);
                qtyTotalInput = (EditText) vi.findViewById(R.id.qty_total);

                qtyHint = (TextInputLayout) vi.findViewById(R.id.hint_qty);
                qtyTotalHint = (TextInputLayout) vi.findViewById(R.id.hint_qty_total);

                targetHint = (TextInputLayout) vi.findViewById(R.id.ti_target);
                unitsHint = (TextInputLayout) vi.findViewById(R.id.ti_units);
                qtyInput = (EditText) vi.findViewById(R.id.qty);

                competitorsContainer = vi.findViewById(R.id.layout_competitors);
                choiceContainer = vi.findViewById(R.id.layout_choice);
                // Checked once per holder from the activity's intent: update-retailer mode hides
                // target and units and shows the choice section; otherwise the choice section is
                // hidden.
                if (AppUtils.isNotBlank(activity.getIntent().getAction())
                        && activity.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
                    targetHint.setVisibility(View.GONE);
                    targetInput.setVisibility(View.GONE);
                    unitsHint.setVisibility(View.GONE);
                    unitsInput.setVisibility(View.GONE);
                    choiceContainer.setVisibility(View.VISIBLE);
                } else {
                    choiceContainer.setVisibility(View.GONE);
                }
                // The four numeric inputs are made read-only, so their values change only through
                // the click callback and updateProductField.
                UtilityFunctions.makeEditTextReadOnly(qtyInput);
                UtilityFunctions.makeEditTextReadOnly(qtyTotalInput);
                UtilityFunctions.makeEditTextReadOnly(targetInput);
                UtilityFunctions.makeEditTextReadOnly(unitsInput);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


}
