/*
 * Collects the end-of-day body: authentication, user id, the header and footer answers, and two
 * lists that keep trip visits and server visits apart. The class has only setters, so the caller
 * fills each part before serialising, and a list left unset stays null.
 */
package com.nortazo.model.request;

import com.model.Authentication;
import java.util.List;

/**
 * The end-of-day report: the day's answers and remarks on each visit.
 */
public class SaveEndDayCheckOutRequest {

    private Authentication authentication;
    private String userId;
    private String headerAnswer;
    private String footerAnswer;
    private List<VisitEntry> visitList;
    private List<NonVisitEntry> nonVisitList;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHeaderAnswer(String headerAnswer) {
        this.headerAnswer = headerAnswer;
    }

    public void setFooterAnswer(String footerAnswer) {
        this.footerAnswer = footerAnswer;
    }

    public void setVisitList(List<VisitEntry> visitList) {
        this.visitList = visitList;
    }

    public void setNonVisitList(List<NonVisitEntry> nonVisitList) {
        this.nonVisitList = nonVisitList;
    }
}
