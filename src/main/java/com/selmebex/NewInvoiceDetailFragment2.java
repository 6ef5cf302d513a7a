/*
 * Shows one invoice passed in the fragment arguments and lets the user reject or receive it with
 * remarks. onCreateView binds the views through ButterKnife, then calls loadArguments, which
 * stores the host activity, reads the invoice and fills the screen through populateViews. A reject
 * or receive click checks the remarks with validateRemarks, turns them into a JSON request with
 * buildStatusRequest and sends it through submitInvoiceStatus. If the server answers with status
 * "1", the buttons are hidden, statusChanged is set and finishWithResult closes the host with
 * RESULT_OK. The invoice and hostActivity fields are shared by every later step.
 */
package com.selmebex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.material.textfield.TextInputLayout;
import com.selmebex.adapter.ProductAdapter;
import com.selmebex.response.InvoiceList;
import com.selmebex.update.InvoiceUpdateRequest;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.ResponseBase;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.TouchImageView;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import app.checkin.RequestHelper;

public class NewInvoiceDetailFragment2 extends Fragment {
    /**
     * Stays null until loadArguments reads it from the arguments. buildStatusRequest and
     * populateViews dereference it without checking it.
     */
    private InvoiceList invoice = null;
    @BindView(R.id.tvInvoiceNo)
    public TextView tvInvoiceNo;
    @BindView(R.id.tvIspTitle)
    public TextView tvIspTitle;
    @BindView(R.id.tvInvoiceDate)
    public TextView tvInvoiceDate;
    @BindView(R.id.tvDlrTitle)
    public TextView tvDlrTitle;
    @BindView(R.id.tvCustomerName)
    public TextView tvCustomerName;
    @BindView(R.id.tvCustomerNo)
    public TextView tvCustomerNo;
    @BindView(R.id.rl_leave_attachment)
    public RelativeLayout rlInvoiceAttachment;
    @BindView(R.id.tiInvoiceRemarks)
    public TextInputLayout tiInvoiceRemarks;
    @BindView(R.id.etInvoiceRemarks)
    public EditText etInvoiceRemarks;
    @BindView(R.id.tvNoDataFound)
    public TextView tvNoDataFound;
    @BindView(R.id.rvProdList)
    public RecyclerView rvProdList;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.btn_reject)
    Button btn_reject;
    @BindView(R.id.btn_receive)
    Button btn_receive;
    /**
     * Created only when the invoice has at least one product.
     */
    private ProductAdapter productAdapter;
    /**
     * Used as the context for dialogs, requests, preferences and Glide, and closed by
     * finishWithResult.
     */
    Activity hostActivity;
    /**
     * Set only after the server confirms a status update. finishWithResult reads it to decide
     * whether RESULT_OK is set.
     */
    private boolean statusChanged = false;

    /**
     * Sends update status "0" with the trimmed remarks, and only if validateRemarks accepts them.
     */
    @OnClick(R.id.btn_reject)
    public void rejectInvoice() {
        if (validateRemarks()) {
            String request = buildStatusRequest("0", etInvoiceRemarks.getText().toString().trim());
            submitInvoiceStatus(request);
        }
    }

    /**
     * Follows the same flow as rejectInvoice, but with update status "1".
     */
    @OnClick(R.id.btn_receive)
    public void receiveInvoice() {
        if (validateRemarks()) {
            String request = buildStatusRequest("1", etInvoiceRemarks.getText().toString().trim());
            submitInvoiceStatus(request);
        }
    }


    /**
     * Sends the request through RequestHelper with a progress dialog. The success callback first
     * hands that dialog back to AppUtils.showDialog with false, then stops if the activity is no
     * longer alive, so no later step touches a finished context.
     */
    private void submitInvoiceStatus(String request) {
        RequestHelper.requestWithDialog(hostActivity, request, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result, AlertDialog progressDialog) {
                AppLogger.debug("field_app", "response" + result);
                AppUtils.showDialog(hostActivity, progressDialog, false);
                if (!AppUtils.isContextAlive(hostActivity)) {
                    return;
                }

                // An empty or blank body is reported with the same network error text used in
                // onError.
                if (AppUtils.isBlank(result)) {
                    AppUtils.showErrorAndFinish(hostActivity, getString(R.string.network_error_2), false);
                    return;
                }

                // The nested checks below end the callback silently when the parsed response is
                // null, its res part is null, or checkUnauthorized returns false.
                Type type = new com.google.gson.reflect.TypeToken<ResponseBase>() {
                }.getType();
                ResponseBase response = new Gson().fromJson(result, type);
                if (response != null) {
                    if (response.getRes() != null) {
                        if (AppUtils.checkUnauthorized(response.getRes().getStatus(), hostActivity)) {
                            // Before the status is handled, the token is refreshed if it is close
                            // to expiring.
                            if (AppUtils.isTokenExpiringSoon(hostActivity))
                                AppUtils.refreshToken(hostActivity);
                            // Only status "1" counts as success. In that case the optional server
                            // message is shown, the buttons are hidden and the screen closes. Any
                            // other status only shows the server message and leaves the screen
                            // open.
                            if (AppUtils.isNotBlank(response.getRes().getStatus()) && response.getRes().getStatus().equals("1")) {
                                if (AppUtils.isNotBlank(response.getRes().getMsg())) {
                                    AppUtils.showErrorAndFinish(hostActivity, response.getRes().getMsg(), false);
                                }
                                ll_btn.setVisibility(View.GONE);
                                statusChanged = true;
                                finishWithResult();
                            } else {
                                AppUtils.showErrorAndFinish(hostActivity, response.getRes().getMsg(), false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Any transport failure shows the generic network error. The request is not
                // retried.
                AppUtils.showErrorAndFinish(hostActivity, getString(R.string.network_error_2), false);
            }
        });
    }

    private void loadArguments() {
        // hostActivity must be assigned before the missing-invoice branch and populateViews, since
        // both use it.
        hostActivity = getActivity();
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.invoice_details));
        }
        if (getArguments() != null) {
            if (getArguments().get(Constant.EXTRA_DATA) != null) {
                // The extra is cast straight to InvoiceList, so an extra of another type throws
                // ClassCastException here.
                invoice = (InvoiceList) getArguments().get(Constant.EXTRA_DATA);
            } else {
                // Without an invoice the screen closes and nothing is bound.
                hostActivity.finish();
                return;
            }
            // The position argument is read but not used
            getArguments().getInt("position", -1);
        }
        populateViews();
    }


    /**
     * Builds the update payload from authentication for the updateInvoiceStatusByASM action, the
     * logged-in employee code, the invoice's ID and number, the remarks and the status. It then
     * serializes the payload with the shared Gson instance. For example, ("1", "received ok")
     * produces JSON carrying status "1" and remarks "received ok" for the current invoice.
     */
    private String buildStatusRequest(String employeeStatus, String employeeRemarks) {
        InvoiceUpdateRequest request = new InvoiceUpdateRequest();
        Authentication authentication = AppUtils.buildAuthRequest(hostActivity, "updateInvoiceStatusByASM");
        String employeeCode = UserPreference.getInstance(hostActivity).getUserDetail().getEmployeeCode();
        request.setAuthentication(authentication);
        request.setEmployeeCode(employeeCode);
        request.setInvoiceId(invoice.getInvoiceId());
        request.setInvoiceNumber(invoice.getInvoiceNumber());
        request.setRemarks(employeeRemarks);
        request.setUpdateStatus(employeeStatus);

        return AppUtils.getGson().toJson(request, new com.google.gson.reflect.TypeToken<InvoiceUpdateRequest>() {
        }.getType());
    }


    /**
     * The invoice status is compared, ignoring case, with the localized "pending" string. Only a
     * pending invoice gets visible buttons and an editable remarks box. Any other status keeps the
     * buttons' space but makes them invisible and disabled, and shows the stored remarks
     * read-only.
     */
    private void populateViews() {
        String pendingStr = hostActivity.getString(R.string.pending);
        if (invoice.getStatus().equalsIgnoreCase(pendingStr)) {
            ll_btn.setVisibility(View.VISIBLE);
            tiInvoiceRemarks.setVisibility(View.VISIBLE);
        } else {
            ll_btn.setVisibility(View.INVISIBLE);
            btn_reject.setEnabled(false); btn_receive.setEnabled(false);
            tiInvoiceRemarks.setVisibility(View.VISIBLE);
            UtilityFunctions.makeEditTextReadOnly(etInvoiceRemarks);
            etInvoiceRemarks.setText(invoice.getRemarks());
        }

        // Invoice No.
        if (invoice.getInvoiceNumber() != null && AppUtils.isNotBlank(invoice.getInvoiceNumber())) {
            // A missing or blank value hides the row through setTextVisible with false, instead of
            // showing a placeholder.
            UtilityFunctions.setTextVisible(tvInvoiceNo, "Invoice No.: " + invoice.getInvoiceNumber(), true);
        } else {
            UtilityFunctions.setTextVisible(tvInvoiceNo, "", false);
        }

        // Invoice Date
        if (invoice.getInvoiceDate() != null && AppUtils.isNotBlank(invoice.getInvoiceDate())) {
            // Converts the stored year-first date with slashes into a day-first date with slashes
            // before it is displayed.
            String date = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", invoice.getInvoiceDate());
            UtilityFunctions.setTextVisible(tvInvoiceDate, "Invoice Date: " + date, true);
        } else {
            UtilityFunctions.setTextVisible(tvInvoiceDate, "", false);
        }


        // Promoter: name (code)

        if (invoice.getIspName() != null && AppUtils.isNotBlank(invoice.getIspName()) && invoice.getIspCode() != null && AppUtils.isNotBlank(invoice.getIspCode())) {
            // There are four branches: name and code, code only, name only, or NA. The code-only
            // and name-only branches need the missing field to be null. For example, an empty name
            // "" with code "C1" matches none of the first three branches and shows "Promoter: NA".
            UtilityFunctions.setTextOrHide(tvIspTitle, "Promoter: " + invoice.getIspName() + " ( " + invoice.getIspCode() + " ) ");
        } else if (invoice.getIspName() == null && AppUtils.isBlank(invoice.getIspName()) && invoice.getIspCode() != null && AppUtils.isNotBlank(invoice.getIspCode())) {
            UtilityFunctions.setTextOrHide(tvIspTitle, "Promoter: " + invoice.getIspCode());
        } else if (invoice.getIspName() != null && AppUtils.isNotBlank(invoice.getIspName()) && invoice.getIspCode() == null && AppUtils.isBlank(invoice.getIspCode())) {
            UtilityFunctions.setTextOrHide(tvIspTitle, "Promoter: " + invoice.getIspName());
        } else {
            UtilityFunctions.setTextOrHide(tvIspTitle, "Promoter: NA");
        }

        // Dealer: name (code) followed by the address

        if (invoice.getDealerName() != null && AppUtils.isNotBlank(invoice.getDealerName()) && invoice.getDealerCode() != null && AppUtils.isNotBlank(invoice.getDealerCode())
                && invoice.getDealerAddress() != null && AppUtils.isNotBlank(invoice.getDealerAddress())) {
            // The first three branches all need a non-blank address, and the fourth needs a null
            // address. For example, a dealer with code "X12" but no name and no address reaches
            // the else branch and shows "Dealer: NA".
            UtilityFunctions.setTextOrHide(tvDlrTitle, "Dealer: " + invoice.getDealerName() + "(" + invoice.getDealerCode() + ")\n" + invoice.getDealerAddress());
        } else if (invoice.getDealerName() == null && AppUtils.isBlank(invoice.getDealerName()) && invoice.getDealerCode() != null && AppUtils.isNotBlank(invoice.getDealerCode())
                && invoice.getDealerAddress() != null && AppUtils.isNotBlank(invoice.getDealerAddress())) {
            UtilityFunctions.setTextOrHide(tvDlrTitle, "Dealer: " + invoice.getDealerCode() + "\n" + invoice.getDealerAddress());
        } else if (invoice.getDealerName() != null && AppUtils.isNotBlank(invoice.getDealerName()) && invoice.getDealerCode() == null && AppUtils.isBlank(invoice.getDealerCode())
                && invoice.getDealerAddress() != null && AppUtils.isNotBlank(invoice.getDealerAddress())) {
            UtilityFunctions.setTextOrHide(tvDlrTitle, "Dealer: " + invoice.getDealerName() + "\n" + invoice.getDealerAddress());
        } else if (invoice.getDealerName() != null && AppUtils.isNotBlank(invoice.getDealerName()) && invoice.getDealerCode() != null && AppUtils.isNotBlank(invoice.getDealerCode())
                && invoice.getDealerAddress() == null && AppUtils.isBlank(invoice.getDealerAddress())) {
            UtilityFunctions.setTextOrHide(tvDlrTitle, "Dealer: " + invoice.getDealerName() + "(" + invoice.getDealerCode() + ")");
        } else {
            UtilityFunctions.setTextOrHide(tvDlrTitle, "Dealer: NA");
        }

// Customer name
        if (invoice.getCustomerName() != null && AppUtils.isNotBlank(invoice.getCustomerName())) {
            // The customer fields show NA in place of a missing value rather than hiding the view.
            UtilityFunctions.setTextOrHide(tvCustomerName, "Customer Name:" + invoice.getCustomerName());
        } else {
            UtilityFunctions.setTextOrHide(tvCustomerName, "Customer Name:NA");
        }

// Customer number
        if (invoice.getCustomerNumber() != null && AppUtils.isNotBlank(invoice.getCustomerNumber())) {
            UtilityFunctions.setTextOrHide(tvCustomerNo, "Customer Number: " + invoice.getCustomerNumber());
        } else {
            UtilityFunctions.setTextOrHide(tvCustomerNo, "Customer Number: NA");
        }

        if (invoice.getProductList() != null && invoice.getProductList().size() > 0) {
            // show product
            rvProdList.setLayoutManager(new LinearLayoutManager(hostActivity));
            // The adapter is given the invoice's own product list.
            productAdapter = new ProductAdapter(hostActivity, invoice.getProductList());
            rvProdList.setAdapter(productAdapter);
            // notifyDataSetChanged() is called right after the adapter is attached to the list.
            productAdapter.notifyDataSetChanged();

            rvProdList.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);
        } else {
            rvProdList.setVisibility(View.GONE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }

        // The attachment row is shown only when the image URL is non-blank. The click listener
        // reads the URL from invoice again each time it is clicked.
        if (invoice.getInvoiceImageUrl() != null && AppUtils.isNotBlank(invoice.getInvoiceImageUrl())) {
            rlInvoiceAttachment.setVisibility(View.VISIBLE);
            rlInvoiceAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAttachmentDialog(invoice.getInvoiceImageUrl());
                }
            });
        } else {
            rlInvoiceAttachment.setVisibility(View.GONE);
        }

    }

    /**
     * Opens a full-screen, untitled dialog and shows it before the image request starts. Glide
     * then loads the URL as a bitmap, without animation, with a placeholder and with every disk
     * cache strategy, into a custom target that sets the zoomable image view.
     */
    public void showAttachmentDialog(String url) {
        final Dialog dialog = new Dialog(hostActivity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = null;
        if (window != null) {
            wlp = window.getAttributes();
        }

        if (window != null) {
            window.setAttributes(wlp);
        }

        // Setting the status bar colour on a window needs API 21 (Lollipop) or higher, so it is
        // guarded by this version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (window != null) {
                window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(hostActivity, R.color.colorPrimaryDark));
            }
        }
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        final TouchImageView imageView = dialog.findViewById(R.id.dialog_imageview);
        RelativeLayout layoutCancel = dialog.findViewById(R.id.dialog_cancel);
        dialog.show();
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(hostActivity).asBitmap();
        requestBuilder.load(url);
        requestBuilder = requestBuilder.dontAnimate().placeholder(R.drawable.place_holder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable placeholder) {
                super.onLoadFailed(placeholder);
            }

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // The bitmap replaces the image only when it is non-null. Because onLoadCleared is
                // empty, the view keeps showing the bitmap after Glide clears the request.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

        // Tapping the cancel area is the dialog's own close control. It dismisses the dialog.
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks the trimmed remarks. Blank remarks show err_inv_remarks through showErrorAndFinish,
     * and fewer than six characters show valid_inv_remarks through showMessage. For example, "
     * abc  " trims to 3 characters and is rejected, while "abcdef" passes.
     */
    public boolean validateRemarks() {
        if (AppUtils.isBlank(etInvoiceRemarks.getText().toString().trim())) {
            AppUtils.showErrorAndFinish(hostActivity, hostActivity.getString(R.string.err_inv_remarks), false);
            return false;
        } else if (etInvoiceRemarks.getText().toString().trim().length() < 6) {
            AppUtils.showMessage(hostActivity, hostActivity.getString(R.string.valid_inv_remarks), false);
            return false;
        }
        return true;
    }

    /**
     * Returns the activity's own launching intent as the result data. Without statusChanged the
     * activity finishes without a result being set here.
     */
    public void finishWithResult() {
        Intent data = hostActivity.getIntent();
        if (statusChanged) {
            hostActivity.setResult(Activity.RESULT_OK, data);
        }
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_asm_invoice_detail, container, false);
        // Binding must happen before loadArguments, because populateViews writes to the bound
        // fields. The returned Unbinder is not kept.
        ButterKnife.bind(this, rootView);
        loadArguments();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
