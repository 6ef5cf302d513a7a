package com.lms.dashboard;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.lms.dashboard.model.ProductCategoryResponse;
import com.model.service.base.RequestAuthenticationBase;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.ResultCallback;

import app.checkin.RequestHelper;

/**
 * Static holder for the product remark lists, shared by every screen for the life of the process;
 * nothing here ever clears it.
 */
public class DashboardListCache {

    private static ProductCategoryResponse productData;
    private static String[] productNames;
    private static String[] otherNames;

    public static ProductCategoryResponse getProductData() {
        return productData;
    }

    /**
     * Returns null rather than an empty array while data is missing, so callers must null-check
     * and ask again after the load finishes.
     */
    public static String[] getProductNames(Activity activity) {
        // An empty array is not treated as cached, so a response with no remarks rebuilds the
        // array on every call.
        if (productNames != null && productNames.length > 0)
            return productNames;

        if (productData == null ||
                productData.getRcaData() == null ||
                productData.getRcaData().getLost() == null) {

            // Starts a load and returns at once; the result only becomes available on a later
            // call.
            loadProductData(activity);
            return null;
        }

        productNames = new String[productData.getRcaData().getLost().size()];

        for (int i = 0; i < productData.getRcaData().getLost().size(); i++)
            productNames[i] = productData.getRcaData().getLost().get(i).getRemarks();

        return productNames;
    }

    /**
     * Same contract as getProductNames, built from the other-remarks list instead.
     */
    public static String[] getOtherNames(Activity activity) {
        if (otherNames != null && otherNames.length > 0)
            return otherNames;

        if (productData == null ||
                productData.getRcaData() == null ||
                productData.getRcaData().getWaiting() == null) {

            loadProductData(activity);
            return null;
        }

        otherNames = new String[productData.getRcaData().getWaiting().size()];

        for (int i = 0; i < productData.getRcaData().getWaiting().size(); i++)
            otherNames[i] = productData.getRcaData().getWaiting().get(i).getRemarks();

        return otherNames;
    }


    public static void loadProductData(Activity activity) {
        requestProductData(activity, null);
    }

    /**
     * Does nothing once productData is set, so at most one successful response is ever kept; a
     * request already in flight is not tracked, so two calls before the first reply both hit the
     * network.
     */
    public static void requestProductData(Activity activity, ResultCallback callback) {
        if (!AppUtils.isContextValid(activity))
            return;

        // In this early return the callback is never invoked, so callers waiting on it must not
        // depend on a reply when data is already cached.
        if (productData != null)
            return;

        RequestAuthenticationBase request = new RequestAuthenticationBase();
        request.setAuthentication(AppUtils.getAuthentication(activity, "ProductListLMS"));
        final String data = AppUtils.getGson().toJson(request,
                new TypeToken<RequestAuthenticationBase>() {
                }.getType());

        RequestHelper.requestWithDialog(activity, data, true,
                new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String mResult,
                                           androidx.appcompat.app.AlertDialog mProgressDialog) {
                        AppLogger
                                .debug("lms_app", "response" + mResult);
                        AppUtils.dismissDialog(activity, mProgressDialog, false);

                        // The activity may have been destroyed while the request ran, so it is
                        // checked again before showing anything.
                        if (!AppUtils.isContextValid(activity)) {
                            return;
                        }

                        if (AppUtils.isBlank(mResult)) {
                            AppUtils.showMessage(activity, activity.getString(R.string.network_error_2), false);
                            return;
                        }

                        ProductCategoryResponse response = new Gson()
                                .fromJson(mResult, new TypeToken<ProductCategoryResponse>() {
                                }.getType());
                        if (response == null)
                            return;

                        // A response with no status or a status rejected by isValidStatus is
                        // dropped silently and the callback is not called.
                        if (response.getRes() == null ||
                                !AppUtils.isValidStatus(response.getRes().getStatus(), activity)) {
                            return;
                        }

                        if (AppUtils.hasPendingAction(activity))
                            AppUtils.handlePendingAction(activity);

                        // Only status code "1" is stored; any other valid status leaves the cache
                        // empty, so the next getter call requests again.
                        if (AppUtils.isNotBlank(response.getRes().getStatus()) &&
                                response.getRes().getStatus().equals("1")) {

                            DashboardListCache.setProductData(response);

                            // Success is reported through onFailure with TRUE, the same signal the
                            // error path sends below, so callers treat it as "done, reload" rather
                            // than as an error.
                            if (callback != null)
                                callback.onFailure(Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onError(String mResult) {
                        AppUtils.showMessage(activity,
                                activity.getString(R.string.network_error_2), false);

                        if (callback != null)
                            callback.onFailure(Boolean.TRUE);
                    }
                });
    }

    public static void setProductData(ProductCategoryResponse productData) {
        DashboardListCache.productData = productData;
    }
}
