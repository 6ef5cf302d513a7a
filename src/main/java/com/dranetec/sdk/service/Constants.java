/*
 * Shared sentinel values; UNSET_VALUE is the default when a long extra is absent.
 */
package com.dranetec.sdk.service;

public class Constants {
    public static final Long UNSET_VALUE = -1L;
}
