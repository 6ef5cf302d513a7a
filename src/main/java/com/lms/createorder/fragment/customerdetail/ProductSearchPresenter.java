/*
 * Drives the product page. setUp wires three things: a search field whose suggestions come from
 * saved dropdown data, a list of chosen products, and a save button. Picking a suggestion adds the
 * product unless one with the same name, ignoring case, is already chosen, and removing a row
 * drops it from that list. Save hides the keyboard, then requires at least one product and all
 * prices in range. If the order form has a GST number that is not yet verified, it first sends a
 * verification request and submits only when the reply status is "1"; otherwise it calls the
 * fragment's submit directly.
 */
package com.lms.createorder.fragment.customerdetail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkin.RequestHelper;

import com.meldeto.ProductSearchAdapter;
import com.lanbetor.models.RetailerSalesModel;
import com.lanbetor.models.SalesItemListener;
import com.solvelix.rise.R;
import com.lms.createorder.OrderForm;
import com.lms.createorder.OrderSession;
import com.lms.createorder.adapter.ProductAdapter;
import com.lms.createorder.fragment.EnterProductDetailFragment;
import com.lms.dashboard.model.VerifyGstNoRequest;
import com.model.ProductLNew;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchPresenter {
    private RecyclerView recyclerView;
    private ProductAdapter selectedProductAdapter;
    private AutoCompleteTextView searchInput;
    private RelativeLayout dropDownIcon;

    ProductSearchAdapter suggestionAdapter;
    private Context context;

    ProductLNew selectedProduct;

    EnterProductDetailFragment parentFragment;

    private View saveButton;

    private OrderForm orderData;
    /**
     * Backing list for selectedProductAdapter. Each add or remove here is followed by a notify
     * call so the shown rows match.
     */
    private ArrayList<ProductLNew> selectedProducts = new ArrayList<>();

    /**
     * Names are compared without case, so picking "Soap" after "SOAP" only shows a toast. A null
     * product is rejected before the comparison.
     */
    private void addProduct(ProductLNew selectedProduct, int selectionPosition) {
        if (selectedProduct == null) {
            UtilityFunctions.showShortThrottledToast(context, "Invalid Product");
            return;
        }
        boolean isProductExists = false;
        for (ProductLNew product : selectedProducts) {
            if (product.getProductName().equalsIgnoreCase(selectedProduct.getProductName())) {
                isProductExists = true;
                UtilityFunctions.showShortThrottledToast(context, "Product already selected");
                break;
            }
        }
        if (!isProductExists) {
            selectedProducts.add(selectedProduct);
            // The new item is always at the end, so only that position is announced.
            selectedProductAdapter.notifyItemInserted(selectedProducts.size() - 1);
            suggestionAdapter.notifyDataSetChanged();
        }

    }


    public Context getContext() {
        return context;
    }

    /**
     * Reads the adapter's list rather than selectedProducts. It returns null until setUp creates
     * the adapter, and callers must handle that.
     */
    public ArrayList<ProductLNew> getSelectedProducts() {
        if (selectedProductAdapter != null) {
            return this.selectedProductAdapter.getProducts();
        }
        return null;
    }

    /**
     * Returns false only when no view is given, which stops the save flow. Otherwise the keyboard
     * is hidden using that view's window token.
     */
    public boolean hideKeyboard(Activity activity, View saveButton) {
        if (saveButton != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(saveButton.getApplicationWindowToken(), 0);
            return true;
        } else
            return false;
    }

    public void setUp(Activity activity, View rootView, Context context, EnterProductDetailFragment _this) {

        this.context = context;
        this.parentFragment = _this;
        // All views come from rootView, so setUp must run after the fragment's view exists.
        saveButton = rootView.findViewById(R.id.save);
        // The form is read once here. The GST number and state used for verification later come
        // from this same object.
        this.orderData = OrderSession.getInstance().getForm();
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.autoCompleteTextView);
        dropDownIcon = (RelativeLayout) rootView.findViewById(R.id.rl_img_drop_down_icon);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        selectedProductAdapter = new ProductAdapter(activity, selectedProducts, new SalesItemListener() {
            @Override
            public void onItemSelected(int position, RetailerSalesModel model) {

            }

            @Override
            public void onItemRemoved(int position, RetailerSalesModel model) {

                // The bounds check ignores stale positions, such as a second remove event for an
                // index that is already gone.
                if (position >= 0 && position < selectedProducts.size()) {
                    selectedProducts.remove(position);
                    selectedProductAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(selectedProductAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Suggestions are built once now and rebuilt on every touch of the search field.
        loadProducts(activity);

        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On each press the field is cleared, the suggestion adapter is rebuilt from the
                // saved list, and the full dropdown is shown. Returning false lets the field still
                // handle the touch normally.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    searchInput.setText("");
                    loadProducts(activity);
                    searchInput.showDropDown();
                }
                return false;
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hideKeyboard(_this.getActivity(), view)) {
                    if (selectedProductAdapter != null) {
                        // An empty selection is rejected before any price is checked.
                        if (selectedProductAdapter.getItemCount() == 0) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_select_one_product));
                        } else if (selectedProductAdapter.allPricesInRange()) {

                            // gst verification
                            if(!CustomerDetailController.gstVerified && AppUtils.isNotBlank(orderData.getGst())){
                                // Reached only when the form has a non-blank GST number and the
                                // shared flag says it is not verified yet. Once the flag is true,
                                // later saves go straight to submit.
                                String gstJSON = toVerifyGstJson();
                                verifyGstNumber(gstJSON);
                            }else{
                                _this.submit();
                            }


                        } else {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.price_check));
                        }
                    }
                }
            }
        });
    }

    private String toVerifyGstJson(){
        VerifyGstNoRequest request = new VerifyGstNoRequest();
        request.setAuthentication(AppUtils.buildAuthRequest((Activity) context,"VerfiyGstNo"));
        request.setStateName(orderData.getBillingAddress3());
        request.setGstNo(orderData.getGst());
        // Serialised with the app's shared Gson into the body that RequestHelper sends.
        String json = AppUtils.getGson().toJson(request, new com.google.gson.reflect.TypeToken<VerifyGstNoRequest>() {}.getType());
        return json;
    }

    private void verifyGstNumber(String gstJSON)
    {
            // Without a connection only an error toast appears, and nothing is verified or
            // submitted.
            if (!UtilityFunctions.isInternetConnected((Activity) context)) {
                UtilityFunctions.showErrorToast((Activity) context,context.getString(R.string.network_error_1));
            } else {

                RequestHelper.requestOnce((Activity) context, gstJSON, new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String response, AlertDialog progressDialog) {
                        try {

                            AppUtils.showDialog((Activity) context, progressDialog, false);
                            // An empty body shows a generic error and leaves the verified flag
                            // unchanged.
                            if (TextUtils.isEmpty(response)) {
                                UtilityFunctions.showShortThrottledToast((Activity) context, context.getString(R.string.some_thing_went_wrong));
                                return;
                            }

                            ResponseBase responseBase = (ResponseBase) new Gson().fromJson(response, new com.google.gson.reflect.TypeToken<ResponseBase>() {
                            }.getType());

                            if (responseBase == null) {
                                return;
                            }
                            // Everything below runs only when checkUnauthorized returns true for
                            // the response status. A false result ends the callback with no
                            // message here.
                            boolean checkTokenStatus = AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), (Activity) context);
                            if (checkTokenStatus) {
                                // A token refresh is started when expiry is near, but this
                                // response is still handled in the same call.
                                if (AppUtils.isTokenExpiringSoon((Activity) context)) {
                                    AppUtils.refreshToken((Activity) context);
                                }

                                // Only status "1" marks the GST number verified and submits. For
                                // example, status "0" with a message shows that message and sets
                                // the flag false, so the next save sends the request again.
                                if(AppUtils.isNotBlank(responseBase.getRes().getStatus())
                                        && responseBase.getRes().getStatus().equals("1"))
                                {
                                    CustomerDetailController.gstVerified = true;
                                    parentFragment.submit();
                                }
                                else if (AppUtils.isNotBlank(responseBase.getRes().getMessage())) {
                                    CustomerDetailController.gstVerified = false;
                                    UtilityFunctions.showShortThrottledToast(context, responseBase.getRes().getMessage());
                                } else {
                                    CustomerDetailController.gstVerified = false;
                                    UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.some_thing_went_wrong));

                                }
                            }
                        }
                        catch (Exception ed)
                        {
                            // Parse or access errors, such as a reply without a res block, are
                            // only printed and nothing is shown to the user.
                            ed.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(String message) {
                        // A request error shows a generic toast and leaves the verified flag as it
                        // was.
                        UtilityFunctions.showShortThrottledToast((Activity) context, context.getString(R.string.some_thing_went_wrong));
                    }
                });
            }

    }

    void loadProducts(Activity activity) {
        // Without saved dropdown data, no suggestion adapter is created or attached to the field.
        if (UserPreference.getInstance(activity).getDropDownServiceData() == null)
            return;

        List<ProductLNew> notSelectedProducts = UserPreference.getInstance(activity).getDropDownServiceData().getProductLNewList();
        // Copied so the suggestion adapter works on its own list rather than the stored one.
        ArrayList<ProductLNew> tempProducts = new ArrayList<>(notSelectedProducts);

        suggestionAdapter = null;
        // A fresh adapter replaces the old one on each call. A click runs addProduct, shows the
        // dropdown icon and clears the search text.
        ProductSearchAdapter adapter = suggestionAdapter = new ProductSearchAdapter(getContext(), R.layout.item_autocomplete, tempProducts, new ProductSearchAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(ProductLNew item, int itemViewType) {
                selectedProduct = item;
                UtilityFunctions.hideKeyboard(activity);
                addProduct(selectedProduct, itemViewType);
                dropDownIcon.setVisibility(View.VISIBLE);
                searchInput.setText("");
            }
        });
        searchInput.setAdapter(adapter);

    }

}
