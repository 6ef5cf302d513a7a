/*
 * Holds only a final type string, and each subclass passes one fixed name to the constructor.
 */
package com.dranetec.sdk.service.eventbus;

/**
 * Base of the SDK's event-bus messages: eventType names what happened (often a broadcast action).
 */
public class BaseMessageEvent {
    public final String eventType;

    public BaseMessageEvent(String eventType) {
        this.eventType = eventType;
    }
}
