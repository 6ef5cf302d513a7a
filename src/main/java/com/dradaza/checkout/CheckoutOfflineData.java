/*
 * A plain holder with no checks: each setter stores what it gets, and null or empty strings pass
 * through.
 */
package com.dradaza.checkout;

/**
 * A check-out saved offline (table RetailerCheckoutOffline): the request and its JSON, with the
 * check-out photo. count is the row number (retSlNo).
 */
public class CheckoutOfflineData {

    private int count;
    private String requestString;
    private String jsonString;
    /**
     * The array reference is stored and returned as is, so a caller changing the bytes changes
     * this object's photo too.
     */
    private byte[] image;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRequestString() {
        return requestString;
    }

    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
