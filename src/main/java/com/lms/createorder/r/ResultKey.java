/*
 * Maps each response type to the JSON key under which the service wraps its encrypted payload;
 * ResponseHandler reads responseKey to fetch that string before decrypting.
 */
package com.lms.createorder.r;

public enum ResultKey
{
    getERPBPResult("getERPBPAESResult"),
               createERPBPResult("createERPBPAESResult"),
    razorPayCreateResult("razorPayCreateAESResult"),
    paymentLINKResult("paymentLINKAESResult"),createPaymentLineResult("createPaymentLineAESResult"),viewERPOrderResult("viewERPOrderAESResult"),verifyPincodeResult("verifyPincodeAESResult"),GenerateOTPResult("GenerateOTPAESResult");

    public String responseKey;
    ResultKey(String resultKey)
    {
        this.responseKey=resultKey;
    }

}
