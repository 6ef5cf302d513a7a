/*
 * Loads the product list from the stored drop-down data when built and hands it to the view,
 * removing type "6" products unless the target type is "PRIMARY". Calling setScreenType stores the
 * type and asks the request object for targets, using the view name chosen during construction.
 * The request answers through onSuccess or onFailure. onSuccess replaces the shared items list
 * that bindRow reads by position, formats the totals for screen type "4" and pushes the summary to
 * the view. setScreenType has to run before any success callback, because onSuccess reads
 * screenType.
 */
package com.zaltenor.a.presenter;

import android.text.TextUtils;

import com.model.ProductL;
import com.zaltenor.a.request.TargetRequest;
import com.zaltenor.a.request.TargetRequestImpl;
import com.zaltenor.achievement.DealerTargetItem;
import com.zaltenor.achievement.TargetSummary;
import com.zaltenor.viewtarget.views.RowViewHolder;
import com.zaltenor.viewtarget.views.TargetViewContract;
import com.utils.AppUtils;
import com.utils.UserPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecondaryTargetPresenter implements TargetContract,TargetRequest.Callback
{
    private TargetViewContract view;
    private String targetType;
    private TargetRequest request;
    String viewName ="ViewSecondaryTarget";
    String screenType;
    /**
     * Cleared and refilled on each success, so row positions follow the order of the quantity
     * models in the latest summary.
     */
    public ArrayList<DealerTargetItem>items =new ArrayList<>();
    public SecondaryTargetPresenter(TargetViewContract view, String targetType) {
        this.view = view;
        this.targetType= targetType;
        request = new TargetRequestImpl(this);
        loadProducts();
    }
    private void loadProducts(){
        List<ProductL> products = UserPreference.getInstance(view.getActivity()).getDropDownServiceData().getProducts() ;
        if(targetType.equals("PRIMARY")){
            viewName="ViewPrimaryTarget";
        }else{
            viewName ="ViewSecondaryTarget";
            // Secondary targets leave out products of type "6"
            Iterator<ProductL> iterator = products.iterator();
            while(iterator.hasNext()){
                ProductL product = iterator.next();
                if(product.getType().equals("6")){
                    iterator.remove();
                }
            }
        }
        view.showProducts(products);
    }

    @Override
    public void onSuccess(TargetSummary summary) {
        // Clearing first means an earlier response leaves no stale rows behind.
        this.items.clear();
        this.items.addAll(summary.getQuantityModels());
        String targetQuantity =summary.getTotalTarget();
        String achQuantitty = summary.getTotalAchieved();
        // Formatting applies only when the last requested screen type is "4", ignoring case; other
        // types show the totals as received.
        if (screenType.equalsIgnoreCase("4")){
            if(!TextUtils.isEmpty(targetQuantity)){
                targetQuantity = AppUtils.formatAmount(targetQuantity);
            }
            // Text that is not a plain number is shown as received; only achieved values over 999 are
            // formatted, e.g. 1500 but not 999.
            if(! TextUtils.isEmpty(achQuantitty) && AppUtils.parseAmount(achQuantitty)>999){
                achQuantitty = AppUtils.formatAmount(achQuantitty);
            }
        }
        if(targetType.equals("PRIMARY")){
            view.showSummary(targetQuantity, achQuantitty, summary.getTotalDelivered(), summary.getTotalPending());
        }else{
            view.showSummary(targetQuantity, achQuantitty, summary.getTotalDelivered(), summary.getTotalPending());
        }
        view.onDataLoaded();
    }

    @Override
    public void onFailure(String message) {
        view.showError(message);
    }
    /**
     * The position must be inside items, otherwise get throws IndexOutOfBoundsException.
     */
    public void bindRow(int position, RowViewHolder holder) {
        DealerTargetItem item = items.get(position);
        holder.bind(item);
    }
    public void setScreenType(String type){
        this.screenType=type;
        // The type goes into the productId parameter of requestTargets, and viewName goes into its
        // type parameter.
        request.requestTargets(view.getActivity(), type, viewName);
    }
}
