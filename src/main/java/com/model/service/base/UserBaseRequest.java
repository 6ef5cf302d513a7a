package com.model.service.base;

import com.zaltenor.model.ProductTotaltargetList;
import java.util.List;

/**
 * A record that targets are set for (a retailer's Dealer, a distributor's BPList): its id and the target rows
 * the target dialogs give it.
 */
public abstract class UserBaseRequest {

    private List<ProductTotaltargetList> targetList;

    public List<ProductTotaltargetList> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<ProductTotaltargetList> targetList) {
        this.targetList = targetList;
    }

    public abstract String getDealerId();
}
