/*
 * Tells the picker dialog which 1-based page and which number the user tapped.
 */
package com.calrevex.picker;

public interface OnNumberChangedListener {
    void onNumberChanged(int page,String number);
}
