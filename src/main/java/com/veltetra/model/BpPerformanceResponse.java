/*
 * Holds a partner performance reply and reuses AsmSoPerformanceResponse.Status, so both replies
 * read their code and message the same way.
 */
package com.veltetra.model;

import java.util.ArrayList;

public class BpPerformanceResponse {
    private AsmSoPerformanceResponse.Status status;
    private ArrayList<BpPerformanceModel> performances;

    public AsmSoPerformanceResponse.Status getStatus() { return status; }
    public ArrayList<BpPerformanceModel> getPerformances() { return performances; }
}
