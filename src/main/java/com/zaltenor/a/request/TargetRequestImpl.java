/*
 * Builds a JSON body from the stored user id, an authentication value built from the type, and the
 * product category, then sends it through RequestHelper. The response is parsed into a
 * TargetSummary. A missing summary or result produces the generic failure string. Once the status
 * check passes, a non-empty quantity list goes to onSuccess, and an empty or null one goes to
 * onFailure with the server's message. Transport errors also report the generic failure string.
 */
package com.zaltenor.a.request;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.solvelix.rise.R;
import com.zaltenor.achievement.TargetSummary;
import com.zaltenor.productcategory.ProductCategoryItem;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;

import com.google.gson.Gson;
import app.checkin.RequestHelper;

public class TargetRequestImpl implements TargetRequest {
    /**
     * Set once in the constructor; it receives every outcome of every request made by this
     * instance.
     */
    Callback callback;
    public TargetRequestImpl(Callback callback) {
         this.callback =callback;
    }
    @Override
    public void requestTargets(Activity activity, String productId, String type) {
        ProductCategoryItem orderItem =new ProductCategoryItem();
        orderItem.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        orderItem.setAuthentication(AppUtils.buildUpdateSalesRequest(activity,type));
        // The caller's productId becomes the product category field of the request body.
        orderItem.setProductCategory(productId);
        String  data = AppUtils.getGson().toJson(orderItem, new com.google.gson.reflect.TypeToken<ProductCategoryItem>() {
        }.getType());
        RequestHelper.requestWithOptions(false,true,false,false,activity,data, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result, AlertDialog dialog) {
                try {
                    AppLogger.debug("kent_rise","Log Response"+result);
                    TargetSummary targetSummary = new Gson().fromJson(result, new com.google.gson.reflect.TypeToken<TargetSummary>() {
                    }.getType());

                    if(null == targetSummary|| null== targetSummary.getResult()){
                        callback.onFailure(activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    // Results are only delivered when the status check passes
                    if(AppUtils.checkUnauthorized(targetSummary.getResult().getStatus(),activity)){
                        // The token refresh is started before results are delivered, so the view
                        // receives data regardless of how the refresh turns out.
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        if((null != targetSummary.getQuantityModels())
                                && (targetSummary.getQuantityModels().size() >0 )){
                            callback.onSuccess(targetSummary);
                        }else{
                            callback.onFailure(targetSummary.getResult().getMsg());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                // The server's error text is not shown; the user sees the generic string.
                callback.onFailure(activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }
}
