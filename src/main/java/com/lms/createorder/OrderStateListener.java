package com.lms.createorder;

/**
 * Told of an order's state (OrderItem.applyState).
 */
public interface OrderStateListener {
}
