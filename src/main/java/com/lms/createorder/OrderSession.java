/*
 * Holds a single process-wide order in progress, made of an OrderForm and the selected products,
 * and creates it lazily in getInstance. clearInstance and reset drop it, so the next getInstance
 * starts with a fresh form and an empty product list. validateOrder checks the form first, then
 * each product, and reports the first failure.
 */
package com.lms.createorder;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lms.createorder.r.StatusResult;
import com.model.ProductLNew;

import java.util.ArrayList;

public class OrderSession {

    private String orderId = "";

    private String orderNumber = "";

    private ArrayList<ProductLNew> products;
    private OrderForm form ;

    private OrderSession() {
        new ArrayList<>();
        products = new ArrayList<>();
        form = new OrderForm();
        products = new ArrayList<>();
    }

    private static OrderSession instance;

    /**
     * Builds the session on first use. Code that kept a reference to the old form, such as
     * OrderItemAdapter, still holds that form after a reset.
     */
    public static OrderSession getInstance() {
        if (instance == null) {
            instance = new OrderSession();
        }
        return instance;
    }

    public static void clearInstance() {
        if (OrderSession.getInstance() != null) {
            instance = null;
        }
    }
    public static void reset() {
        instance = null;
    }

    public OrderForm getForm() {
        return form;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ArrayList<ProductLNew> getProducts() {
        return products;
    }

    /**
     * Returns the form's failure unchanged if there is one. Then it calls validate on each product
     * and stops at the first failure. With no products, it turns the form's result object into a
     * failure with status 2 and a prompt to pick a product.
     */
    public StatusResult validateOrder(Activity activity, Fragment currentFragment) {
        StatusResult statusResult  = getForm().validate(activity, currentFragment);
        if (!statusResult.getSuccess())
            return statusResult;

        if (products.size() > 0) {
            for (ProductLNew product : products) {
                statusResult = product.validate();
                if (!statusResult.getSuccess())
                    return statusResult;
            }
        } else {
            statusResult.setMessage("Please select at least one product");
            statusResult.setSuccess(false);
            statusResult.setStatus(2);
        }
        return statusResult;
    }
    public void setForm(OrderForm form) {
        this.form = form;
    }

    public void setProducts(ArrayList<ProductLNew> products) {
        this.products = products;
    }
}
