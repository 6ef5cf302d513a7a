/*
 * Request payload for a dealer survey that Gson turns into JSON. The survey record and the
 * competitor-brand list carry @Expose and fixed wire names, and the transient fields stay local
 * for display. The context constructor fills the competitor list from the cached drop-down product
 * list through buildCompetitorList, which calls addCompetitor once for each brand of the chosen
 * product. The no-argument constructor leaves every field at its default.
 */
package com.talrora;

import android.content.Context;

import com.model.BrandList;
import com.model.ProductL;
import com.model.service.base.RequestAuthUserIdBase;
import com.talrora.request.CompetitorDealingReq;
import com.talrora.request.DealerSurveyReq;
import com.utils.UserPreference;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DealerSurveyPayload extends RequestAuthUserIdBase {

    /**
     * Sent under the key dealersurvey. Nothing in this class assigns it, so it stays null unless
     * deserialization fills it.
     */
    @Expose
    @SerializedName("dealersurvey")
    private DealerSurveyReq dealerSurvey;

    /**
     * Sent under dealersurveybrand. It is null until the context constructor builds it.
     */
    @Expose
    @SerializedName("dealersurveybrand")
    List<CompetitorDealingReq> competitorBrands = null;

    /**
     * Gson skips transient fields by default, so these answers are neither written nor read. The
     * survey adapter reads the value 1 as yes.
     */
    transient int sellProduct, no1Brand;
    String averageSale, averageType, competitorRange;
    /**
     * productName keeps its NA default when the no-argument constructor is used.
     */
    transient String productName = "NA", brandName;

    public DealerSurveyPayload() {

    }

    /**
     * Keeps only the product and brand names. The competitor list comes from the product at
     * brandpos, so that index must be valid in the cached product list.
     */
    public DealerSurveyPayload(Context context, String productName, int brandpos, String averageType, String brandName, String no1Brand) {
        this.productName = productName;
        this.brandName = brandName;
        this.competitorBrands = buildCompetitorList(context, brandpos);
    }

    public String getAverageSale() {
        return averageSale;
    }

    public String getCompetitorRange() {
        return competitorRange;
    }

    public List<CompetitorDealingReq> getCompetitorBrands() {
        return competitorBrands;
    }

    public String getAverageType() {
        return averageType;
    }

    public String getProductName() {
        return productName;
    }

    public int getNo1Brand() {
        return no1Brand;
    }

    public int getSellProduct() {
        return sellProduct;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setAverageSale(String averageSale) {
        this.averageSale = averageSale;
    }

    public void setCompetitorRange(String competitorRange) {
        this.competitorRange = competitorRange;
    }

    public void setAverageType(String averageType) {
        this.averageType = averageType;
    }

    public void setNo1Brand(int no1Brand) {
        this.no1Brand = no1Brand;
    }

    public void setSellProduct(int sellProduct) {
        this.sellProduct = sellProduct;
    }

    /**
     * Appends to the caller's own list and returns that same list, so the result can be chained or
     * ignored. The new entry carries only the brand name.
     */
    public static ArrayList<CompetitorDealingReq> addCompetitor(String epsBrand, ArrayList<CompetitorDealingReq> competitorDealingReqs) {
        CompetitorDealingReq competitorDealingReq = new CompetitorDealingReq();
        competitorDealingReq.setCompetitiveBrand(epsBrand);
        competitorDealingReqs.add(competitorDealingReq);
        return competitorDealingReqs;

    }


    /**
     * Builds one unchecked competitor entry per brand of the product at brandIndex. An index
     * outside the product list throws IndexOutOfBoundsException. The cast requires that entry to
     * be a ProductL.
     */
    public static ArrayList<CompetitorDealingReq> buildCompetitorList(Context context, int brandIndex) {

        ArrayList<CompetitorDealingReq> competitorDealingReqs = new ArrayList<>();

        List<BrandList> brandlistsArr = ((ProductL) UserPreference.getInstance(context).getDropDownServiceData().getProductList().get(brandIndex)).getBrandList();

        for (BrandList brand : brandlistsArr) {

            // Each brand's type becomes the competitor name, in brand-list order. An empty brand
            // list gives an empty result.
            addCompetitor(brand.getBrandType(), competitorDealingReqs);

        }

        return competitorDealingReqs;
    }


}
