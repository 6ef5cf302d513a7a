/*
 * Describes one user tab: its label text, icon drawable id, tag, an item count, and two flags for
 * leave approval and prospect. Each value is set through a setter and read through a getter.
 */
package com.model;

public class UserTabModel {
    /**
     * count starts at -1, so a count that is never set reads as -1 rather than 0. tag and
     * drawableId default to 0.
     */
    int count = -1, tag, drawableId;
    String text;
    boolean isLeaveApproval,isProspect;

    /**
     * Both flags are set to false, the same value Java already gives boolean fields.
     */
    public UserTabModel() {
        isProspect = false;
        isLeaveApproval = false;
    }

    public int getCount() {
        return count;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public boolean getLeaveApproval() {
        return isLeaveApproval;
    }
    public boolean getProspect() {
        return isProspect;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setLeaveApproval(boolean leaveApproval) {
        isLeaveApproval = leaveApproval;
    }
    public void setProspect(boolean prospect){
        isProspect = prospect;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }
}
