/*
 * Mutable holder for a message, an integer status and a success flag, which read as empty text, -1
 * and false until their setters run.
 */
package com.lms.createorder.r;

public class StatusResult {
    String message = "";
    int status = -1;
    boolean success = false;

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
