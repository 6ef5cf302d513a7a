/*
 * Lists survey products as check boxes and writes each tick back into the product's active flag.
 * When onBindViewHolder runs, it restores the tick and the "Others" description from the model,
 * then installs a click handler. That handler updates the model and, for a checked box labelled
 * "Others", shows a text field whose watcher stores the description. A row that is already ticked
 * replays the handler right away, so a ticked "Others" row comes back with its field visible. The
 * product list is shared with the caller, which reads the edits from it.
 */
package com.cyrirex;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.request.SCASurveyProducts;
import com.solvelix.rise.R;
import com.utils.UtilityFunctions;

import java.util.List;

public class ScaProductAdapter extends RecyclerView.Adapter<ScaProductAdapter.CustomViewHolder> {

    private List<SCASurveyProducts> products;
    private Activity activity;


    public ScaProductAdapter(Activity activity, List<SCASurveyProducts> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_sca_product_row, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // The tick, the "Others" field and its text come from the model, so a reused row does not
        // keep what it last showed.
        holder.cbProduct.setText(products.get(position).getMajorBrand());
        // The watcher must go before setText below. Otherwise the old watcher, which may belong to
        // another product, would receive the restored text.
        holder.etOtherText.removeTextChangedListener(holder.otherTextWatcher);
        holder.otherTextWatcher = null;
        holder.cbProduct.setChecked(products.get(position).isActive());
        // The field starts hidden. Only the click handler makes it visible, and only for a checked
        // "Others" row.
        holder.etOtherText.setVisibility(View.GONE);
        holder.etOtherText.setText(products.get(position).getProductDescription());

        holder.cbProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this runs, a user tap has already toggled the box, so isChecked
                // gives the new state.
                if(holder.cbProduct.isChecked()){
                    products.get(position).setActive(true);
                    // The label is matched ignoring case, so "OTHERS" and "others" also open the
                    // field.
                    if (holder.cbProduct.getText().toString().equalsIgnoreCase("Others")) {
                        //show text box for other details
                        holder.etOtherText.setVisibility(View.VISIBLE);
                        // Each time "Others" is checked, the earlier watcher is replaced.
                        holder.etOtherText.removeTextChangedListener(holder.otherTextWatcher);
                        holder.otherTextWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // Every keystroke overwrites the description. An empty field
                                // stores "" and prompts for details.
                                if(charSequence!=null && !charSequence.toString().isEmpty())
                                {
                                    products.get(position).setProductDescription(charSequence.toString());
                                }
                                else
                                {
                                    products.get(position).setProductDescription("");//set empty string
                                    UtilityFunctions.showToast(activity,"Please enter others details");
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        };
                        holder.etOtherText.addTextChangedListener(holder.otherTextWatcher);
                    } else {
                        //hide text box
                        holder.etOtherText.setVisibility(View.GONE);
                    }
                }else{
                    // Unchecking hides the field. The attached watcher stays in place until the
                    // next check or rebind removes it.
                    products.get(position).setActive(false);
                    holder.etOtherText.setVisibility(View.GONE);
                }

            }
        });
        // A ticked row runs its click handler, which shows the "Others" field and its watcher.
        if (holder.cbProduct.isChecked()) {
            // callOnClick runs only the listener and does not toggle the box, so the product stays
            // active while the field and watcher are set up.
            holder.cbProduct.callOnClick();
        }



    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbProduct)
        CheckBox cbProduct;

        @BindView(R.id.etOtherText)
        EditText etOtherText;

        /**
         * This is null until "Others" is checked. It is kept so that later checks and rebinds can
         * remove the watcher.
         */
        TextWatcher otherTextWatcher;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
