package com.dranetec.sdk;

import com.android.volley.Response;
import com.dranetec.sdk.trip.Trip;

/**
 * Volley listener that forwards a trip to the handler, turning a null body into an error.
 */
class CoreSDKProvider$1
  implements Response.Listener<Trip>
{

  AsyncResultHandler handler;

  @Override
  public void onResponse(Trip trip)
  {
    // A null trip counts as failure, so the handler never gets onSuccess(null).
    if (trip != null)
    {
      handler.onSuccess(trip);
      return;
    } else
    {
      handler.onError(new Error("No trip was received in response"));
      return;
    }
  }

}
