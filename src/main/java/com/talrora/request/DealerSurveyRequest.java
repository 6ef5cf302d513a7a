/*
 * Wraps a DealerSurveyReq under the JSON key dealersurvey, adding it to the fields inherited from
 * RequestAuthUserIdBase.
 */
package com.talrora.request;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealerSurveyRequest extends RequestAuthUserIdBase
{

    @SerializedName("dealersurvey")
    @Expose
    private DealerSurveyReq dealerSurvey;


    public void setDealerSurvey(DealerSurveyReq dealerSurvey) {
        this.dealerSurvey = dealerSurvey;
    }

}
