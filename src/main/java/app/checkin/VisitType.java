/*
 * Holds a flat set of string constants, one public static field per value, with no methods and no
 * other state. Callers read a field through the class name wherever that value is needed. The
 * fields are not final, so they are not compile-time constants, and each use reads the field at
 * run time instead of having the text copied into the calling class.
 */
package app.checkin;

// Names of the server API methods.
public class VisitType {
    public static String MONTHLY_SALE_REPORT = "MonthlySaleReport";
    public static String RETAILER_SALE_REPORT = "RetailerSaleReport";
    /**
     * Values keep the exact casing shown, and leading lower case such as
     * getExistingDealerByCheckIn sits beside leading capitals such as GetUserList. Changing the
     * case changes the string every caller gets.
     */
    public static String GET_EXISTING_DEALER_BY_CHECK_IN = "getExistingDealerByCheckIn";
    public static String ADD_CHECK_IN_OUT = "AddCheckInOut";
    public static String DISCARD_CHECK_IN = "DiscardCheckIn";
    public static String VISIT_VIEW_INCOMPLETE = "VisitViewIncomplete";
    public static String MOBILE_CHECKING = "MobileChecking";
    public static String DEALER_LIST_FOR_REPORT = "DealerListForReport";
    public static String ADD_DEALER_SALES = "AddDealerSales";
    /**
     * The AlriFen variants sit beside their manual counterparts; callers pick one or the
     * other, and both strings must be kept even when they differ only by the suffix.
     */
    public static String ADD_DEALER_SALES_AUTO_CHECKOUT = "AddDealerSalesAlrifen";
    public static String VIEW_ALREADY_CHECKING_LIST = "ViewAlreadyCheckingList";
    public static String ADD_CHECK_OUT_OFFICE = "AddCheckOutOffice";
    public static String OFFICE_LIST = "OfficeList";
    public static String GET_USER_LIST = "GetUserList";
    public static String VIEW_SALE_REPORT_USERWISE = "ViewSaleReportUserwise";
    public static String VIEW_DISTRIBUTOR_LIST = "ViewDistributorList";
    /**
     * This differs from VIEW_DISTRIBUTOR_LIST only by the New suffix, but the two are independent
     * fields, and editing one leaves the other untouched.
     */
    public static String VIEW_DISTRIBUTOR_LIST_NEW = "ViewDistributorListNew";
    public static String GET_EXISTING_BP_SALE = "getExistingBPSale";
    public static String GET_SF_DATA = "getSfData";
    public static String ADD_BP_SALES_DATA = "AddBPSalesData";
    public static String GET_BP_SALE = "getBPSale";
    public static String UPDATE_DISTRIBUTOR = "UpdateDistributor";
    public static String YESTERDAY_SNAPSHOT_REPORT = "YesterdaySnapShotReport";
    public static String ISP_RETAILER_CHECKOUT = "IspRetailerCheckout";
    public static String GL_DSD_CHECKOUT = "GLDSDCheckout";
    /**
     * The suffix is spelled Alrifen here and in ADD_DEALER_SALES_AUTO_CHECKOUT but AlriFen in the
     * other auto-checkout values, so these strings cannot be built by appending one fixed suffix
     * to the matching manual value.
     */
    public static String ADD_CHECK_OUT_OFFICE_AUTO_CHECKOUT = "AddCheckOutOfficeAlrifen";
    /**
     * This has the same base as ISP_RETAILER_CHECKOUT plus a suffix. Only the naming pairs them,
     * because nothing in the class links the two fields.
     */
    public static String ISP_RETAILER_CHECKOUT_AUTO_CHECKOUT = "IspRetailerCheckoutAlriFen";
    public static String ADD_BP_SALES_DATA_AUTO_CHECKOUT = "AddBPSalesDataAlriFen";
    public static String GET_SF_CHECKOUT_DATA = "getSfCheckOutData";
    /**
     * The underscore is part of the value, as in View_VideoLink and Send_Remarks further down, and
     * must be kept exactly.
     */
    public static String ADD_PROSPECT_DSD_DISTRIBUTOR = "AddProsDsd_Distributor";
    public static String ADD_PROSPECT_SF = "AddPros_SF";
    public static String VIEW_PROSPECT = "ViewProspect";
    public static String RETAILER_PROSPECT = "RetailerProspect";
    public static String LMS_EXECUTIVE_DETAIL = "LMSExecutiveDetail";
    public static String ADD_LMS_EXECUTIVE = "AddLMSExecutive";
    public static String UPDATE_LMS_EXECUTIVE = "UpdateLMSExecutive";
    /**
     * The value spells Deactive where the field name says DEACTIVATE, so the string cannot be
     * rebuilt from the field name.
     */
    public static String DEACTIVATE_LMS_EXECUTIVE = "DeactiveLMSExecutive";
    public static String LMS_SEND_OTP = "LMSsendOTP";
    public static String LMS_VERIFY_OTP = "LMSverifyOTP";
    public static String VIEW_VIDEO_LINK = "View_VideoLink";
    public static String GET_SERVICE_CRM_DATA = "GetServiceCRMDATA";
    public static String GET_LMS_CRM_DATA = "GetLMSCRMDATA";
    /**
     * SendCustomerProspets and, on the next line, ServcieCallProspects are spelled differently
     * from their field names, and callers receive the values exactly as written.
     */
    public static String SEND_CUSTOMER_PROSPECTS = "SendCustomerProspets";
    public static String SERVICE_CALL_PROSPECTS = "ServcieCallProspects";
    public static String PROSPECT_CHECKING = "ProspectChecking";
    public static String PROSPECT_CHECKING_AUTO_CHECKOUT = "ProspectCheckingAlriFen";
    public static String GET_LMS_RECORD_DATA = "GetLMSRecordDATA";
    public static String SEND_REMARKS = "Send_Remarks";
    public static String VIEW_ALREADY_CHECKING_DEALER_WISE = "ViewAlreadyCheckingDealerWise";
    public static String SF_CHECKOUT = "sfCheckout";
    public static String SF_CHECKOUT_AUTO_CHECKOUT = "sfCheckoutAlriFen";
    public static String GET_CRM_SPARE_MASTER = "GETCRMSpareMaster";
    public static String ADD_PRIMARY_TARGET_REQUEST = "AddPrimaryTargetRequest";
    public static String ADD_SECONDARY_TARGET_REQUEST = "AddSecondaryTargetRequest";
    public static String ADD_SECONDARY_SALES = "AddSecondarySales";
    public static String ADD_DEALER_INVOICE = "AddDealerInvoice";
    public static String VIEW_LMS_PROSPECT_DETAIL = "ViewLMSProspectDetail";
    public static String ASSIGN_LMS_TO_EXECUTIVE = "AssignLMSToExecutive";
    public static String VISIT_DETAIL_WITH_PENDING = "VisitDetailWithPending";
    /**
     * The value shares no words with the field name, and the same holds for SO_ACTIVITY_UPDATE
     * below and VIEW_RETAILER_SCHEME. When tracing where one is used, search for the value itself
     * as well as the field name.
     */
    public static String SO_ACTIVITY_SYNC = "RiseappDraneTecSync";
    public static String SO_ACTIVITY_UPDATE = "RiseappDranetecUpdate";
    public static String SIGNAGE_REQUEST = "signageRequest";
    public static String RETAILER_SALE_PUNCH = "retailerSalePunch";
    public static String VIEW_RETAILERS_PURCHASE = "viewRetailersPurchase";
    public static String VIEW_RETAILERS_SALES = "viewRetailersSales";
    public static String VIEW_RETAILER_SCHEME = "viewQuameTec";
    public static String VIEW_RETAILER_PROGRESS = "viewRetailerProgress";
    /**
     * This value is all lower case, unlike the neighbouring DsdSurveyedList and
     * DealerSurveyedList. The casing of each value is independent of the others and must be kept
     * as shown.
     */
    public static String DEALER_MASTER_SURVEY_LIST = "dealermastersurveylist";
    public static String DSD_SURVEYED_LIST = "DsdSurveyedList";
    public static String DEALER_SURVEYED_LIST = "DealerSurveyedList";
    public static String GET_BP_CRM_SUMMARY = "getBPCrmSummary";
    public static String BP_SF_SURVEY_INSERT = "BPSFSurveyInsert";
    public static String DSD_SURVEY_INSERT = "DSDSurveyInsert";
    public static String GET_ISP_REJECTED_INVOICE = "getISPRejectedInvoice";
    public static String ASM_ACTIVITY_SYNC = "RiseappASMActivitySync";
    public static String ASM_ACTIVITY_UPDATE = "RiseappASMActivityUpdate";
    public static String RM_WISE_ISP_VISIT_STATUS_REPORT = "RMWiseISPVisitStatusReport";
    public static String ASM_WISE_ISP_VISIT_STATUS_REPORT = "ASMWiseISPVisitStatusReport";
    public static String CHECK_IN_FACE_IMAGE = "checkinfaceImage";
    public static String RM_PERFORMANCE = "rmperformance";
    public static String ASM_SO_PERFORMANCE = "asmsoperformance";
    public static String SUBMIT_OD = "submitOD";
    public static String VIEW_OD = "viewOD";
    public static String CANCEL_OD = "cancelOD";
    public static String REFRESH_TOKEN_WITH_USER = "RefreshTokenWithUser";
    public static String GET_CUSTOMER_VISIT_LIST = "getcustomervisitlist";
    public static String CUSTOMER_REJECTED_CASE = "customerrejectedcase";
    public static String CUSTOMER_RESCHEDULED_CASE = "customerrescheduledcase";
    public static String GET_CUSTOMER_VISIT_DETAIL = "getcustomervisitdetail";
    public static String CUSTOMER_VISIT_CHECK_IN_CHECK_OUT = "customervisitcheckincheckout";
    public static String AMC_GENERATE = "AMCGenerate";
    public static String DEALER_SURVEY_INFORMATION = "dealersurveyinformation";
    /**
     * RisesendOTP and RiseverifyOTP are separate values from LMSsendOTP and LMSverifyOTP above.
     * The two pairs are different strings, so a caller must pick the field that belongs to its own
     * flow.
     */
    public static String SEND_OTP = "RisesendOTP";
    public static String VERIFY_OTP = "RiseverifyOTP";
    public static String UPDATE_FAVOURITE_OR_REMARKS = "UpdateFavouriteOrRemarks";
    public static String SERVICE_REQUEST_AFTER_VISIT = "serviceReqAfterVisit";
    public static String SAVE_CASE_ID = "saveCaseId";
    public static String CREATE_RO_LEAD = "createROLead";
    public static String SAVE_SCA_SURVEY_NEW = "saveSCASurveyNew";
    public static String SAVE_VC_SURVEY = "saveVCSurvey";
    public static String SAVE_RO_SURVEY = "SaveROSurvey";
    /**
     * WhereIsMyTeam and SaveROSurvey start with a capital while saveVCSurvey just above does not.
     * A new field's value should be copied exactly rather than derived from the field name.
     */
    public static String WHERE_IS_MY_TEAM = "WhereIsMyTeam";

}
