package com.dranetec.sdk.models;

/**
 * The payload of an Event: location, activity or health data.
 */
public interface EventData {
}
