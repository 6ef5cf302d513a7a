/*
 * Gson fills every list and flag from one reply, and most getters hand back the stored list
 * itself. The exceptions are getProductList, which copies, and the alias pairs
 * getRelationshipList/getRelationships and getProductLNewList/getOrderList, which share one list
 * each. Absent lists stay null, booleans false and the int email flags 0.
 */
package com.model;

import com.model.response.RejectedReasonMaster;
import com.model.response.RelationShipModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The master lists of the "DropDownService" reply (products, qualities, knowledge levels,
 * relationships, potentials, survey products) and the visit photo settings. UserPreference keeps
 * the last one received.
 */
public class DropDownService_data {

    private List<ProductL> products;
    private List<ProductLNew> productLNewList;
    private List<QualityL> qualityList;
    private List<KnldgISPL> ispKnowledgeList;
    private List<KnldgSPL> salesKnowledgeList;
    private List<RelationShipModel> relationshipList;
    private List<RejectedReasonMaster> rejectedReasonMasterList;
    private List<PotiantialL> potentials;
    private List<SCASurveyProdList> scaSurveyProducts;
    private List<VCWMSSurveyProductList> vcWmsSurveyProductList;
    /**
     * The three image switches are independent; nothing here makes a required image imply an
     * enabled one.
     */
    private boolean visitImageRequired;
    private boolean visitImageEnabled;
    private boolean dsdVisitImageRequired;
    private int managerEmailFlag;
    private int ownerEmailFlag;

    public List<ProductL> getProducts() {
        return products;
    }

    /** The same product master as getProducts (the reply's "products"). */
    public ArrayList<ProductL> getProductList() {
        // The copy lets callers sort or edit freely: with three products, adding a fourth to the
        // returned list leaves products at three. A missing list stays null, not empty, so callers
        // still need a null check.
        return products == null ? null : new ArrayList<>(products);
    }

    public List<ProductLNew> getProductLNewList() {
        return productLNewList;
    }

    public List<QualityL> getQualityList() {
        return qualityList;
    }

    public List<KnldgISPL> getIspKnowledgeList() {
        return ispKnowledgeList;
    }

    public List<KnldgSPL> getSalesKnowledgeList() {
        return salesKnowledgeList;
    }

    public List<RelationShipModel> getRelationshipList() {
        return relationshipList;
    }

    /**
     * Returns the same list object as getRelationshipList, so a change made through either is seen
     * by both.
     */
    public List<RelationShipModel> getRelationships() {
        return relationshipList;
    }

    public List<RejectedReasonMaster> getRejectedReasonMasterList() {
        return rejectedReasonMasterList;
    }

    public List<PotiantialL> getPotentials() {
        return potentials;
    }

    public List<SCASurveyProdList> getScaSurveyProducts() {
        return scaSurveyProducts;
    }

    public List<VCWMSSurveyProductList> getVcWmsSurveyProductList() {
        return vcWmsSurveyProductList;
    }

    public boolean isVisitImageRequired() {
        return visitImageRequired;
    }

    public boolean isVisitImageEnabled() {
        return visitImageEnabled;
    }

    public boolean isDsdVisitImageRequired() {
        return dsdVisitImageRequired;
    }

    /**
     * Plain int flags: 0 when the reply omits them, which can't be told apart from an explicit 0.
     */
    public int getManagerEmailFlag() {
        return managerEmailFlag;
    }

    public int getOwnerEmailFlag() {
        return ownerEmailFlag;
    }

    /**
     * title and message are filled from the same reply as the lists; where they sit in the class
     * has no effect on Gson.
     */
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    private List<SurveyProductCategory> productCategories;

    public List<SurveyProductCategory> getProductCategories() {
        return productCategories;
    }

    private ArrayList<com.reports.ispweeklyreport.add.model.WeeklyReportModel> ispQuestions;

    public ArrayList<com.reports.ispweeklyreport.add.model.WeeklyReportModel> getIspQuestions() {
        return ispQuestions;
    }

    /** The products an order offers: the same list as productLNewList. */
    public List<ProductLNew> getOrderList() {
        // Unlike getProductList there is no copy here, so editing the returned list changes
        // productLNewList for every later reader of this object.
        return productLNewList;
    }
}
