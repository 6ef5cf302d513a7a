/*
 * Lets one screen treat two user types alike by exposing their target rows for reading and
 * replacing, and the dealer id that targets are saved under; subclasses supply the storage.
 */
package com.model.service.base;

import com.zaltenor.model.ProductTotaltargetList;
import java.util.List;

/**
 * What a retailer (Dealer) and a business partner (BPList) give the target menu and the add-target
 * dialog: their target rows and the id a target is saved under.
 */
public abstract class UserBaseRequest {

    public abstract List<ProductTotaltargetList> getTargetList();

    public abstract void setTargetList(List<ProductTotaltargetList> targetList);

    public abstract String getDealerId();
}
