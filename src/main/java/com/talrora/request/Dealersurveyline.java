/*
 * Represents one product line of a dealer survey. The sales fields and competitor brands go to the
 * server through Gson, while transient fields keep screen state such as label, remarks, product
 * index and selection flags. The Context constructor fills the brand list through buildBrands,
 * which looks up the product at productIndex in UserPreference and calls addBrand once per brand.
 * writeToParcel and the Parcel constructor move the server fields, the brand list and syncedFlag
 * in one fixed order; transient fields are not parcelled.
 */
package com.talrora.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.model.BrandList;
import com.model.ProductL;
import com.utils.UserPreference;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dealersurveyline implements Parcelable {

    @SerializedName("PrdCategory")
    @Expose
    private Integer prdCategory;

    @SerializedName("KentPrdSales")
    @Expose
    private Integer kentPrdSales;
    @SerializedName("StockOrOnDemand")
    @Expose
    private String stockOrOnDemand;
    @SerializedName("AvgKentSales")
    @Expose
    private String avgKentSales;
    @SerializedName("AvgAllSalesPerMnt")
    @Expose
    private String avgAllSalesPerMnt;
    @SerializedName("KentAsBestBrand")
    @Expose
    private Integer kentAsBestBrand;
    @SerializedName("dealersurveybrand")
    @Expose
    private List<Dealersurveybrand> dealerSurveyBrands = null;
    /**
     * Transient fields are skipped by Gson and are not written to the Parcel, so after
     * unparcelling comment is null and label and remarks return to their initial values.
     */
    public transient String comment;

    public transient String label = "NA";
    public transient String remarks = "";

    /**
     * Index into the stored product list that buildBrands uses; it is transient and not parcelled,
     * so it reads 0 after unparcelling.
     */
    public transient int productIndex;
    transient boolean primaryFlag;
    transient boolean secondaryFlag;
    transient boolean selectedFlag;
    transient boolean completeFlag;
    /**
     * Unlike the other flags it is not transient, and writeToParcel carries it as a byte, so the
     * synced state survives a Parcel round trip.
     */
    boolean syncedFlag = false;

    public void setPrdCategory(Integer prdCategory) {
        this.prdCategory = prdCategory;
    }


    public String getAvgAllSalesPerMnt() {
        return avgAllSalesPerMnt;
    }

    public String getAvgKentSales() {
        return avgKentSales;
    }

    public List<Dealersurveybrand> getDealerSurveyBrands() {
        return dealerSurveyBrands;
    }

    public Integer getKentAsBestBrand() {
        return kentAsBestBrand;
    }

    public Integer getKentPrdSales() {
        return kentPrdSales;
    }

    public String getStockOrOnDemand() {
        return stockOrOnDemand;
    }

    public boolean isSyncedFlag() {
        return syncedFlag;
    }

    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    public boolean isCompleteFlag() {
        return completeFlag;
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public void setSyncedFlag(boolean syncedFlag) {
        this.syncedFlag = syncedFlag;
    }

    public void setAvgAllSalesPerMnt(String avgAllSalesPerMnt) {
        this.avgAllSalesPerMnt = avgAllSalesPerMnt;
    }

    public void setAvgKentSales(String avgKentSales) {
        this.avgKentSales = avgKentSales;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public void setDealerSurveyBrands(List<Dealersurveybrand> dealerSurveyBrands) {
        this.dealerSurveyBrands = dealerSurveyBrands;
    }

    public void setKentAsBestBrand(Integer kentAsBestBrand) {
        this.kentAsBestBrand = kentAsBestBrand;
    }

    public void setKentPrdSales(Integer kentPrdSales) {
        this.kentPrdSales = kentPrdSales;
    }

    public void setCompleteFlag(boolean completeFlag) {
        this.completeFlag = completeFlag;
    }

    public void setPrimaryFlag(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public void setSecondaryFlag(boolean secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
    }

    public void setStockOrOnDemand(String stockOrOnDemand) {
        this.stockOrOnDemand = stockOrOnDemand;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (two strings, three flagged Integers, stockOrOnDemand, brands,
     * syncedFlag) differs from the field declaration order and is the order the Parcel constructor
     * reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avgAllSalesPerMnt);
        dest.writeString(this.avgKentSales);
        // Each nullable Integer is preceded by a 0 or 1 byte; 0 means null and no int follows, so
        // null stays null after reading.
        if (this.kentAsBestBrand == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.kentAsBestBrand);
        }
        if (this.kentPrdSales == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.kentPrdSales);
        }
        if (this.prdCategory == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.prdCategory);
        }
        dest.writeString(this.stockOrOnDemand);
        // Each brand is written through its own writeToParcel, so only its CompetitiveBrand
        // travels and checked does not.
        dest.writeTypedList(this.dealerSurveyBrands);
        dest.writeByte(this.syncedFlag ? (byte) 1 : (byte) 0);
    }

    public Dealersurveyline() {
    }

    protected Dealersurveyline(Parcel in) {
        this.avgAllSalesPerMnt = in.readString();
        this.avgKentSales = in.readString();
        if (in.readByte() == 0) {
            this.kentAsBestBrand = null;
        } else {
            this.kentAsBestBrand = in.readInt();
        }
        if (in.readByte() == 0) {
            this.kentPrdSales = null;
        } else {
            this.kentPrdSales = in.readInt();
        }
        if (in.readByte() == 0) {
            this.prdCategory = null;
        } else {
            this.prdCategory = in.readInt();
        }
        this.stockOrOnDemand = in.readString();
        this.dealerSurveyBrands = in.createTypedArrayList(Dealersurveybrand.CREATOR);
        this.syncedFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Dealersurveyline> CREATOR = new Parcelable.Creator<Dealersurveyline>() {
        @Override
        public Dealersurveyline createFromParcel(Parcel source) {
            return new Dealersurveyline(source);
        }

        @Override
        public Dealersurveyline[] newArray(int size) {
            return new Dealersurveyline[size];
        }
    };

    /**
     * Fills only the transient fields plus the brand list: the stockOrOnDemand argument goes into
     * comment, not into the serialized stockOrOnDemand field, and prdCategory and the sales fields
     * stay null until their setters run.
     */
    public Dealersurveyline(Context context, String label, int productIndex, String catagoryIndex, String stockOrOnDemand, String remarks) {
        this.label = label;
        this.productIndex = productIndex;
        this.comment = stockOrOnDemand;
        this.remarks = remarks;
        // The brand list is built from the product at productIndex, so the index must point at a
        // ProductL in the stored product list.
        dealerSurveyBrands = buildBrands(context, productIndex);
    }


   /**
    * Appends one entry holding the given brand name to the caller's list and returns that same
    * list, not a copy; the list must be non-null, and a null brand is stored as given.
    */
   public static ArrayList<Dealersurveybrand> addBrand(String brand,ArrayList<Dealersurveybrand> dealersurveybrands){
       Dealersurveybrand dealersurveybrand = new Dealersurveybrand();
       dealersurveybrand.setCompetitiveBrand(brand);
       dealersurveybrands.add(dealersurveybrand);
       return dealersurveybrands;
   }

   // Builds the brand entries for the product stored at productIndex in the user preferences.
   public static ArrayList<Dealersurveybrand> buildBrands(Context context,int productIndex){
       ArrayList<Dealersurveybrand> dealersurveybrands = new ArrayList<>();
       // Reads the product list from the user preferences; the entry at productIndex is cast to
       // ProductL, so any other type throws ClassCastException.
       ProductL crmModel = (ProductL) UserPreference.getInstance(context).getUserData().getProductList().get(productIndex);

       // Adds one brand entry per BrandList item, in list order, using its brand type as the name;
       // an empty brand list gives an empty result, and a null one throws NullPointerException
       // here.
       for(BrandList item : crmModel.getBrandList()){
          addBrand(item.getBrandType(),dealersurveybrands);
       }
       return dealersurveybrands;
   }


}
