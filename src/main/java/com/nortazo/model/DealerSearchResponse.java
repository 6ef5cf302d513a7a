/*
 * Reuses EndDayDetailResponse.Status for its code and message beside the matched dealers; the
 * dealer list is null, not empty, when the reply omits it.
 */
package com.nortazo.model;

import java.util.List;

/**
 * The dealers that match a search.
 */
public class DealerSearchResponse {

    private EndDayDetailResponse.Status status;
    private List<DealerSearchItem> dealers;

    public EndDayDetailResponse.Status getStatus() {
        return status;
    }

    public List<DealerSearchItem> getDealers() {
        return dealers;
    }
}
