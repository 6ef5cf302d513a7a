/*
 * Callback base class whose success and failure hooks do nothing unless a subclass overrides them.
 */
package com.lms.createorder;

public class ResultCallback {
    public void onSuccess(String result){

    }
    public void onFailure(String result){

    }
}
