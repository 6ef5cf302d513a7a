/*
 * Wraps an ASM/SO performance reply: a Status with code and message, plus the rows. Both getters
 * return the stored objects, which stay null when nothing filled them.
 */
package com.veltetra.model;

import java.util.ArrayList;

public class AsmSoPerformanceResponse {
    private Status status;
    private ArrayList<AsmSoPerformance> performances;

    public Status getStatus() { return status; }
    public ArrayList<AsmSoPerformance> getPerformances() { return performances; }

    /** Code "1" is success; the message is shown otherwise. */
    public static class Status {
        private String code, message;

        public String getCode() { return code; }
        public String getMessage() { return message; }
    }
}
