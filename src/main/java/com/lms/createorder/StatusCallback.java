/*
 * Callback base class with one completion hook that does nothing unless a subclass overrides it.
 */
package com.lms.createorder;

public class StatusCallback {
    public void onComplete(String result){
    }
}
