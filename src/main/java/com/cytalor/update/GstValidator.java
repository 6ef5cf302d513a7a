/*
 * Checks the 15-character pattern first, then recomputes the last character from the first 14 and
 * compares the two.
 */
package com.cytalor.update;

/**
 * A GSTIN: state code, PAN, entity number, "Z" and the check character of the first 14 (mod 36).
 */
public class GstValidator {
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static boolean isValidGst(String gst) {
        if (gst == null || !gst.matches("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]")) return false;
        int sum = 0;
        for (int i = 0; i < 14; i++) {
            int product = CHARS.indexOf(gst.charAt(i)) * (i % 2 == 0 ? 1 : 2);
            // The base-36 digits of each product are summed: 'Z' at an odd index gives 70, which
            // counts as 1 + 34.
            sum += product / 36 + product % 36;
        }
        return CHARS.charAt((36 - sum % 36) % 36) == gst.charAt(14);
    }
}
