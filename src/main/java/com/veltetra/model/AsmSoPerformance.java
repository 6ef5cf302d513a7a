/*
 * Holds one ASM/SO performance row read from a server reply. No setter or constructor assigns the
 * fields, so every value stays null until something fills it from outside the class. Each getter
 * returns the stored reference itself, so a list it returns is the live one, or null when nothing
 * was filled in.
 */
package com.veltetra.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One ASM/SO row: the same figures as a business partner, plus the team and its partners' rows.
 */
public class AsmSoPerformance {
    /**
     * Every figure is kept as text exactly as received, and nothing here parses or checks it, so a
     * count may be blank or non-numeric.
     */
    private String asmName, asmCode, employeeName, target, achievement, casePending24hr, casePending48hr,
            pendingGreater48, unAssignCases, closeCaseEngg, activeEngg, insCall, serviceCall, pendingPt24hr, pendingPt48hr;
    private List<String> teamMembers;
    /**
     * Each element carries the same figures this row holds at its own level; the getter returns
     * this list itself, so changes made through it show here.
     */
    private ArrayList<BpPerformanceModel> bpPerformances;

    public String getAsmName() { return asmName; }
    public String getAsmCode() { return asmCode; }
    public List<String> getTeamMembers() { return teamMembers; }
    public ArrayList<BpPerformanceModel> getBpPerformances() { return bpPerformances; }
    public String getEmployeeName() { return employeeName; }
    public String getTarget() { return target; }
    public String getAchievement() { return achievement; }
    public String getCasePending24hr() { return casePending24hr; }
    public String getCasePending48hr() { return casePending48hr; }
    public String getPendingGreater48() { return pendingGreater48; }
    public String getUnAssignCases() { return unAssignCases; }
    public String getCloseCaseEngg() { return closeCaseEngg; }
    public String getActiveEngg() { return activeEngg; }
    public String getInsCall() { return insCall; }
    public String getServiceCall() { return serviceCall; }
    public String getPendingPt24hr() { return pendingPt24hr; }
    public String getPendingPt48hr() { return pendingPt48hr; }
}
