/*
 * Shows dealer-survey answers that were already submitted, as a list of locked forms. Each row
 * pairs the surveyed line and the payload at the same position. The payload supplies the product
 * name, the text of the brand questions and the answers that decide which radio buttons are
 * checked. bindCompetitorBrands ticks a disabled checkbox for each payload competitor whose name
 * appears in the surveyed line's brand list. Every input is disabled and the save button is
 * hidden, so nothing a user does is written back.
 */
package com.talrora.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.talrora.DealerSurveyPayload;
import com.talrora.request.CompetitorDealingReq;
import com.talrora.response.ListSurveyedCompBrand;
import com.talrora.response.ListSurveyedLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only adapter showing the surveyed dealing product details.
 */
public class CompetitorSurveyAdapter extends RecyclerView.Adapter<CompetitorSurveyAdapter.CompetitorViewHolder> {
    /**
     * Both lists are read at the same index for a row. Only this list sets the row count, so it is
     * always long enough for the row being bound.
     */
    private List<ListSurveyedLine> surveyedLines;
    private List<DealerSurveyPayload> payloads;
    private Activity activity;

    public CompetitorSurveyAdapter(Activity activity, List<ListSurveyedLine> surveyedLines, List<DealerSurveyPayload> payloads) {
        this.activity = activity;
        this.surveyedLines = surveyedLines;
        this.payloads = payloads;
        // Ids are positions (see getItemId), so a row's id changes if items shift.
        setHasStableIds(true);
    }


    @Override
    public CompetitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as the editable survey and ignores the view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealing_in_item,
                parent, false);

        return new CompetitorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompetitorViewHolder holder, int position) {
        // A row with no matching payload, or with a null payload, returns before touching the
        // holder, so a recycled view keeps whatever it showed for its last row.
        if (position >= payloads.size()) return;

        DealerSurveyPayload dealerSurveyPayload = payloads.get(position);
        if (dealerSurveyPayload == null) return;
        // Any exception is printed and ends the binding, so the widgets after the failing step
        // keep their previous state.
        try {
            holder.saveButton.setVisibility(View.GONE);
            // Brands are bound first. A failure among them is caught inside bindCompetitorBrands,
            // so the questions below still bind.
            bindCompetitorBrands(holder, payloads.get(position).getCompetitorBrands(), surveyedLines.get(position).getCompetitiveBrands());

            // The brand name is inserted into four fixed question texts. A null name appears as
            // the text null.
            String sellQuestiontxt = "Does he sell KENT " + dealerSurveyPayload.getBrandName() + " products?";
            String avgQuestiontxt = "Average KENT " + dealerSurveyPayload.getBrandName() + " sales";
            String avghinttxt = "Average all brand " + dealerSurveyPayload.getBrandName() + " sales";
            String bestbrandtxt = "Does he push KENT " + dealerSurveyPayload.getBrandName() + " as No. 1 brand?";

            holder.productTitle.setText(dealerSurveyPayload.getProductName());
            holder.sellQuestion.setText(sellQuestiontxt);
            holder.avgSaleQuestion.setText(avgQuestiontxt);
            holder.avgSaleHint.setHint(avghinttxt);
            holder.no1Question.setText(bestbrandtxt);

            // Disabled radio buttons still show the checked state set below, but they ignore taps.
            holder.sellYesButton.setEnabled(false);
            holder.sellNoButton.setEnabled(false);

            holder.onDemandYesButton.setEnabled(false);
            holder.onDemandNoButton.setEnabled(false);
            holder.avgOneButton.setEnabled(false);
            holder.avgTwoButton.setEnabled(false);
            holder.avgThreeButton.setEnabled(false);
            holder.avgFourButton.setEnabled(false);
            holder.no1YesButton.setEnabled(false);
            holder.no1NoButton.setEnabled(false);


            // Only 1 counts as yes. 0 (the int default) and every other value check no.
            if (dealerSurveyPayload.getSellProduct() == 1) {
                holder.sellYesButton.setChecked(true);
                holder.sellNoButton.setChecked(false);


            } else {
                holder.sellYesButton.setChecked(false);
                holder.sellNoButton.setChecked(true);
            }

            // The match on Stock ignores case. null or any other text checks the second button.
            if (dealerSurveyPayload.getAverageType() != null && dealerSurveyPayload.getAverageType().equalsIgnoreCase("Stock")) {
                holder.onDemandYesButton.setChecked(true);
                holder.onDemandNoButton.setChecked(false);
            } else {
                holder.onDemandYesButton.setChecked(false);
                holder.onDemandNoButton.setChecked(true);
            }

            // Only these four exact range strings select a button. Any other value leaves no
            // button selected.
            if (dealerSurveyPayload.getCompetitorRange() != null && dealerSurveyPayload.getCompetitorRange().equals("0-2")) {
                holder.avgOneButton.setChecked(true);
                holder.avgTwoButton.setChecked(false);
                holder.avgThreeButton.setChecked(false);
                holder.avgFourButton.setChecked(false);
            } else if (dealerSurveyPayload.getCompetitorRange() != null && dealerSurveyPayload.getCompetitorRange().equals("3-5")) {
                holder.avgOneButton.setChecked(false);
                holder.avgTwoButton.setChecked(true);
                holder.avgThreeButton.setChecked(false);
                holder.avgFourButton.setChecked(false);
            } else if (dealerSurveyPayload.getCompetitorRange() != null && dealerSurveyPayload.getCompetitorRange().equals("6-8")) {
                holder.avgOneButton.setChecked(false);
                holder.avgTwoButton.setChecked(false);
                holder.avgThreeButton.setChecked(true);
                holder.avgFourButton.setChecked(false);
            } else if (dealerSurveyPayload.getCompetitorRange() != null && dealerSurveyPayload.getCompetitorRange().equals("9+")) {
                holder.avgOneButton.setChecked(false);
                holder.avgTwoButton.setChecked(false);
                holder.avgThreeButton.setChecked(false);
                holder.avgFourButton.setChecked(true);
            } else {
                holder.avgOneButton.setChecked(false);
                holder.avgTwoButton.setChecked(false);
                holder.avgThreeButton.setChecked(false);
                holder.avgFourButton.setChecked(false);
            }

            // A null average sale shows as empty text, because TextView.setText treats null as
            // empty.
            holder.avgSaleEdit.setText(dealerSurveyPayload.getAverageSale());
            holder.avgSaleEdit.setEnabled(false);


            // As with the sell answer, only 1 checks yes.
            if ((dealerSurveyPayload.getNo1Brand() == 1)) {
                holder.no1YesButton.setChecked(true);
                holder.no1NoButton.setChecked(false);
            } else {
                holder.no1YesButton.setChecked(false);
                holder.no1NoButton.setChecked(true);
            }


        } catch (Exception pe) {
            pe.printStackTrace();
        }


    }

    /**
     * Rebuilds the brand checkboxes on every bind. The payload list decides which boxes exist.
     * When the surveyed list is present, it decides which boxes are ticked, by exact,
     * case-sensitive name match: payload brands A, B, C with surveyed [B] tick only B. A null
     * surveyed list falls back to each entry's own checked state.
     */
    private void bindCompetitorBrands(CompetitorViewHolder holder, List<CompetitorDealingReq> dealingReqs, List<ListSurveyedCompBrand> listSurveyedCompBrands) {
        List<CheckBox> checkBoxList = new ArrayList<>();
        // Clearing first is needed because holders are recycled. Without it, checkboxes from an
        // earlier row would pile up.
        holder.competitorsLayout.removeAllViews();
        try {
            for (CompetitorDealingReq re : dealingReqs) {
                CheckBox checkBox = new CheckBox(activity);
                boolean c = re.isChecked();

                if (null != listSurveyedCompBrands) {
                    for (int i = 0; i < listSurveyedCompBrands.size(); i++) {
                        ListSurveyedCompBrand comp = listSurveyedCompBrands.get(i);
                        // A new CheckBox starts unchecked, so only a match can tick it. A null
                        // brand name on the payload entry throws here and ends the loop.
                        if (re.getCompetitiveBrand().equals(comp.getCompetitiveBrand())) {
                            checkBox.setChecked(true);
                        }
                    }

                } else {
                    checkBox.setChecked(re.isChecked());
                }
                checkBox.setText(re.getCompetitiveBrand());
                checkBox.setTextColor(
                        activity.getResources().getColorStateList(R.color.edit_text_selector));

                checkBoxList.add(checkBox);
                // Disabled boxes keep their text and ticked state but ignore taps.
                checkBox.setEnabled(false);
                holder.competitorsLayout.addView(checkBox);

            }
            // Reached only if every brand binds. A null payload list or any exception skips this
            // line, and the container keeps the visibility it had.
            holder.competitorsContainer.setVisibility(View.VISIBLE);

        } catch (Exception pe) {
            pe.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        // Follows surveyedLines. Positions past the end of the payload list bind nothing (see
        // onBindViewHolder).
        return surveyedLines.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The first row gets its own view type, so it is recycled apart from the others, although
        // onCreateViewHolder inflates the same layout for both.
        return position == 0 ? 0 : 1;
    }

    /**
     * Holds one inflated row's widgets. The radio groups are looked up but not kept, because
     * binding sets each button directly.
     */
    public class CompetitorViewHolder extends RecyclerView.ViewHolder {


        TextView productTitle, sellQuestion, avgSaleQuestion, no1Question;


        EditText avgSaleEdit;
        TextInputLayout avgSaleHint;

        LinearLayout competitorsLayout;
        View competitorsContainer;

        Button saveButton;
        RadioButton sellYesButton, sellNoButton, onDemandYesButton, onDemandNoButton, avgOneButton, avgTwoButton, avgThreeButton, avgFourButton, no1YesButton, no1NoButton;

        public CompetitorViewHolder(View itemView) {
            super(itemView);

            productTitle = itemView.findViewById(R.id.prod_desc_title);


            sellQuestion = itemView.findViewById(R.id.quesSellProduct);
            avgSaleQuestion = itemView.findViewById(R.id.quesAvgKentSale);
            no1Question = itemView.findViewById(R.id.quesNo1Brand);

            avgSaleEdit = itemView.findViewById(R.id.et_avg_sale);
            avgSaleHint = itemView.findViewById(R.id.hint_qty);

            competitorsLayout = itemView.findViewById(R.id.ll_competitors);
            // Cast to LinearLayout but stored as View, since only its visibility is changed.
            competitorsContainer = (LinearLayout) itemView.findViewById(R.id.layout_competitors);

            RadioGroup sellGroup = itemView.findViewById(R.id.rgSellPrd);
            RadioGroup onDemandGroup = itemView.findViewById(R.id.rgOnDemand);
            RadioGroup avgSalesGroup = itemView.findViewById(R.id.rgAvgSales);
            RadioGroup no1Group = itemView.findViewById(R.id.rgNo1Brand);


            sellYesButton = itemView.findViewById(R.id.rbSellPrdYes);
            sellNoButton = itemView.findViewById(R.id.rbSellPrdNo);


            onDemandYesButton = itemView.findViewById(R.id.rbOnDemandYes);
            onDemandNoButton = itemView.findViewById(R.id.rbOnDemandNo);

            avgOneButton = itemView.findViewById(R.id.rb_avg_sell_one);
            avgTwoButton = itemView.findViewById(R.id.rb_avg_sell_two);
            avgThreeButton = itemView.findViewById(R.id.rb_avg_sell_three);
            avgFourButton = itemView.findViewById(R.id.rb_avg_sell_four);

            no1YesButton = itemView.findViewById(R.id.rbNo1BrandYes);
            no1NoButton = itemView.findViewById(R.id.rbNo1BrandNo);


            saveButton = itemView.findViewById(R.id.btnCardSave);
        }
    }
}
