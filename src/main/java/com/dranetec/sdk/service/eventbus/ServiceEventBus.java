/*
 * Declares an empty public class with no fields or methods.
 */
package com.dranetec.sdk.service.eventbus;

public class ServiceEventBus {
}
