/*
 * Groups the shared strings and integer codes of the request layer: dialog messages, dialog modes,
 * request-case codes that RequestSender records and ResponseHandler branches on, and endpoint
 * names that RequestSender appends to the base service URL. All fields are public static and not
 * final, so any code can reassign them at runtime.
 */
package com.lms.createorder.r;

public class ApiConstants {
    public static String VERIFYING_MESSAGE="Verifying...";
    public static String PLEASE_WAIT_MESSAGE="Please Wait...";
    /**
     * Mode values passed to UpdateCustProfileActivity.showVerificationDialog: ONE for OTP case A,
     * TWO for OTP case C.
     */
    public static int MODE_ONE=1;
    public static int MODE_TWO=2;

    public static String CONNECTIVITY_KEY="connectivity";
    /**
     * Case codes must stay distinct, because ResponseHandler tests each one in its own if-block
     * and a duplicate would run two blocks for one reply.
     */
    public static int CASE_NETWORK_PRIMARY=1;
    public static int CASE_NETWORK_SECONDARY=2;
    public static int CASE_VERIFY_PINCODE_A=11;
    public static int CASE_VERIFY_PINCODE_B=12;
    public static int CASE_GET_ERP_BP=13;
    public static int CASE_GENERATE_OTP_A=130;
    public static int CASE_GENERATE_OTP_B=131;
    public static int CASE_GENERATE_OTP_C=132;
    public static int CASE_CREATE_ERP_BP=14;

    public static int CASE_RAZORPAY_CREATE =16;
    public static int CASE_CREATE_PAYMENT_LINE =17;
    public static int CASE_VIEW_ERP_ORDER =18;
    public static int CASE_RAZORPAY_FRAGMENT =19;
    public static int CASE_PAYMENT_LINE_DETAILS =20;
    public static int CASE_PAYMENT_LINK =21;
    public static int CASE_VERIFY_PINCODE_PROFILE =22;


    //method names
    public static String GENERATE_OTP_ENDPOINT="GenerateOTPAES";
    /**
     * Each name is appended directly to the base URL, and the matching ResultKey value is this
     * name plus Result.
     */
    public static String GET_ERP_BP_ENDPOINT="getERPBPAES";
    public static String VERIFY_PINCODE_ENDPOINT="verifyPincodeAES";
    public static String CREATE_ERP_BP_ENDPOINT="createERPBPAES";
    public static String RAZORPAY_CREATE_ENDPOINT = "razorPayCreateAES";
    public static String PAYMENT_LINK_ENDPOINT="paymentLINKAES";
    public static String CREATE_PAYMENT_LINE_ENDPOINT = "createPaymentLineAES";
    public static String VIEW_ERP_ORDER_ENDPOINT = "viewERPOrderAES";
    public static String FINDING_MESSAGE="Finding...";
}
