/*
 * Lets a step ask its host to switch to the product step for this order.
 */
package com.lms.createorder.listener;

/**
 * The screen that hosts the order steps: moves on to the product step.
 */
public interface CreateOrderHost {
    void showProductTab(Object orderId);
}
