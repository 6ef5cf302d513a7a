/*
 * Holds the app-wide values that screens share: intent extra keys, activity request and result
 * codes, type and status codes, date-format patterns and a few service URLs, plus one helper that
 * turns a prospect source code into a display label. Everything is static, so a field is set up
 * when Constant is first used: the URL fields call ServiceUrls.resolve at that moment, and
 * CheckProspectRetailer reads ApiEndpoints.retailerProspect then. The fields without final, such
 * as isAnyChangeOnCustomerCheckInFrag, are process-wide state that any class can reassign, and
 * every later reader sees the new value.
 */
package com.utils;

import app.checkin.ApiEndpoints;
import app.config.ServiceUrls;

/**
 * <p>Class for containing values used thought out the application such that state
 * values, date formats</p>
 */
public class Constant {
    /**
     * The three permission codes are the distinct values 1 to 3, and PLAY_SERVICE_UNAVAILABLE
     * further down uses 4, so a new status code in this group has to avoid 1 through 4 to stay
     * distinguishable.
     */
    public static final int INTERNET_PERMISSION_DENIED = 3;
    public static final int GPS_PERMISSION_DENIED = 2;
    public static final int LOCATION_PERMISSION_DENIED = 1;
    public static final String INVALID_QR = "Invalid QR Code";
    public static final String QR_CustomerCare = "+91-9000000000";
    public static final String NOTIFICATION_CONTENT="NOTIFICATION_CONTENT";
    public static final String TITLE="TITLE";
    public static String LeadStatusPreFilledData = "LeadStatusPreFilledData";

    public static final String CUST_PROD_CATEGORY ="cust_prod_category";
    public static  final String PRODUCT_INFO ="product_info";

    public static  final int DSD = 2;

    /**
     * Fields of a nested interface are implicitly public static final. LMS = "1" is the same code
     * that getSourceTypeLabel maps to the label LMS.
     */
    public interface IProspectSourceType{
        String LMS = "1";
    }

    public interface IHomeLocationDate {
        String LAST_DISPLAY_DATE= "2018/03/03";
    }
    public interface IIntentValues{
         String PRIMARY_TARGET_TYPE = "PRIMARY";
         String SECONDARY_TARGET_TYPE = "SECONDARY";
    }
    /**
     * INTENT_KEY_LATITUDE and INTENT_KEY_LONGITUDE hold the same strings as LAST_LATITUDE and
     * LAST_LONGITUDE, so either constant reads or writes the same extra.
     */
    public interface IIntentKeys {
        String INTENT_KEY_LATITUDE = "latitude";
        String INTENT_KEY_LONGITUDE = "longitude";
        String INTENT_KEY_ADDED_ISP_RETAILS_SALE = "isp_sales";
        String INTENT_KEY_ADDED_ISP_REJECT_RETAILS_SALE = "isp_reject_sales";
        String INTENT_KEY_ISP_CUSTOMER_INDEX = "isp_customer_index";
        String INTENT_KEY_ISP_REJECT_CUSTOMER_INDEX = "isp_reject_customer_index";
        String INTENT_KEY_VIEW_TARGET_TYPE = "view_view_target";
        String INTENT_PUT_EXTRAS = "extra_data";
        String INTENT_POSITION = "position";
    }

    /**
     * Request codes and result codes are kept apart, and all eleven values in this interface are
     * distinct, so a returning result can be matched to exactly one request; a new code should not
     * reuse any of them.
     */
    public interface IIntentRequestResultCode {
        int INTENT_REQUEST_START_GOOGLE_LOCATION = 201;
        int INTENT_RESULT_GOOGLE_LOCATION = 301;
        int INTENT_RESULT_DENIED_GOOGLE_LOCATION_SETTING = 302;
        int INTENT_REQUEST_CODE_VIEW_ATTENDANCE = 202;
        int INTENT_RESULT_CODE_VIEWD_ATTENDANCE = 203;
        int INTENT_REQUEST_CODE_ADD_ISP_RETAIL_SALE = 204;
        int INTENT_RESPONSE_CODE_ADDED_ISP_RETAIL_SALE = 205;
        int INTENT_REQUEST_CODE_REJECT_ISP_RETAIL_SALE = 206;

        int INTENT_REQUEST_CODE_ADD_GL_RETAIL_SALE = 207;
        int INTENT_RESPONSE_CODE_ADDED_GL_RETAIL_SALE = 208;
        int INTENT_REQUEST_CODE_REJECT_GL_RETAIL_SALE = 209;
    }


    /**
     * These URLs are computed once during class initialization by passing each literal through
     * ServiceUrls.resolve. Location_API ends in "latlng=", so callers append the coordinates
     * directly to it.
     */
    public static String GOOGLE_API=ServiceUrls.resolve("https://maps.googleapis.com/maps/api/geocode/");
    public static String VERSION_API=ServiceUrls.resolve("https://www.acme.example/acmefield/acmefield.xml");
    public static String Location_API=ServiceUrls.resolve("https://maps.googleapis.com/maps/api/geocode/json?latlng=");

    public static final String WORK_CHECKIN_ID = "Id";
    public static final String VISIT_URL = "VISIT_URL";

    public static final String hyperDialogType = "hyperDialogType";
    public static final String hyperDialogDesc = "hyperDialogDesc";
    public static final String hyperDiaTypeOneButton = "hyperDiaTypeOneButton";
    public static final String hyperDiaTypeTwoButton = "hyperDiaTypeTwoButton";

    public static final String startTrip="startTrip";
    public static final String endTrip="endTrip";
    public static final String endTripAndLogout="endTripAndLogout";

    public static final String typeEmpCodeMisMatched ="typeEmpCodeMisMatched";
    public static final String typeDeviceChanged ="typeDeviceChanged";

    public static String CUSTOMER_EXTRA_DATA = "cust_extra_data";
    public static String PROSPECT_EXTRA_DATA = "pros_extra_data";
    public static final String DISTRIBUTOR_EXTRA = "dist_extra";

    /**
     * These action strings "1" and "2" are separate from the integer request codes GALLERY_REQUEST
     * and CAMERA_REQUEST below, so a string action cannot be compared against those request codes.
     */
    public static String GALLERY_ACTION = "1";
    public static String CAMERA_ACTION = "2";

    public static final String DealerPurchase = "dealer_purchase";
    public static final String DealerSales = "dealer_sales";
    public static final String DealerDistributor = "dealer_distributor";

    public static String VISIT_DETAIL = "visit_detail";
    public static final String SELECT_DATE = "slectedDate";

    /**
     * The codes are not declared in numeric order: DIRECT_RETAILER is LB0003 and SF is LB0004, so
     * check the literal value rather than the position in the list.
     */
    public static final String DIRECT = "LB0001";
    public static final String RETAIL = "LB0002";
    public static final String SF = "LB0004";
    public static final String DIRECT_RETAILER = "LB0003";

    public static final String PROSP_DSD = "PROS0001";
    public static final String PROSP_Retailer = "PROS0002";
    public static final String PROSP_Distributor = "PROS0003";
    public static final String PROSP_SF = "PROS0004";
    public static final String PROSP_Customer = "PROS0005";
    public static final String PROSP_Service_Call = "PROS0006";

    public static String EXTRA_DATA = "extra_data";
    public static String EXTRA_LIST = "extra_list";
    public static final String EXTRA_RETAILER="extra_retailer";
    public static String EXTRA_IsDistributorUser = "EXTRA_IsDistributorUser";
    public static int FROM_DASHBOARD = 1;
    public static int FROM_VISIT = 2;
    public static int FROM_ADD_TARGET = 3;
    public static int FROM_CREATE_ORDER = 4;
    public static String ExucutiveList = "ExucutiveList";
    public static final String ASMNAME = "asmName";
    public static final String ASM_CODE = "asmCode";
    public static final String SCA = "SCA";
    public static final String KENT_OFFICE_CONSTANT = "BPSD00000";
    public static String ProspectId = "ProspectId";
    public static String ByProduct = "1";
    public static String ByCategory = "0";
    /**
     * Sale has no initializer, so Java gives it 0, and with Pur = 1 and Comp = 2 the three form
     * the sequence 0, 1, 2.
     */
    public static int Sale;
    public static int Pur = 1;
    public static int Comp = 2;
    /**
     * Starts false, is shared by every caller in the process, and stays true after any assignment
     * until some code sets it back to false.
     */
    public static boolean isAnyChangeOnCustomerCheckInFrag = false;


    /**
     * The two codes differ by one (1889 and 1888), so code that handles a returning result must
     * compare each one exactly.
     */
    public static int GALLERY_REQUEST = 1889;
    public static int CAMERA_REQUEST = 1888;

    public static int Order_created = 3;


    public static final int ID_RO = 0;
    public static  final int ID_SCA = 4;

    public static final String CUSTOMER_ID = "customer_id";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String CUSTOMER_MOBILE = "customer_mobile";
    public static final String EMPCODE = "empcode";


    public static final String CHECK_IN = "check_in";



    public static final String SURVEY_DSD="survey_dsd";
    public static final String SURVEY_DEALER="survey_dealer";

    public static final String SURVEYED_DSD="surveyed_dsd";
    public static final String SURVEYED_DEALER="surveyed_dealer";


    public static final String Folder_Name = "KCA";
    public static final String MetCustomer="Met Customer";
    public static final String Status="Status";
    public static final String ScreenStatus="Incomplete";
    public static final String CHECKIN_LAT = "check_lat";
    public static final String CHECKIN_LONG = "check_long";
    /**
     * Same string values as the latitude and longitude keys in IIntentKeys.
     */
    public static final String LAST_LATITUDE = "latitude";
    public static final String LAST_LONGITUDE = "longitude";
    public static final String TEMP_PHOTO_FILE_NAME = "acme_customer_temp";
    public static final String PIC_FORMET = "jpg";
    public static final int DILOG_REQUEST_CODE = 30001;
    public static final float SMALLEST_DISPLACEMENT = 5.0f;
    public static final String PHONE_TEXT_X = "X";
    public static final String JAMMU_KASMIR_NAME = "JAMMU & KASHMIR";
    public static final int SORT_FILTER_REQUEST = 100;
    public static String FOC_ID = "foc_id";

    public static int EDIT_CODE_FOR_EXTRA = 1111;
    /**
     * Holds the same string as TYPE below, so both constants address one extra key.
     */
    public static final String EXTRA_ACTION_TYPE = "type";
    public static final String EXTRA_ACTION = "visitOf";
    public static final String EXTRA_IS_EDIT_MODE = "edit_mode";
    public static final String EXTRA_IS_READ_MODE = "isReadMode";
    public static final String RETAILER_ENTRY = "SALES PURCHASE";
    public static final String RETAILER_REPORT = "RETAILER REPORT";
    public static final String REJECT = "reject";
    public static final String VIEW_EDIT_OD = "view_edit_od";
    public static final String APPLY_OD = "apply_od";
    public static final String IS_OPEN_PENDING = "isOpenPending";


    public static String VISITS_DATA="visitsData";
    /**
     * These dates follow the SERVER_DATE_FORMAT pattern yyyy/MM/dd, where comparing the strings
     * gives the same order as comparing the dates. For example, "1800/01/23" sorts before
     * "2018/01/23" because '1' < '2', so OLDER_DATE_FOR_SORT goes ahead of both older-date values.
     */
    public static final String FOR_OLDER_DATE_1 = "2018/01/23";
    public static final String FOR_OLDER_DATE_2 = "2018/02/23";
    public static final String OLDER_DATE_FOR_SORT = "1800/01/23";

    public static String DB_IMAGES = "DB_IMAGES";
    public static String DB_IMAGES1 = "DB_IMAGES1";
    public static String DB_IMAGES2 = "DB_IMAGES2";
    public static String DB_IMAGES3 = "DB_IMAGES3";

    /**
     * Lower numbers mean higher quality: 1 is high and 3 is low.
     */
    public static final int IMAGE_QUALITY_HIGH = 1;
    public static final int IMAGE_QUALITY_MEDIUM = 2;
    public static final int IMAGE_QUALITY_LOW = 3;

    public static final int INTENT_DEALER = 12;
    public static final int INTENT_SF = 13;
    public static final int INTENT_DSD = 14;
    public static final String TYPE = "type";

    public static final String CUST_GUID = "cust_guid";
    public static final String CUST_DATE_TIME = "cust_date_time";

    public static String TEST = "test";
    public static String DB_ROW_ID = "dbRowId";



    public static final String AMC_REQUEST="AMC";
    public static final String SERVICE_REQUEST="SERVICE";

    /**
     * In these patterns, MM is the month and mm the minute. HH is the 24-hour clock, and hh is the
     * 12-hour clock, which needs an a marker to be unambiguous. For example, 14:05 renders as
     * "02:05 PM" with APP_DATE_FORMAT_3, as "14:05" with APP_DATE_FORMAT_6, and as "02:05" with
     * APP_DATE_FORMAT_4.
     */
    public static final String APP_DATE_FORMAT = "dd/MM/yyyy";
    public static final String APP_DATE_FORMAT_2 = "yyyy-MM-dd";
    public static final String APP_DATE_FORMAT_3 = "hh:mm a";
    public static final String APP_DATE_FORMAT_4 = "hh:mm";
    public static final String APP_DATE_FORMAT_5 = "dd MMM yyy";
    public static final String APP_DATE_FORMAT_6 = "HH:mm";
    public static final String APP_DATE_FORMAT_7 = "dd-MM-yyyy";
    public static final String APP_DATE_FORMAT_8 = "MM/dd/yyyy";
    /**
     * Lower-case yyyy in SimpleDateFormat is the calendar year, so this gives the same output as
     * APP_DATE_FORMAT_2.
     */
    public static final String APP_DATE_FORMAT_9 = "yyyy-MM-dd";
    /**
     * The T and the Z are quoted, so both are written as literal letters; the digits follow
     * whatever time zone the formatter is set to, not a zone derived from the pattern.
     */
    public static final String APP_DATE_HYPER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * aaa produces the same AM/PM marker as a single a, so 14:05 renders as "02:05 PM".
     */
    public static final String APP_TIME_FORMAT = "hh:mm aaa";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";



    public static final String OD_DATE_FORMAT = "dd/MM/yyyy HH:mm";

    public static final String GPS_INTERNET_DATE_FORMAT = "yyyy/MM/dd hh:mm aaa";
    public static final String SERVER_DATE_FORMAT = "yyyy/MM/dd";
    public static final String SERVER_DATE_FORMAT_2 = "yyyy-MM-dd";
    public static final String SERVER_DATE_FORMAT_3 = "MM/dd/yyyy";
    public static final String SERVER_DATE_FORMAT_4 = "MM/dd/yyyy HH:mm:ss a";
    /**
     * The single d and h print the day and hour without a leading zero (for example "9:07 AM"
     * rather than "09:07 AM"), and MMM gives the locale's short month name.
     */
    public static final String SERVER_DATE_FORMAT_5 = "d-MMM-yyyy h:mm a";
    public static final String SERVER_DATE_FORMAT_6 = "dd-MMM-yyyy hh:mm";
    public static final String SERVER_DATE_FORMAT_7 = "yyyy/MM/dd hh:mm:ss a";
    public static final String SERVER_DATE_FORMAT_8 = "yyyy-MM-dd hh:mm";
    public static final String SERVER_DATE_FORMAT_9 = "dd-MM-yyyy hh:mm";
    public static final String SERVER_DATE_FORMAT_10 = "yyyy-MM-dd HH:mm";
    public static final String SERVER_DATE_FORMAT_11 = "dd/MM/yyyy hh:mm";

    public static final String SERVER_CUSTOMER_VISIT_DATE_FORMAT = "dd-MMM-yyyy";




    /**
     * SSS adds milliseconds, so values written with this pattern keep three more digits than
     * DATE_TIME_FORMAT.
     */
    public static final String APP_DATE_CHECKOUT_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String SERVER_DATE_TIME_FORM = "yyyy-MM-dd hh:mm:ss a";


    public static final String RETAILER_INOV_STATUS_RECEIVED = "1";
    public static final String RETAILER_INOV_STATUS_REJECT = "2";
    public static final String SELECTED_DATE = "SELECTED_DATE";
    public static final String IS_CUST_DATE = "custDate";

    public static final int cusResultCode =1001;
    public static final String cusIsRefresh = "customerIsRefresh";
    public static final String cusDetailFrom = "cusDetailFrom";


    public static final String USER_ID = "userID";
    public static final String SELECTEDMONTH = "month";
    public static final String SELECTEDYEAR = "year";
    public static final String CHECK_IN_OUT_ID = "checkedinId";
    public static final String IS_AUTO_CHECKOUT = "isAlriFen";
    public static String VISITS_CUST_DATA = "custVisitData";
    /**
     * These are strings, not numbers, and parsing either with Double.parseDouble gives 0.0.
     */
    public static final String DEFAULT_LAT = "0.0";
    public static final String DEFAULT_LONG = "0.0";



    public static final String AUTO_CHECK_IN_RESP = "valdaTorResp";
    public static final String DEPARTMENT = "department";
    public static final String CLICKTYPE = "clicktype";
    public static final String CLICKTYPE_VALUE = "0";
    public static final String LOCATION = "location";
    public static int IntentConstant = 11;

    public static int IntentResultForValdaTor = 1100;

    public static final String FOLLOWUP_DATE="followupDate";
    public static final String CREATED_DATE="createddate";
    public static final String DAY_VISIT_NUMBER = "dayVisitNumber";

    public static final String ACTION_TYPE = "actionType";
    public static final int ACTIVITY_RESULT_FINISH = 404;

    public static final String BACK_TO_DASHBOARD = "back_to_dashboard";
    public static final String REMARKS = "REMARKS";
    public static String IS_SKIP_DATA = "isSkipData";
    public static String IS_SKIP_EDITABLE = "isSkipEditable";


    public static final String ActivityImage="ActivityImage";
    /**
     * These are compared as exact strings, so "yes" or "YES" would not equal Yes under
     * String.equals.
     */
    public static final String Yes="Yes";
    public static  final String No ="No";
    public static final String IS_CUST_STATUS="custStatus";
    public static final String SCHEDULE="schedule";
    public static final String TAG_FAKE_PART = "FakePart";


    public static final String DemoCompleted="Demo completed";
    public static final String IspName = "isp_name";
    public static final String POSITION = "position";


    public static final String START_FROM="start_from";

    /**
     * Most of these request codes fall between 9871 and 9880, while ADD_RETAILER is 222. None of
     * them is final, so any class can reassign them at runtime.
     */
    public static int  ADD_APPLIANCE_SURVEY = 9871;
    public static int ADD_VC_SURVEY=9872;
    public static  int ADD_RO_SURVEY=9873;
    public static int ADD_PROSPECT_DLR=9876;
    public static int ADD_RETAILER=222;
    public static int UPDATE_DLR=9880;

    public static int ResultCode=-18;
    public static int CaptureImage=1115;

    public static final String SURVEY_LIST_TYPE="survey_list_type";
    public static final String IS_CHECKIN="IS_CHECKIN";
    public static final String IS_RELOAD="IS_RELOAD";
    public static final int SELECT_DISTRIBUTOR = 110;
    public static final int ViewList = 6784;


    public static final String IS_LMS = "IS_LMS";

    public static final int PLAY_SERVICE_UNAVAILABLE = 4;

    /**
     * The value ends in "url=", so the document address is appended directly, for example
     * GOOGLE_PDF_URL + MANUAL_PDF.
     */
    public static final String GOOGLE_PDF_URL="https://docs.google.com/gview?embedded=true&url=";
    public static String MANUAL_PDF=ServiceUrls.resolve("https://www.acme.example/acmefield/manual.pdf");

    /**
     * Anchored at both ends, this accepts exactly ten digits whose first digit is 6, 7, 8 or 9.
     * "9876543210" matches, while "5876543210" fails on the first digit and "987654321" fails for
     * having only nine digits.
     */
    public static final String MOBILE_PATTERN = "^[6789]\\d{9}$";
    public static final String MOBILE_UPDATE_TYPE = "whatUpdate";
    public static final String LeaveBroadCast = "leave-event-name";

    /**
     * The trailing space is part of the HTTP Basic scheme prefix: the Base64-encoded credentials
     * are appended directly after it to form the Authorization header value.
     */
    public static final String KEZZLER_BASIC_AUTH = "Basic ";
    public static final String KEZZLER_AUTHENTICATION = "acme_batch_authenticator";
    public static final String KEZZLER_PASS = "YOUR_KEZZLER_PASSWORD";

    /**
     * The value ends in "sc=", so the scanned code is appended directly. The VALID and INVALID
     * strings below are compared exactly against the scan result.
     */
    public static final String KEZZLER_WS = ServiceUrls.resolve("https://www.acme.example/verify?sc=");
    public static final String KEZZLER_TAG = "urn:kz:41:";
    public static final String KEZZLER_SCAN_VALID = "VALID";
    public static final String KEZZLER_SCAN_INVALID = "INVALID";

    public static final String KEY_TASK_DESC = "key_task_desc";
    public static final int ALLOWED_VISIBLE_TUTORIAL=5;


    public static final String POP_SIGNAGE = "POP_SIGNAGE";
    public static final String POP_INSHOP = "POP_INSHOP";


    public static final String TAG_SERVICE_CALL_CHECKOUT = "TAG_SERVICE_CALL_CHECKOUT";
    public static final String TAG_VISITING_CARD = "VisitingCard";
    public static final String TAG_SHOP_INSIDE = "ShopInside";
    public static final String TAG_SHOP_OUTSIDE = "ShopOutside";

    /**
     * WORK_RESULT is the key, and its value is WORK_SUCCESS "1" or WORK_FAILURE "0", carried as
     * strings.
     */
    public static final String WORK_IMG_URL = "CheckInFaceImage";
    public static final String WORK_FAILURE = "0";
    public static final String WORK_SUCCESS = "1";
    public static final String WORK_RESULT = "result";

    public static final String TAG = "acme_field";
    /**
     * "static public" is the same modifier set as "public static", written in a different order.
     */
    static public String UPDATE_RETAILER = "UpdateRetailer";

    public static String VIEW_EDIT_RETAILER = "ViewEditRetailer";

    public static String isIntercomAvailable = "isIntercomAvailable";

    /**
     * Maps a prospect source type code to its upper-case display label,
     * or an empty string for unknown or non-numeric codes.
     */
    public static String getSourceTypeLabel(final String source) {
        // Integer.valueOf parses the text, and a null or non-numeric argument throws
        // NumberFormatException, which is caught below. For example, "01" and "+1" both parse to 1
        // and give "LMS", while " 1" with a leading space, or null, gives "".
        try {
            final int sourceInt = Integer.valueOf(source);
            switch (sourceInt) {
                case 1:
                    // toUpperCase runs on every call and uses the default locale; for "LMS" the
                    // result is unchanged.
                    return ("LMS").toUpperCase();

                case 0:
                    return ("Acme Field").toUpperCase();

                // Any other number, such as 2 or -1, falls through to an empty label, the same
                // result a parse failure gives.
                default:
                    return "";
            }
        } catch (final NumberFormatException e) {
            // The stack trace is printed and then "" is returned, so the caller cannot tell a
            // malformed code from an unknown number.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * TimeOutGoogleAPI is an int of 60000 ms (60 s), while TimeOutLocation is a long of 15000 ms
     * (15 s).
     */
    public static int TimeOutGoogleAPI = 60000; //in ms
    public static long TimeOutLocation = 15000; //in ms

    public static String lmsmrp = "lmsmrp";

    /**
     * Builds the JSON fragment "servicename":"<value>" with escaped quotes.
     * ApiEndpoints.retailerProspect is read once when Constant is initialized, so the fragment
     * keeps that value from then on.
     */
    public static final String CheckProspectRetailer = "\"servicename\":\""+ ApiEndpoints.retailerProspect+"\"";

    /**
     * The three visit kinds use the distinct ints 1 to 3.
     */
    public static final int startTimeVisit=1;
    public static final int endTimeVisit=2;
    public static final int normalCheckInVisit=3;

    /**
     * The type codes are the strings "0" through "10" and must be compared with equals. The string
     * dsd "2" matches the int DSD, but the two types are never equal to each other without
     * parsing.
     */
    public static final String office = "0";
    public static final String retailer = "1";
    public static final String dsd = "2";
    public static final String distributor = "3";
    public static final String sf = "4";
    public static final String pros = "5";
    public static final String isp_pros = "6";
    public static final String isp_retailer = "7";
    public static final String isp_empty_invoice = "8";
    public static final String customer = "9";
    public static final String gl_distributar = "10";

    public static String ISP_CHECKIN_DATA = "ISP_CHECKIN_DATA";
    public static String ISP_DEMO_DATA = "ISP_DEMO_DATA";

}
