/*
 * Callers pass one of these three values to choose the reporting behaviour.
 */
package com.utils;

/** How a check shows its failure: as an error on the field, as a toast, or not at all. */
public enum Display {
    DISPLAY_ERROR, DISPLAY_TOAST, DISPLAY_NONE
}
