package com.dranetec.sdk;

import com.dranetec.sdk.trip.ShareableTrip;
import com.dranetec.sdk.trip.Trip;

/**
 * Wraps a received trip as ShareableTrip before passing it on.
 */
class DraneTec$2
  implements AsyncResultHandler<Trip>
{

  AsyncResultHandler handler;

  @Override
  public void onError(Error error)
  {
    handler.onError(error);
  }

  @Override
  public void onSuccess(Trip object)
  {
    try
    {
      ShareableTrip sharableTrip = new ShareableTrip(object);
      handler.onSuccess(sharableTrip);
      return;
    }
    catch (IllegalArgumentException e)
    {
      handler.onError(new Error(e));
    }
  }
}
