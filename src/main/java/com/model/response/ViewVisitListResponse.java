/*
 * Visit list reply: ViewVisitDealerItem entries under ViewVisitDealerList and an IsCurrentDate
 * marker kept as text.
 */
package com.model.response;

import com.model.service.base.ResponseBase;
import com.pelrenia.response.ViewVisitDealerItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewVisitListResponse extends ResponseBase {
    @SerializedName("IsCurrentDate")
    @Expose
    String isCurrentDate;
    /**
     * Stays null, not empty, when the reply has no ViewVisitDealerList key, so code iterating it
     * must check for null first.
     */
    @SerializedName("ViewVisitDealerList")
    @Expose
    private List<ViewVisitDealerItem> viewVisitDealerList = null;

    public List<ViewVisitDealerItem> getViewVisitDealerList() {
        return viewVisitDealerList;
    }

    public String getIsCurrentDate() {
        return isCurrentDate;
    }
}
