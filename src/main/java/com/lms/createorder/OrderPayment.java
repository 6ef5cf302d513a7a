package com.lms.createorder;

/**
 * A payment line of an order as the order list returns it.
 */
public class OrderPayment {
}
