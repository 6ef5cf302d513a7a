/*
 * Abstract TextWatcher base that shares one static, mutable phone prefix string.
 */
package com.torvenex;

import android.text.TextWatcher;

public abstract class PhonePrefixWatcher implements TextWatcher {

    public static String countryCodePrefix = "+91 ";

}
