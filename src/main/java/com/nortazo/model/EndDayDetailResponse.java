/*
 * Holds a status block, the day's question with any answer already saved, a visit count and the
 * visit rows. visitCount is a separate int from the list, so the two are not kept equal here, and
 * it reads as 0 when absent.
 */
package com.nortazo.model;

import java.util.List;

/**
 * The day's question with the user's saved answer, and the visits to report on.
 */
public class EndDayDetailResponse {

    private Status status;
    private String question;
    private String answer;
    private int visitCount;
    private List<VisitDataList> visitList;

    public Status getStatus() {
        return status;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public List<VisitDataList> getVisitList() {
        return visitList;
    }

    /**
     * Code and message of a reply; DealerSearchResponse also uses this class for its status.
     */
    public static class Status {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
