/*
 * Data holder for one row of the order list: order details, date string, line items, payments,
 * remarks and customer name. OrderItemAdapter uses itemType to choose the row layout, where 0 is
 * the address header and 1 is an order card. applyState does nothing with its callback.
 */
package com.lms.createorder;

import java.util.ArrayList;

public class OrderItem {

    public OrderDetails detail;
    public String orderDate;
    public ArrayList<LineItem> products;
    public String remarks;
    public ArrayList<OrderPayment> payments;
    /**
     * Defaults to 1, so a new item renders as an order card unless it is set to 0.
     */
    public int itemType = 1;
    public String customerName;


    public String getCustomerName() {
        return customerName;
    }

    public OrderDetails getDetail() {
        return detail;
    }

    public ArrayList<LineItem> getProducts() {
        return products;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<OrderPayment> getPayments() {
        return payments;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setDetail(OrderDetails detail) {
        this.detail = detail;
    }

    public void setProducts(ArrayList<LineItem> products) {
        this.products = products;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setPayments(ArrayList<OrderPayment> payments) {
        this.payments = payments;
    }

    public void applyState(OrderStateListener callback) {

    }

}
