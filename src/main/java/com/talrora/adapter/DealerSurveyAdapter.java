/*
 * Binds each dealer-survey line to an editable form row and writes the user's answers straight
 * back into that line object. Each of the four radio groups sets an answer plus a matching
 * answered flag on the line. The edit text copies its text on every change, and the brand
 * checkboxes toggle the checked state of the line's brand entries. The save button runs
 * validateLine, which requires all five answers, and on success marks the line synced, which hides
 * the form behind an expand icon. Tapping the title clears that flag and opens the form again.
 */
package com.talrora.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.talrora.request.Dealersurveybrand;
import com.talrora.request.Dealersurveyline;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the dealing product lines of a dealer survey.
 */
public class DealerSurveyAdapter extends RecyclerView.Adapter<DealerSurveyAdapter.DealerViewHolder> {
    /**
     * Shared with the caller and changed in place by every listener below. No copy is taken.
     */
    private List<Dealersurveyline> lines;
    private Activity activity;
    /**
     * Controls only whether brand checkboxes accept taps. Radio buttons and the edit text stay
     * enabled either way.
     */
    private boolean editable;

    public DealerSurveyAdapter(Activity activity, List<Dealersurveyline> dealersurveylines, boolean editable) {
        this.activity = activity;
        this.lines = dealersurveylines;
        this.editable = editable;
        setHasStableIds(true);
    }


    @Override
    public DealerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealing_in_item,
                parent, false);

        return new DealerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DealerViewHolder holder, int position) {

        // Listeners below capture this bind-time position. A recycled holder is only offered to
        // rows of its own view type, and here the view type is the position itself (see
        // getItemViewType).
        Dealersurveyline dealersurveyline = lines.get(position);

        try {

            // A synced line starts collapsed and an unsynced one shows its form. Both visibilities
            // are set on every bind because the holder may still show the other state.
            if (lines.get(position).isSyncedFlag()) {
                holder.expandIcon.setVisibility(View.VISIBLE);
                holder.productFormLayout.setVisibility(View.GONE);
            } else {
                holder.expandIcon.setVisibility(View.GONE);
                holder.productFormLayout.setVisibility(View.VISIBLE);
            }


            // Opening the form clears the synced flag on the line itself, so the form stays open
            // through later binds until it is saved again.
            holder.productTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lines.get(position).setSyncedFlag(false);
                    holder.expandIcon.setVisibility(View.GONE);
                    holder.productFormLayout.setVisibility(View.VISIBLE);

                }
            });

            holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Collapses only when validateLine passes. On failure, validateLine has
                    // already shown one error toast and the form stays open.
                    if (validateLine(position)) {
                        lines.get(position).setSyncedFlag(true);
                        holder.expandIcon.setVisibility(View.VISIBLE);
                        holder.productFormLayout.setVisibility(View.GONE);
                    }
                }
            });


            // Brands are rebuilt before the questions. A failure there is caught inside
            // bindBrandCheckboxes and does not stop this method.
            bindBrandCheckboxes(holder, lines.get(position).getDealerSurveyBrands());

            // The line's comment is inserted into the question texts and its label becomes the
            // title. A null comment appears as the text null.
            String sellQuestiontxt = "Does he sell KENT " + dealersurveyline.comment + " products?";
            String avgQuestiontxt = "Average KENT " + dealersurveyline.comment + " sales";
            String avghinttxt = "Average all brand " + dealersurveyline.comment + " sales";
            String bestbrandtxt = "Does he push KENT " + dealersurveyline.comment + " as No. 1 brand?";

            holder.productTitle.setText(dealersurveyline.label);
            holder.sellQuestion.setText(sellQuestiontxt);
            holder.avgSaleQuestion.setText(avgQuestiontxt);
            holder.avgSaleHint.setHint(avghinttxt);
            holder.no1Question.setText(bestbrandtxt);

            // For each unanswered question, the old listener is removed before clearCheck, so
            // clearing the group cannot reach a listener from an earlier bind. An answered group
            // keeps whatever check its view already has; nothing here re-checks a button from the
            // stored answer.
            if (!lines.get(position).isPrimaryFlag()) {
                holder.sellGroup.setOnCheckedChangeListener(null);
                holder.sellGroup.clearCheck();
            }
            if (!lines.get(position).isSecondaryFlag()) {
                holder.onDemandGroup.setOnCheckedChangeListener(null);
                holder.onDemandGroup.clearCheck();
            }
            if (!lines.get(position).isSelectedFlag()) {
                holder.avgSalesGroup.setOnCheckedChangeListener(null);
                holder.avgSalesGroup.clearCheck();
            }
            if (!lines.get(position).isCompleteFlag()) {
                holder.no1Group.setOnCheckedChangeListener(null);
                holder.no1Group.clearCheck();
            }


            // A blank stored value clears the field; a non-blank value is written back into it.
            if (AppUtils.isBlank(lines.get(position).getAvgAllSalesPerMnt()))
                holder.avgSaleEdit.setText("");
            else
                holder.avgSaleEdit.setText(lines.get(position).getAvgAllSalesPerMnt());


            // Either answer sets the primary flag, which validateLine reads as the sell question
            // being answered. The sales value is 0 for no and 1 for yes. A cleared group reports
            // -1, which falls to default and changes nothing.
            holder.sellGroup.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedRadioButtonId) {

                            switch (checkedRadioButtonId) {

                                case R.id.rbSellPrdNo:

                                    lines.get(position).setPrimaryFlag(true);
                                    lines.get(position).setKentPrdSales(0);

                                    break;
                                case R.id.rbSellPrdYes:

                                    lines.get(position).setPrimaryFlag(true);
                                    lines.get(position).setKentPrdSales(1);

                                    break;
                                default:
                                    break;
                            }
                        }

                    }
            );

            holder.onDemandGroup.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedRadioButtonId) {

                            switch (checkedRadioButtonId) {

                                case R.id.rbOnDemandNo:
                                    lines.get(position).setSecondaryFlag(true);
                                    // Stores the visible text of the chosen button, so changing
                                    // that label changes the saved value.
                                    lines.get(position).setStockOrOnDemand(holder.onDemandNo.getText().toString());
                                    break;
                                case R.id.rbOnDemandYes:
                                    lines.get(position).setSecondaryFlag(true);
                                    lines.get(position).setStockOrOnDemand(holder.onDemandYes.getText().toString());
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
            );

            // Same pattern: the selected flag marks the range as answered, and the chosen button's
            // label text becomes the stored range.
            holder.avgSalesGroup.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedRadioButtonId) {
                            switch (checkedRadioButtonId) {
                                case R.id.rb_avg_sell_one:
                                    lines.get(position).setSelectedFlag(true);
                                    lines.get(position).setAvgKentSales(holder.avgOneButton.getText().toString());

                                    break;

                                case R.id.rb_avg_sell_two:
                                    lines.get(position).setSelectedFlag(true);
                                    lines.get(position).setAvgKentSales(holder.avgTwoButton.getText().toString());

                                    break;
                                case R.id.rb_avg_sell_three:
                                    lines.get(position).setSelectedFlag(true);
                                    lines.get(position).setAvgKentSales(holder.avgThreeButton.getText().toString());

                                    break;
                                case R.id.rb_avg_sell_four:
                                    lines.get(position).setSelectedFlag(true);
                                    lines.get(position).setAvgKentSales(holder.avgFourButton.getText().toString());

                                    break;
                                default:
                                    break;
                            }
                        }
                    }
            );

            // A new watcher is added on every bind and none are removed. Each writes to the line
            // the holder currently shows, so earlier watchers on a reused view do not write the
            // text set above into the line they were bound with.
            holder.avgSaleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Stores the text exactly as typed, including an empty string, which
                    // validateLine then rejects.
                    lines.get(holder.getAdapterPosition()).setAvgAllSalesPerMnt(s.toString());


                }
            });

            // The fifth answer: 0 for no, 1 for yes, with the complete flag marking it as
            // answered.
            holder.no1Group.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedRadioButtonId) {

                            switch (checkedRadioButtonId) {

                                case R.id.rbNo1BrandNo:
                                    lines.get(position).setCompleteFlag(true);
                                    lines.get(position).setKentAsBestBrand(0);

                                    break;
                                case R.id.rbNo1BrandYes:

                                    lines.get(position).setCompleteFlag(true);
                                    lines.get(position).setKentAsBestBrand(1);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
            );

        } catch (Exception pe) {
            // An exception leaves the rest of the row unbound and is only printed.
            pe.printStackTrace();
        }


    }

    /**
     * Rebuilds one checkbox per brand entry from its saved state. The checked state is set before
     * the listener is attached, so building the row writes nothing back. Later taps update the
     * line the holder shows at the time of the tap.
     */
    private void bindBrandCheckboxes(DealerViewHolder holder, List<Dealersurveybrand> compbrands) {
        List<CheckBox> checkBoxList = new ArrayList<>();
        // Removing the old boxes first stops a reused holder from stacking checkboxes from earlier
        // binds.
        holder.competitorsLayout.removeAllViews();
        try {
            for (Dealersurveybrand re : compbrands) {
                CheckBox checkBox = new CheckBox(activity);
                boolean isLineChecked = re.isChecked();
                checkBox.setChecked(re.isChecked());
                checkBox.setText(re.getCompetitiveBrand());
                checkBox.setTextColor(
                        activity.getResources().getColorStateList(R.color.edit_text_selector));

                checkBoxList.add(checkBox);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // line the holder is currently bound to
                        final int miptrailLinePos = holder.getAdapterPosition();

                        final Dealersurveyline dealerSurveyReq = lines.get(miptrailLinePos);

                        List<Dealersurveybrand> mipTrailBrands = dealerSurveyReq.getDealerSurveyBrands();
                        for (int i = 0; i < mipTrailBrands.size(); i++) {

                            Dealersurveybrand mipTrailBrand = mipTrailBrands.get(i);

                            // Matches names ignoring case and updates every matching entry, so
                            // entries with the same name toggle together. For example, a box
                            // labelled Abc also sets an entry named ABC.
                            if (checkBox.getText().toString().equalsIgnoreCase(mipTrailBrand.getCompetitiveBrand())) {

                                Dealersurveybrand dealerSurveyMiptrailBrands = dealerSurveyReq.getDealerSurveyBrands().get(i);

                                dealerSurveyMiptrailBrands.setChecked(isChecked);

                            }
                        }

                    }
                });
                // When not editable, boxes still show the saved ticks but ignore taps.
                checkBox.setEnabled(editable);

                holder.competitorsLayout.addView(checkBox);

            }

            // Shown only if every brand binds. A null brand list throws, is printed, and leaves
            // the visibility as it was.
            holder.competitorsContainer.setVisibility(View.VISIBLE);

        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }


    /**
     * Checks, in order, the primary, secondary and selected flags, a non-empty average quantity,
     * and the complete flag, and stops at the first gap, so each tap shows at most one toast.
     * TextUtils.isEmpty counts both null and the empty string as missing. For example, with the
     * first three answered and the quantity empty, only the quantity error appears, even if the
     * last question is also unanswered.
     */
    private boolean validateLine(int position) {
        if (!lines.get(position).isPrimaryFlag()) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_dealer_sell));
            return false;
        } else if (!lines.get(position).isSecondaryFlag()) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_dealer_stock));

            return false;
        } else if (!lines.get(position).isSelectedFlag()) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_dealer_average_sell));

            return false;
        } else if (TextUtils.isEmpty(lines.get(position).getAvgAllSalesPerMnt())) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_dealer_average_quantity));

            return false;
        } else if (!lines.get(position).isCompleteFlag()) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_dealer_no1_brand));

            return false;
        }


        return true;
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, as is the view type below.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so holders are recycled only among rows at the same
        // position. This keeps the position captured by listeners in line with the holder's row,
        // at the cost of a separate recycle pool for each row.
        return position;
    }

    /**
     * Keeps the radio groups for their listeners and for clearing. The sell and No. 1 answers are
     * read from their groups' checked ids, so those buttons are not kept as fields.
     */
    public class DealerViewHolder extends RecyclerView.ViewHolder {


        TextView productTitle, sellQuestion, avgSaleQuestion, no1Question;

        ImageView expandIcon;

        EditText avgSaleEdit;
        TextInputLayout avgSaleHint;

        LinearLayout productFormLayout, competitorsLayout;
        View competitorsContainer;

        Button saveButton;
        RadioGroup sellGroup, onDemandGroup, avgSalesGroup, no1Group;
        /**
         * The stock and average buttons are kept because their label text is what gets stored.
         */
        RadioButton onDemandYes, onDemandNo, avgOneButton, avgTwoButton, avgThreeButton, avgFourButton;

        public DealerViewHolder(View itemView) {
            super(itemView);

            productTitle = itemView.findViewById(R.id.prod_desc_title);


            sellQuestion = itemView.findViewById(R.id.quesSellProduct);
            avgSaleQuestion = itemView.findViewById(R.id.quesAvgKentSale);
            no1Question = itemView.findViewById(R.id.quesNo1Brand);

            avgSaleEdit = itemView.findViewById(R.id.et_avg_sale);
            avgSaleHint = itemView.findViewById(R.id.hint_qty);

            productFormLayout = itemView.findViewById(R.id.llProductForm);
            competitorsLayout = itemView.findViewById(R.id.ll_competitors);
            competitorsContainer = (LinearLayout) itemView.findViewById(R.id.layout_competitors);

            sellGroup = itemView.findViewById(R.id.rgSellPrd);
            onDemandGroup = itemView.findViewById(R.id.rgOnDemand);
            avgSalesGroup = itemView.findViewById(R.id.rgAvgSales);
            no1Group = itemView.findViewById(R.id.rgNo1Brand);


            RadioButton sellYes = itemView.findViewById(R.id.rbSellPrdYes);
            RadioButton sellNo = itemView.findViewById(R.id.rbSellPrdNo);


            onDemandYes = itemView.findViewById(R.id.rbOnDemandYes);
            onDemandNo = itemView.findViewById(R.id.rbOnDemandNo);

            avgOneButton = itemView.findViewById(R.id.rb_avg_sell_one);
            avgTwoButton = itemView.findViewById(R.id.rb_avg_sell_two);
            avgThreeButton = itemView.findViewById(R.id.rb_avg_sell_three);
            avgFourButton = itemView.findViewById(R.id.rb_avg_sell_four);

            RadioButton no1BrandYes = itemView.findViewById(R.id.rbNo1BrandYes);
            RadioButton no1BrandNo = itemView.findViewById(R.id.rbNo1BrandNo);


            saveButton = itemView.findViewById(R.id.btnCardSave);
            expandIcon = itemView.findViewById(R.id.ivExpand);


        }
    }
}
