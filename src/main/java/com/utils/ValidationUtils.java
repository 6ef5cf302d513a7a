/*
 * Static regex checks for form input: email addresses, ID numbers, phone numbers with an optional
 * country-code prefix, temporary IDs and postal codes. Most checks compile their pattern on every
 * call and need the whole input to match through matches(). The phone and ten-digit checks combine
 * isNumeric with other checks.
 */
package com.utils;

import com.torvenex.PhonePrefixWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    public static boolean isValidEmail(String input) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static boolean isValidIdNumber(String input) {
        // Expects 1, then a digit from 7 to 9, a month from 01 to 12, two digits whose first is 0
        // to 3, a hyphen and five digits, for example 180531-12345.
        Pattern pattern = Pattern.compile("^1[7-9]([0][1-9]|[1][0-2])[0-3][0-9]-[0-9]{5}$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static boolean isValidPhoneWithPrefix(String input) {
        String phoneNumber;
        // A leading PhonePrefixWatcher.countryCodePrefix is stripped first. The rest must be ten
        // digits beginning with 6, 7, 8 or 9.
        if (input.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
            phoneNumber = input.substring(PhonePrefixWatcher.countryCodePrefix.length(), input.length());
        } else {
            phoneNumber = input;
        }
        return isNumeric(phoneNumber) && isValidMobileNumber(phoneNumber) && phoneNumber.length() == 10;
    }

    public static boolean isValidTenDigitNumber(String str) {
        return isNumeric(str) && str.length() == 10;
    }

    public static boolean isNumeric(String str) {
        // Allows an optional sign and one decimal point, so -1.5 and +42 pass as well as plain
        // digit strings.
        Pattern pattern = Pattern.compile("^[-+]?[0-9]*\\.?[0-9]+$");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    public static boolean isValidMobileNumber(String mobileNumber) {
        Pattern pattern = Pattern.compile("^[6789]\\d{9}$");
        Matcher matcher = pattern.matcher(mobileNumber);
        return matcher.matches();
    }

    public static boolean isValidTemporaryId(String idNumber) {
        // Five literal X characters followed by five digits, for example XXXXX12345. matches()
        // already requires the whole input, so there is no leading ^.
        Pattern pattern = Pattern.compile("[X]{5}\\d{5}$");
        Matcher matcher = pattern.matcher(idNumber);
        return matcher.matches();
    }

    public static boolean isValidPincode(String pinCode) {
        // Six digits whose first is not zero: 560001 passes and 060001 fails.
        Pattern pattern = Pattern.compile("^[1-9][0-9]{5}$");
        Matcher matcher = pattern.matcher(pinCode);
        return matcher.matches();
    }
}
