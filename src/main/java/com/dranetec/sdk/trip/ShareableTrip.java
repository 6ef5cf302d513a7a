package com.dranetec.sdk.trip;

/**
 * Object holding the trip id and the view URLs of a trip.
 */
public class ShareableTrip {

    private final String mEmbedUrl;
    private final String mShareUrl;
    private final String mTripId;

    /**
     * Creates ShareableTrip object
     *
     * @throws IllegalArgumentException if either embedUrl or shareUrl is null or tripId is null
     * @param trip trip object from which shareable trip object has to be created
     */
    public ShareableTrip(Trip trip) throws IllegalArgumentException {
        // Every check throws at the first missing field, so a half-built ShareableTrip never
        // exists.
        this.mTripId = trip.getTripId();
        if (mTripId == null) {
            throw new IllegalArgumentException("tripId can't be null");
        }

        Trip.Views views = trip.getViews();
        if (views == null) {
            throw new IllegalArgumentException("Views object can't be null");
        }

        mEmbedUrl = views.embedUrl;
        if (mEmbedUrl == null) {
            throw new IllegalArgumentException("embedded URL can't be null");
        }

        mShareUrl = views.shareUrl;
        if (mShareUrl == null) {
            throw new IllegalArgumentException("share URL can't be null");
        }
    }

    public String getEmbedUrl() {
        return mEmbedUrl;
    }

    public String getShareableUrl() {
        return mShareUrl;
    }

    public String getTripId() {
        return mTripId;
    }
}
