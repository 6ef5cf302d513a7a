package app.checkin;

/**
 * Service names sent as "servicename" in a request's Authentication. Where VisitType already names
 * the service, the name here points at it.
 */
public class ApiEndpoints {

    public static String addCheckInOut = VisitType.ADD_CHECK_IN_OUT;
    public static String addCheckOutOffice = VisitType.ADD_CHECK_OUT_OFFICE;
    public static String addCheckOutOfficeAlrifen = VisitType.ADD_CHECK_OUT_OFFICE_AUTO_CHECKOUT;
    public static String addDealerSales = VisitType.ADD_DEALER_SALES;
    public static String addDealerSalesAlrifen = VisitType.ADD_DEALER_SALES_AUTO_CHECKOUT;
    public static String addBPSalesData = VisitType.ADD_BP_SALES_DATA;
    public static String addBPSalesDataAlriFen = VisitType.ADD_BP_SALES_DATA_AUTO_CHECKOUT;
    public static String addDealerInvoice = VisitType.ADD_DEALER_INVOICE;
    public static String addPrimaryTargetRequest = VisitType.ADD_PRIMARY_TARGET_REQUEST;
    public static String addSecondaryTargetRequest = VisitType.ADD_SECONDARY_TARGET_REQUEST;
    public static String ADD_SECONDARY_TARGET = VisitType.ADD_SECONDARY_TARGET_REQUEST;
    public static String ENTER_SALES = VisitType.ADD_SECONDARY_SALES;
    public static String addProsDsdDistributor = VisitType.ADD_PROSPECT_DSD_DISTRIBUTOR;
    public static String addProsSF = VisitType.ADD_PROSPECT_SF;
    public static String viewProspect = VisitType.VIEW_PROSPECT;
    public static String retailerProspect = VisitType.RETAILER_PROSPECT;
    public static String prospectRetailer = VisitType.RETAILER_PROSPECT;
    public static String prospectChecking = VisitType.PROSPECT_CHECKING;
    public static String sendCustomerProspets = VisitType.SEND_CUSTOMER_PROSPECTS;
    public static String sendRemarks = VisitType.SEND_REMARKS;
    public static String viewAlreadyCheckingList = VisitType.VIEW_ALREADY_CHECKING_LIST;
    public static String viewDistributorList = VisitType.VIEW_DISTRIBUTOR_LIST;
    public static String ViewDistributorListNew = VisitType.VIEW_DISTRIBUTOR_LIST_NEW;
    public static String updateDistributor = VisitType.UPDATE_DISTRIBUTOR;
    public static String getExistingBPSale = VisitType.GET_EXISTING_BP_SALE;
    public static String existingCheckIn = VisitType.GET_EXISTING_BP_SALE;
    public static String getBPSale = VisitType.GET_BP_SALE;
    public static String yesterdaySnapShotReport = VisitType.YESTERDAY_SNAPSHOT_REPORT;
    public static String gldsdCheckout = VisitType.GL_DSD_CHECKOUT;
    public static String directCheckout = VisitType.GL_DSD_CHECKOUT;
    public static String sfCheckout = VisitType.SF_CHECKOUT;
    public static String GET_USER_LIST = VisitType.GET_USER_LIST;
    public static String getUserList = VisitType.GET_USER_LIST;
    public static String CHECK_MOBILE = VisitType.MOBILE_CHECKING;
    public static String lmsExecutiveDetail = VisitType.LMS_EXECUTIVE_DETAIL;
    public static String addLMSExecutive = VisitType.ADD_LMS_EXECUTIVE;
    public static String updateLMSExecutive = VisitType.UPDATE_LMS_EXECUTIVE;
    public static String deactiveLMSExecutive = VisitType.DEACTIVATE_LMS_EXECUTIVE;
    public static String lmsSendOTP = VisitType.LMS_SEND_OTP;
    public static String lmsVerifyOTP = VisitType.LMS_VERIFY_OTP;
    public static String assignLMSToExecutive = VisitType.ASSIGN_LMS_TO_EXECUTIVE;
    public static String AUTH_ENDPOINT = VisitType.VIEW_LMS_PROSPECT_DETAIL;
    public static String getServiceCRMData = VisitType.GET_SERVICE_CRM_DATA;
    public static String getLMSCRMData = VisitType.GET_LMS_CRM_DATA;
    public static String signageRequest = VisitType.SIGNAGE_REQUEST;
    public static String retailerSalePunch = VisitType.RETAILER_SALE_PUNCH;
    public static String viewRetailersPurchase = VisitType.VIEW_RETAILERS_PURCHASE;
    public static String viewRetailersSales = VisitType.VIEW_RETAILERS_SALES;
    public static String VIEW_RETAILER_SCHEME = VisitType.VIEW_RETAILER_SCHEME;
    public static String viewRetailerProgress = VisitType.VIEW_RETAILER_PROGRESS;
    public static String SURVEY_LIST = VisitType.DEALER_MASTER_SURVEY_LIST;
    public static String SURVEYED_DSD_LIST = VisitType.DSD_SURVEYED_LIST;
    public static String SURVEYED_DEALER_LIST = VisitType.DEALER_SURVEYED_LIST;
    public static String getBPCrmSummary = VisitType.GET_BP_CRM_SUMMARY;
    public static String bpsfSurveyInsert = VisitType.BP_SF_SURVEY_INSERT;
    public static String getISPRejectedInvoice = VisitType.GET_ISP_REJECTED_INVOICE;
    public static String RMWISEISPVISITSTATUSREPORT = VisitType.RM_WISE_ISP_VISIT_STATUS_REPORT;
    public static String asmWiseISPVisitStatusReport = VisitType.ASM_WISE_ISP_VISIT_STATUS_REPORT;
    public static String checkinfaceImage = VisitType.CHECK_IN_FACE_IMAGE;
    public static String rmperformance = VisitType.RM_PERFORMANCE;
    public static String asmsoperformance = VisitType.ASM_SO_PERFORMANCE;
    public static String viewOD = VisitType.VIEW_OD;
    public static String customerrejectedcase = VisitType.CUSTOMER_REJECTED_CASE;
    public static String customerrescheduledcase = VisitType.CUSTOMER_RESCHEDULED_CASE;
    public static String amcGenerate = VisitType.AMC_GENERATE;
    public static String SEND_OTP = VisitType.SEND_OTP;
    public static String risesendOTP = VisitType.SEND_OTP;
    public static String riseverifyOTP = VisitType.VERIFY_OTP;
    public static String updateFavouriteOrRemarks = VisitType.UPDATE_FAVOURITE_OR_REMARKS;
    public static String serviceReqAfterVisit = VisitType.SERVICE_REQUEST_AFTER_VISIT;
    public static String saveCaseId = VisitType.SAVE_CASE_ID;
    public static String createROLead = VisitType.CREATE_RO_LEAD;
    public static String saveSCASurveyNew = VisitType.SAVE_SCA_SURVEY_NEW;
    public static String saveVCSurvey = VisitType.SAVE_VC_SURVEY;
    public static String saveROSurvey = VisitType.SAVE_RO_SURVEY;
    public static String whereIsMyTeam = VisitType.WHERE_IS_MY_TEAM;
    public static String CHECK_IN_CHECK = "CheckInCheck";
    public static String DAILY_REPORT = "DailyReport";
    public static String ASM_CASE_UPDATE = "ASMCaseUpdate";
    public static String checkinStatus = VisitType.GET_EXISTING_DEALER_BY_CHECK_IN;
}
