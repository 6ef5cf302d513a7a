/*
 * Shows the products of a retail sale as editable rows, one per Product, and writes every edit
 * straight back into the products list passed in by the activity. Each bind sets field visibility
 * from the Product's state, then attaches watchers and listeners that copy text into the Product
 * at that position. Picking a dropdown suggestion fills the Product and rebinds the row. When
 * installation is requested, a six-digit pincode is sent for verification, and a successful reply
 * fills city and state, flags the Product and reports to the hosting activity, which must
 * implement ProductChangeListener. The visit date and time come from a date dialog followed by a
 * time dialog limited to 10:00 through 19:00.
 */
package com.lanbetor.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldeto.ProductSearchAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.lanbetor.activity.AddISPRetailSalesActivity;
import com.lanbetor.models.AuthModel;
import com.lanbetor.models.LocationResponse;
import com.lanbetor.request.Product;
import com.solvelix.rise.R;
import com.model.ProductLNew;
import com.utils.AppUtils;
import com.utils.DatePickerCustomDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Rows are keyed purely by position: ids, view types and every listener's captured index all use
 * the adapter position.
 */
public class IspRetailerSalesNewAdapter extends RecyclerView.Adapter<IspRetailerSalesNewAdapter.MyViewHolder> {

    /**
     * Copy of the cached dropdown product list that is handed to each row's ProductSearchAdapter.
     * Every bind replaces it with a fresh copy of allProducts, so each search adapter starts from
     * the full list.
     */
    ArrayList<ProductLNew> filteredProducts;
    /**
     * Master copy of the same list. It is only read here, to rebuild filteredProducts.
     */
    ArrayList<ProductLNew> allProducts;
    /**
     * The hosting activity, cast in the constructor. It is told by position when installation is
     * toggled or a pincode check succeeds or fails.
     */
    private ProductChangeListener listener;
    private boolean installationEnabled;
    private Activity activity;
    /**
     * The caller's list. Rows read and write its Products directly, and the delete button removes
     * entries from it.
     */
    private ArrayList<Product> products;
    /**
     * User setting read in the constructor. The serial input is shown only when it equals "1" and
     * the product is serialized.
     */
    private String serialMode = "";

    public IspRetailerSalesNewAdapter(Activity activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both lists are built only when the preference holds dropdown data with a product list.
        // Otherwise they start empty and the dropdown offers no suggestions. The two lists are
        // separate ArrayList copies, so changing one does not change the other.
        if (UserPreference.getInstance(this.activity).getDropDownServiceData() != null && UserPreference.getInstance(this.activity).getDropDownServiceData().getProductLNewList() != null) {
            filteredProducts = new ArrayList<>(UserPreference.getInstance(this.activity).getDropDownServiceData().getProductLNewList());
            allProducts = new ArrayList<>(UserPreference.getInstance(activity).getDropDownServiceData().getProductLNewList());
        } else {
            filteredProducts = new ArrayList<>();
            allProducts = new ArrayList<>();
        }
        // The stable ids are the row positions returned by getItemId.
        setHasStableIds(true);
        // User data is read once here, so a change to these settings takes effect only when a new
        // adapter is built.
        serialMode = UserPreference.getInstance(this.activity).getUserData().getSerialMode();
        installationEnabled = UserPreference.getInstance(this.activity).getUserData().isInstallationEnabled();
        // The cast throws ClassCastException unless the activity implements ProductChangeListener.
        listener = (ProductChangeListener) activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_product_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every listener created below captures this bind's position and indexes products with it.
        try {

            // A row whose product has no name shows only the autocomplete box. The code, quantity,
            // price and serial fields appear once a product is chosen and the row is rebound.
            if (AppUtils.isBlank(products.get(position).getProductName())) {
                holder.input_layout_product_code.setVisibility(View.GONE);
                holder.input_layout_quantity.setVisibility(View.GONE);
                holder.ti_input_price.setVisibility(View.GONE);
                holder.ti_input_serial.setVisibility(View.GONE);
                holder.productCode.setVisibility(View.GONE);
                holder.edit_input_price.setVisibility(View.GONE);
                holder.input_quantity.setVisibility(View.GONE);
            } else {
                holder.input_layout_product_code.setVisibility(View.VISIBLE);
                holder.input_layout_quantity.setVisibility(View.VISIBLE);
                holder.ti_input_price.setVisibility(View.VISIBLE);
                holder.ti_input_serial.setVisibility(View.VISIBLE);
                holder.productCode.setVisibility(View.VISIBLE);
                holder.edit_input_price.setVisibility(View.VISIBLE);
                holder.input_quantity.setVisibility(View.VISIBLE);

            }

            // Runs after the block above, so it overrides the serial visibility set there. The
            // extra flag records on the Product whether the serial field is shown for it.
            if (serialMode.equals("1") && products.get(position).isSerialized()) {
                holder.ti_input_serial.setVisibility(View.VISIBLE);
                products.get(position).setExtraFlag(true);
            } else {
                holder.ti_input_serial.setVisibility(View.GONE);
                products.get(position).setExtraFlag(false);
            }

            // There are three cases. If installation is disabled or the product is not serialized,
            // the section stays but the checkbox and address are hidden. If installation is
            // requested, everything is shown. If it is not requested, only the checkbox is shown.
            if (!this.installationEnabled || !products.get(position).isSerialized()) {
                holder.installation_layout.setVisibility(View.VISIBLE);
                holder.installation_request_check.setVisibility(View.GONE);
                holder.installation_address_layout.setVisibility(View.GONE);
                holder.installation_request_check.setChecked(products.get(position).isInstallationReq());
            } else {
                if (products.get(position).isInstallationReq()) {
                    holder.installation_layout.setVisibility(View.VISIBLE);
                    holder.installation_address_layout.setVisibility(View.VISIBLE);
                    holder.installation_request_check.setVisibility(View.VISIBLE);
                    holder.installation_request_check.setChecked(products.get(position).isInstallationReq());
                    // A successful pincode verification sets the transient flag. A flagged Product
                    // redraws its stored address with a disabled Verified button; an unflagged one
                    // hides the address block and offers Verify again.
                    if (products.get(position).isTransientFlag()) {
                        holder.ll_verified_address.setVisibility(View.VISIBLE);
                        holder.installation_request_check.setChecked(products.get(position).isInstallationReq());
                        holder.edit_convinent_date_time.setText(products.get(position).getVisitDateTime());
                        holder.installation_email.setText(products.get(position).getEmail());
                        holder.edit_installation_pincode.setText(products.get(position).getPincode());
                        holder.edit_city.setText(products.get(position).getCity());
                        holder.edit_state.setText(products.get(position).getState());
                        holder.edit_address1.setText(products.get(position).getAddressLine1());
                        holder.edit_address2.setText(products.get(position).getAddressLine2());

                        holder.btn_verify.setEnabled(false);
                        holder.btn_verify.setAlpha(0.3f);
                        holder.btn_verify.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_disable_color));
                        holder.btn_verify.setText(activity.getResources().getString(R.string.varified));
                    } else {

                        holder.ll_verified_address.setVisibility(View.GONE);
                        holder.installation_request_check.setChecked(products.get(position).isInstallationReq());
                        holder.edit_convinent_date_time.setText(products.get(position).getVisitDateTime());
                        holder.installation_email.setText(products.get(position).getEmail());
                        holder.edit_installation_pincode.setText(products.get(position).getPincode());
                        holder.btn_verify.setEnabled(true);
                        holder.btn_verify.setAlpha(1f);
                        holder.btn_verify.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_blue));
                        holder.btn_verify.setText(activity.getResources().getString(R.string.Varify));
                    }
                } else {
                    holder.installation_layout.setVisibility(View.VISIBLE);
                    holder.installation_address_layout.setVisibility(View.GONE);
                    holder.installation_request_check.setVisibility(View.VISIBLE);
                    holder.installation_request_check.setChecked(products.get(position).isInstallationReq());
                }
                // The date field can be filled only through the pickers opened by its click
                // listener.
                UtilityFunctions.makeEditTextReadOnly(holder.edit_convinent_date_time);
            }

            // The tag holds the whole products list, not this row's Product.
            holder.itemView.setTag(R.string.tag_name, products);
            // Values come from the Product, so a rebound row shows what was typed earlier.
            holder.productCode.setText(products.get(position).getProductCode());
            holder.edit_input_price.setText(products.get(position).getProductPrice());
            holder.edit_input_serial.setText(products.get(position).getProductSerialNumber());

            // Checking the box shows the address block and tells the listener. Unchecking also
            // wipes every installation field and the verification flag on the Product, so no
            // earlier address stays attached to it.
            holder.installation_request_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        holder.installation_address_layout.setVisibility(View.VISIBLE);
                        listener.setInstallationRequested(position, true);
                    } else {
                        holder.installation_address_layout.setVisibility(View.GONE);
                        products.get(position).setEmail("");
                        products.get(position).setVisitDateTime("");
                        products.get(position).setPincode("");
                        products.get(position).setTransientFlag(false);
                        products.get(position).setState("");
                        products.get(position).setCity("");
                        products.get(position).setAddressLine1("");
                        products.get(position).setAddressLine2("");
                        listener.setInstallationRequested(position, false);
                    }
                }
            });

            // Opens the date dialog, which chains to the time dialog. The result is written to
            // both this field and the Product.
            holder.edit_convinent_date_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(position, holder.edit_convinent_date_time);
                }
            });

            // This watcher and the ones that follow copy each edit into the Product as the user
            // types, so the list mirrors the screen without a separate save step.
            holder.installation_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    products.get(position).setEmail(editable.toString());
                }
            });

            holder.edit_address1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    products.get(position).setAddressLine1(editable.toString());
                }
            });

            holder.edit_address2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    products.get(position).setAddressLine2(editable.toString());
                }
            });

            holder.edit_input_serial.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    products.get(position).setProductSerialNumber(editable.toString());
                }
            });

            holder.edit_input_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    products.get(position).setProductPrice(editable.toString());
                }
            });

            // A request is sent only for exactly six non-blank characters. Anything else shows the
            // pincode error toast.
            holder.btn_verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNotBlank(holder.edit_installation_pincode.getText().toString()) && holder.edit_installation_pincode.getText().toString().length() == 6) {
                        verifyPincode(holder.edit_installation_pincode, holder.edit_city, holder.edit_state, holder.edit_address1, holder.btn_verify, holder.ll_verified_address, position);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.error_pincode), Toast.LENGTH_LONG).show();
                    }
                }
            });

            // onTextChanged runs before afterTextChanged stores the new text, so the comparison is
            // against the pincode saved earlier, either by the last edit or by a successful
            // verification. Example: after 123456 is verified, retyping the same six characters
            // finds the Product still flagged and restores the verified address. Any other text
            // clears the flag and the address fields and re-enables Verify.
            TextWatcher watcher1 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (AppUtils.isNotBlank(s.toString()) && s.length() == 6) {

                        if (products.get(position).getPincode().equalsIgnoreCase(s.toString())) {
                            if (products.get(position).isTransientFlag()) {
                                holder.ll_verified_address.setVisibility(View.VISIBLE);
                                holder.edit_city.setText(products.get(position).getCity());
                                holder.edit_state.setText(products.get(position).getState());
                                holder.edit_address1.setText(products.get(position).getAddressLine1());
                                holder.edit_address2.setText(products.get(position).getAddressLine2());
                                holder.btn_verify.setEnabled(false);
                                holder.btn_verify.setAlpha(0.3f);
                                holder.btn_verify.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_disable_color));
                                holder.btn_verify.setText(activity.getResources().getString(R.string.varified));
                            } else {
                                holder.ll_verified_address.setVisibility(View.GONE);
                                products.get(position).setTransientFlag(false);
                                holder.edit_city.setText("");
                                holder.edit_state.setText("");
                                holder.edit_address1.setText("");
                                holder.edit_address2.setText("");
                                holder.edit_city.setEnabled(true);
                                holder.edit_state.setEnabled(true);
                                holder.btn_verify.setEnabled(true);
                                holder.btn_verify.setAlpha(1f);
                                holder.btn_verify.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_blue));
                                holder.btn_verify.setText(activity.getResources().getString(R.string.Varify));
                            }
                        } else {
                            holder.ll_verified_address.setVisibility(View.GONE);
                            products.get(position).setTransientFlag(false);
                            holder.edit_city.setText("");
                            holder.edit_state.setText("");
                            holder.edit_address1.setText("");
                            holder.edit_address2.setText("");
                            holder.edit_city.setEnabled(true);
                            holder.edit_state.setEnabled(true);
                            holder.btn_verify.setEnabled(true);
                            holder.btn_verify.setAlpha(1f);
                            holder.btn_verify.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_blue));
                            holder.btn_verify.setText(activity.getResources().getString(R.string.Varify));
                        }
                    } else {
                        holder.ll_verified_address.setVisibility(View.GONE);
                        products.get(position).setTransientFlag(false);
                        holder.edit_city.setText("");
                        holder.edit_state.setText("");
                        holder.edit_address1.setText("");
                        holder.edit_address2.setText("");

                        holder.edit_city.setEnabled(true);
                        holder.edit_state.setEnabled(true);
                        holder.btn_verify.setEnabled(true);
                        holder.btn_verify.setAlpha(1f);
                        holder.btn_verify.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_blue));
                        holder.btn_verify.setText(activity.getResources().getString(R.string.Varify));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Stored only after onTextChanged has compared against the old value. A
                    // successful verification later overwrites it with the pincode from the reply.
                    products.get(position).setPincode(s.toString());

                }
            };
            // Plain text with the no-suggestions flag, so the keyboard does not offer completions
            // for the code.
            holder.edit_installation_pincode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            holder.edit_installation_pincode.addTextChangedListener(watcher1);

            // Removes the Product at this row's bound position and redraws the whole list, so
            // every other row is rebound with its new position. When the list becomes empty, the
            // activity is told to refresh its terms section.
            holder.rl_btn_delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    products.remove(position);
                    if (products.size() == 0 && activity instanceof AddISPRetailSalesActivity) {
                        ((AddISPRetailSalesActivity) activity).updateTermsVisibility();
                    }
                    notifyDataSetChanged();
                }
            });

            // Holder Methods For Product Auto complete
            holder.autoCompleteTextView.setText(products.get(position).getProductName());
            // Resets the suggestion list to a full copy before it is given to this row's search
            // adapter.
            filteredProducts = new ArrayList<>(allProducts);

            // Clear icon for the right-hand side. Its bounds must be set because
            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the
            // drawable's own bounds.
            final Drawable x = activity.getResources().getDrawable(R.drawable.ic_close_black);
            x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());

            holder.autoCompleteTextView.setCompoundDrawables(null, null, products.get(position).getProductName().equals("") ? null : x, null);

            holder.edit_input_serial.requestFocus();

            // A tap counts as hitting the clear icon only on finger up, and only when its x lies
            // within one icon width of the right padding edge. For example, width 400, right
            // padding 16 and icon 48 give x > 336. Returning false lets the view still handle the
            // touch normally.
            holder.autoCompleteTextView.setOnTouchListener((v, event) -> {
                if (holder.autoCompleteTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                if (event.getX() > holder.autoCompleteTextView.getWidth() - holder.autoCompleteTextView.getPaddingRight() - x.getIntrinsicWidth()) {
                    // Emptying the text fires the watcher below, which hides the product fields
                    // and resets the Product.
                    holder.autoCompleteTextView.setText("");
                    holder.edit_input_serial.requestFocus();
                    holder.autoCompleteTextView.setCompoundDrawables(null, null, null, null);
                }

                return false;
            });

            holder.autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Show the clear icon only while there is text
                    holder.autoCompleteTextView.setCompoundDrawables(null, null, holder.autoCompleteTextView.getText().toString().equals("") ? null : x, null);


                    // An empty name means the product was cleared. The row's fields are hidden,
                    // the activity refreshes its terms visibility, and the Product returns to a
                    // blank state with quantity "1" and all installation data removed.
                    if (s != null && s.length() == 0) {
                        // Set other views visibility
                        holder.input_layout_product_code.setVisibility(View.GONE);
                        holder.ti_input_serial.setVisibility(View.GONE);
                        holder.input_layout_quantity.setVisibility(View.GONE);
                        holder.ti_input_price.setVisibility(View.GONE);
                        holder.installation_layout.setVisibility(View.GONE);
                        holder.installation_request_check.setVisibility(View.GONE);
                        if (activity instanceof AddISPRetailSalesActivity) {
                            ((AddISPRetailSalesActivity) activity).updateTermsVisibility();
                        }

                        // Empty all values
                        products.get(position).setProductCode("");
                        products.get(position).setProductName("");
                        products.get(position).setProductPrice("");
                        products.get(position).setProductQuantity("1");
                        products.get(position).setIsSerialized(false);
                        products.get(position).setInstallationReq(false);
                        products.get(position).setTransientFlag(false);
                        products.get(position).setVisitDateTime("");
                        products.get(position).setEmail("");
                        products.get(position).setPincode("");
                        products.get(position).setCity("");
                        products.get(position).setState("");
                        products.get(position).setAddressLine1("");
                        products.get(position).setAddressLine2("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Set up the AutoCompleteTextView
            ProductSearchAdapter adapter = new ProductSearchAdapter(activity, R.layout.item_autocomplete, filteredProducts, (suggestion, position1) -> selectSuggestion(holder, position, suggestion, position1));
            // The search adapter gets filteredProducts and a callback that passes this row's
            // position and the chosen suggestion to selectSuggestion.
            holder.autoCompleteTextView.setAdapter(adapter);

            if (holder.autoCompleteTextView != null) {
                holder.autoCompleteTextView.setOnClickListener(v -> showSuggestions(holder, v));

                // Set the threshold to 0 to show suggestions even when the text is empty
                holder.autoCompleteTextView.setThreshold(0);
            }
        } catch (Exception e) {
            // Any failure while binding is printed and leaves the row partly bound.
            e.printStackTrace();
        }
    }

    private void showSuggestions(MyViewHolder holder, View v) {
        // Does not open the dropdown when AppUtils.isContextAlive reports that the activity is no
        // longer usable.
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }

        // Force show suggestion dropdown
        holder.autoCompleteTextView.showDropDown();
    }

    //region Product drop down selector
    private void selectSuggestion(MyViewHolder holder, int mainPosition, ProductLNew selectedProduct, int position) {
        // Copies the chosen entry's code, name and price into the Product at mainPosition and
        // resets the serial number and quantity. The Product is marked serialized when the entry's
        // seri value is "1", ignoring case.
        UtilityFunctions.hideKeyboard(activity);
        holder.autoCompleteTextView.dismissDropDown();
        // Changes the Product in place. The set call below then stores the same object back.
        Product product = products.get(mainPosition);
        product.setProductCode(selectedProduct.getProductCode());
        product.setProductName(selectedProduct.getProductName());
        product.setProductPrice(selectedProduct.getPrice());
        product.setRealProductPrice(selectedProduct.getPrice());
        product.setProductSerialNumber("");
        product.setProductQuantity("1");
        if (selectedProduct.getSeri().equalsIgnoreCase("1")){
            product.setIsSerialized(true);
        } else {
            product.setIsSerialized(false);
        }
        products.set(mainPosition, product);

        // Rebinding shows the code, price and serial fields now that the name is not blank.
        notifyItemChanged(mainPosition); // Refresh this row
    }
    //endregion

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (products != null && products.size() > 0)? products.size(): 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after a delete the remaining items take new ids.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only recycles a holder among rows
        // with the same position.
        return position;
    }

    public void showDatePicker(int position, EditText edit_convinent_date_time) {
        try {
            // dateToBeUsed starts empty, so the dialog always opens on today's date in dd/MM/yyyy.
            String dateToBeUsed = "";
            if (TextUtils.isEmpty(dateToBeUsed)) {
                dateToBeUsed = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
            }
            // When a date is picked, onDateSelected closes this dialog and moves on to the time
            // picker.
            DatePickerCustomDialog.showDateDialog(activity, "dd/MM/yyyy", dateToBeUsed, DatePickerCustomDialog.DateEnum.DAY_GAP_FROM_CURRENT, 2, (selectedDate, dialog) -> onDateSelected(edit_convinent_date_time, position, selectedDate, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDateSelected(EditText edit_convinent_date_time, int position, String selectedDate, Dialog dialog) {
        // The date dialog closes before the time dialog opens, so only one picker shows at a time.
        dialog.dismiss();
        showTimePicker(edit_convinent_date_time, selectedDate, position);
    }

    private void showTimePicker(EditText edit_convinent_date_time, String selectedDate, int position) {
        // The time picker opens one hour from now, matching the 60-minute lead that isTimeAllowed
        // requires for today. For example, at 14:30 it opens at 15:30.
        final Calendar currentTime = Calendar.getInstance();
        currentTime.add(Calendar.MINUTE, 60);
        final int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        final int minute = currentTime.get(Calendar.MINUTE);

        // The final true selects a 24-hour clock.
        TimePickerDialog mTimePicker = new TimePickerDialog(activity, R.style.MyTimePickerDialogTheme, (view, hour1, minute1) -> onTimeSet(selectedDate, edit_convinent_date_time, position, view, hour1, minute1), hour, minute, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    // Visits can only be booked between 10:00 and 19:00
    private void onTimeSet(String selectedDate, EditText edit_convinent_date_time, int position, TimePicker timePicker, int hourOfDay, int minute) {
        timePicker.setIs24HourView(true);
        // Hours 10 through 19 pass, but at hour 19 only minute 0 does. So 19:00 is the latest
        // allowed time, while 9:59 or 19:01 shows the range error.
        if (hourOfDay < 10 || hourOfDay > 19) {
            Toast.makeText(activity, R.string.ins_date_time_error2, Toast.LENGTH_SHORT).show();
        } else if (hourOfDay == 19 && minute > 0) {
            Toast.makeText(activity, R.string.ins_date_time_error2, Toast.LENGTH_SHORT).show();
        } else {
            if (isTimeAllowed(selectedDate, hourOfDay, minute)) {
                // Hour and minute are joined without padding, so 10:05 is stored as the date
                // followed by 10:5.
                edit_convinent_date_time.setText(selectedDate + " " + hourOfDay + ":" + minute);
                products.get(position).setVisitDateTime(edit_convinent_date_time.getText().toString().trim());
            } else {
                Toast.makeText(activity, R.string.ins_date_time_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // For today's date the chosen time must be at least 60 minutes ahead
    public boolean isTimeAllowed(String dateSelect, int hour, int min) {
        // Rebuilds a date-time string and splits it back into date, hour and minute. This expects
        // the date part to contain no space.
        String selTime = dateSelect + " " + hour + ":" + min;
        String[] parts = selTime.split(" ");
        String startTime = parts[1];
        String[] hourMin = startTime.split(":");
        String date = parts[0];
        int start_hour = Integer.parseInt(hourMin[0]);
        int start_min = Integer.parseInt(hourMin[1]);

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("UTC");

        // Both times are minutes since midnight. For example, a selected 15:20 is 920 and a
        // current 14:30 is 870, a gap of 50, so it is refused; 15:30 gives 930, a gap of 60, so it
        // is allowed.
        int start_time_in_min = start_hour * 60 + start_min;
        int current_hour_in_min = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        // Today is rebuilt as dd/MM/yyyy with two-digit day and month, so it compares equal to the
        // picker's text. Calendar.MONTH counts from zero, hence the plus one.
        String month = new DecimalFormat("00").format(calendar.get(Calendar.MONTH) + 1);
        String day = new DecimalFormat("00").format(calendar.get(Calendar.DATE));
        // The year is the full four-digit calendar year, matching the "dd/MM/yyyy" picker format.
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String currentDate = day + "/" + month + "/" + year;

        if (date.equals(currentDate)) {
            if (start_time_in_min - current_hour_in_min < 60) {
                return false;
            } else {
                return true;
            }
        } else {
            // Any date other than today passes without a time check.
            return true;
        }
    }

    /**
     * Builds the JSON body from an authentication block, made by AppUtils.buildIspModel for the
     * Pincodeverification action, plus the trimmed pincode. The body is then sent together with
     * the views the reply will fill.
     */
    void verifyPincode(EditText edit_installation_pincode, EditText edit_city, EditText edit_state, EditText edit_address1, Button btn_verify, LinearLayout llTransient, int position) {
        AuthModel authModel = new AuthModel();
        authModel.setAuthentication(AppUtils.buildIspModel(activity, "Pincodeverification"));
        authModel.setPincode(edit_installation_pincode.getText().toString().trim());
        String json = AppUtils.toJson(authModel, new com.google.gson.reflect.TypeToken<AuthModel>() {
        }.getType());
        requestPincodeVerification(json, edit_city, edit_state, edit_address1, btn_verify, llTransient, position);
    }

    private void requestPincodeVerification(String body, EditText edit_city, EditText edit_state, EditText edit_address1, Button btn_verify, LinearLayout llTransient, int position) {
        // Without a connection, no request is sent and a network toast appears. The row's fields
        // stay unchanged.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, activity.getString(R.string.network_error_1));
            return;
        }

        // requestOnce sends the body and reports back through the callback. onSuccess first passes
        // the progress dialog to AppUtils.showDialog with false, then examines the reply.
        RequestHelper.requestOnce(activity, body, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody, final AlertDialog progressDialog) {
                try {
                    AppUtils.showDialog(activity, progressDialog, false);

                    // Check if response body is null or empty
                    if (TextUtils.isEmpty(responseBody)) {
                        UtilityFunctions.showShortThrottledToast(
                                activity,
                                activity.getString(R.string.some_thing_went_wrong)
                        );
                        return;
                    }

                    // Parse JSON
                    final Type type = new com.google.gson.reflect.TypeToken<LocationResponse>() {}.getType();
                    LocationResponse locationResponse = new Gson().fromJson(responseBody, type);

                    // Check if locationResponse is null
                    if (locationResponse == null) {
                        // A null parse result or a missing response block ends the handling here
                        // without any message.
                        return;
                    }

                    // Check if response info is null
                    if (locationResponse.getResponse() == null) {
                        return;
                    }

                    // Handle various response codes
                    if (AppUtils.checkUnauthorized(locationResponse.getResponse().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Status "1" means success, and only the first data entry is used.
                        if (locationResponse.getResponse().getStatus().equals("1")) {

                            // Check if data is not null or empty
                            if (locationResponse.getData() == null || locationResponse.getData().size() <= 0) {
                                return;
                            }

                            // Show layout and fill data
                            llTransient.setVisibility(View.VISIBLE);

                            // Notify if pincode is verified...
                            listener.setProductVerified(position, true);
                            // The stored pincode is replaced by the one in the reply. The
                            // transient flag set here is what bind and the pincode watcher read to
                            // redraw the verified state.
                            products.get(position).setPincode(locationResponse.getData().get(0).getPincode());
                            products.get(position).setTransientFlag(true);
                            products.get(position).setCity(locationResponse.getData().get(0).getCity());
                            products.get(position).setState(locationResponse.getData().get(0).getState());

                            if (AppUtils.isNotBlank(locationResponse.getData().get(0).getCity())) {
                                edit_city.setText(locationResponse.getData().get(0).getCity());
                                UtilityFunctions.makeEditTextReadOnly(edit_city);
                            } else {
                                edit_city.setEnabled(true);
                                edit_city.requestFocus();
                            }

                            if (AppUtils.isNotBlank(locationResponse.getData().get(0).getState())) {
                                edit_state.setText(locationResponse.getData().get(0).getState());
                                UtilityFunctions.makeEditTextReadOnly(edit_state);
                            } else {
                                edit_state.setEnabled(true);
                                edit_state.requestFocus();
                            }
                            edit_address1.requestFocus();

                            btn_verify.setEnabled(false);
                            btn_verify.setAlpha(0.3f);
                            btn_verify.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_disable_color));
                            btn_verify.setText(activity.getResources().getString(R.string.varified));
                        } else {
                            // Show error message if response code is not "1"
                            Toast.makeText(activity, "Record Not Found", Toast.LENGTH_SHORT).show();

                            // Hide layout and enable fields
                            llTransient.setVisibility(View.GONE);
                            edit_city.setEnabled(true);
                            edit_state.setEnabled(true);

                            // Clear data at position
                            listener.setProductVerified(position, false);
                            // Any other status clears the Product's pincode, city, state and flag
                            // and re-enables Verify, so the user can try again.
                            products.get(position).setPincode("");
                            products.get(position).setTransientFlag(false);
                            products.get(position).setCity("");
                            products.get(position).setState("");

                            // Reset button state
                            btn_verify.setEnabled(true);
                            btn_verify.setAlpha(1f);
                            btn_verify.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_blue));
                            btn_verify.setText(activity.getResources().getString(R.string.Varify));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(String message) {
                // Request failures show a throttled generic error and leave the row as it was.
                UtilityFunctions.showShortThrottledToast(
                        activity,
                        activity.getString(R.string.some_thing_went_wrong)
                );
            }
        });
    }

    /**
     * Implemented by the hosting activity. Each position is the adapter position captured when the
     * row was bound.
     */
    public interface ProductChangeListener {
        void setProductVerified(int position, boolean verification);

        void setInstallationRequested(int position, boolean verification);

    }

    /**
     * Holder for one row. ButterKnife fills its fields through the binding class, and they stay
     * null if binding fails.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        // Product Codes
        @BindView(R.id.input_pro_code)
        EditText productCode;

        // Product Price
        @BindView(R.id.edit_input_price)
        EditText edit_input_price;

        @BindView(R.id.input_layout_product_code)
        TextInputLayout input_layout_product_code;

        @BindView(R.id.ti_input_serial)
        TextInputLayout ti_input_serial;

        @BindView(R.id.input_layout_quantity)
        TextInputLayout input_layout_quantity;

        @BindView(R.id.ti_input_price)
        TextInputLayout ti_input_price;

        @BindView(R.id.input_quantity)
        TextView input_quantity;

        @BindView(R.id.edit_input_serial)
        EditText edit_input_serial;

        @BindView(R.id.ll_product_installation_check)
        LinearLayout installation_layout;

        @BindView(R.id.ll_product_installation_address)
        LinearLayout installation_address_layout;

        @BindView(R.id.cb_product_ins_check)
        AppCompatCheckBox installation_request_check;

        @BindView(R.id.select_date_rl)
        RelativeLayout select_date_time;

        @BindView(R.id.ti_convinent_date_time)
        TextInputLayout ti_convinent_date_time;

        @BindView(R.id.edit_convinent_date_time)
        EditText edit_convinent_date_time;

        @BindView(R.id.edit_installation_email)
        EditText installation_email;

        @BindView(R.id.ti_intallation_pincode)
        TextInputLayout ti_intallation_pincode;

        @BindView(R.id.edit_installation_pincode)
        EditText edit_installation_pincode;

        @BindView(R.id.btn_verify)
        Button btn_verify;

        @BindView(R.id.btn_delete_item)
        Button rl_btn_delete_item;

        @BindView(R.id.ll_verified_address)
        LinearLayout ll_verified_address;

        @BindView(R.id.ti_state)
        TextInputLayout ti_state;

        @BindView(R.id.edit_state)
        EditText edit_state;

        @BindView(R.id.ti_city)
        TextInputLayout ti_city;

        @BindView(R.id.edit_city)
        EditText edit_city;

        @BindView(R.id.edit_address1)
        EditText edit_address1;

        @BindView(R.id.edit_address2)
        EditText edit_address2;

        @BindView(R.id.autoCompleteTextView)
        AutoCompleteTextView autoCompleteTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            try {
                // ButterKnife.bind finds the binding class for this holder and fills the annotated
                // fields. An exception is printed and swallowed, which leaves the fields null, so
                // the next bind fails inside its own try block.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
