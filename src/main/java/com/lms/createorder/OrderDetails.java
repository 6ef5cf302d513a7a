/*
 * Holds order details as twelve string fields, detailA to detailL, each with a setter and a getter
 * that store and return the value unchanged. A separate block of customer fields is read by the
 * order list through getters. Nothing is validated, so each field reads as null until it is
 * assigned.
 */
package com.lms.createorder;

public class OrderDetails {
    /**
     * Each detail field starts null and changes only through its own setter.
     */
    private String detailA;
    private String detailB;
    private String detailC;
    private String detailD;
    private String detailE;
    private String detailF;
    private String detailG;
    private String detailH;

    /**
     * Kept as a separate group from detailA to detailH, but read and written in the same way.
     */
    private String detailI;
    private String detailJ;
    private String detailK;
    private String detailL;

    /**
     * Setters keep the given reference as is, including null or empty strings, with no trimming or
     * copying.
     */
    public void setDetailE(String detailE) {
        this.detailE = detailE;
    }

    public void setDetailD(String detailD) {
        this.detailD = detailD;
    }

    public void setDetailA(String detailA) {
        this.detailA = detailA;
    }

    public void setDetailL(String detailL) {
        this.detailL = detailL;
    }

    /**
     * Getters return the stored string, or null if its setter was never called.
     */
    public String getDetailG() {
        return detailG;
    }

    public String getDetailH() {
        return detailH;
    }

    public String getDetailF() {
        return detailF;
    }

    public String getDetailJ() {
        return detailJ;
    }

    public String getDetailI() {
        return detailI;
    }

    public String getDetailK() {
        return detailK;
    }

    public String getDetailB() {
        return detailB;
    }

    public String getDetailC() {
        return detailC;
    }

    public String getDetailE() {
        return detailE;
    }

    public String getDetailD() {
        return detailD;
    }

    public String getDetailA() {
        return detailA;
    }

    public String getDetailL() {
        return detailL;
    }

    public void setDetailG(String detailG) {
        this.detailG = detailG;
    }

    public void setDetailH(String detailH) {
        this.detailH = detailH;
    }

    public void setDetailF(String detailF) {
        this.detailF = detailF;
    }

    public void setDetailJ(String detailJ) {
        this.detailJ = detailJ;
    }

    public void setDetailI(String detailI) {
        this.detailI = detailI;
    }

    public void setDetailK(String detailK) {
        this.detailK = detailK;
    }

    public void setDetailB(String detailB) {
        this.detailB = detailB;
    }

    public void setDetailC(String detailC) {
        this.detailC = detailC;
    }

    public void setExtraA(String extraA) {
    }

    public void setExtraC(String extraC) {
    }

    public void setExtraD(String extraD) {

    }

    public void setExtraF(String extraF) {

    }

    public void setExtraH(String extraH) {
    }

    public void setExtraS(String extraS) {

    }

    public void setExtraT(String extraT) {

    }

    public void setExtraW(String extraW) {

    }

    public void setExtraN(String extraN) {

    }

    public void setExtraG(String extraG) {

    }

    public void setExtraX(String extraX) {

    }

    public void setExtraM(String extraM) {

    }

    // what the order list shows of the customer
    private String localCity, addressLine1, addressLine2, addressLine3, title;

    /**
     * The order list reads these customer fields through these getters only.
     */
    public String getLocalCity() {
        return localCity;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getTitle() {
        return title;
    }
}
