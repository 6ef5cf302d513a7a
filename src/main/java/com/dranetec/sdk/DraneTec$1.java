package com.dranetec.sdk;

import com.dranetec.sdk.trip.Trip;

/**
 * No-op trip handler that ignores both outcomes.
 */
class DraneTec$1
  implements AsyncResultHandler<Trip>
{

  @Override
  public void onError(Error error)
  {
  }

  @Override
  public void onSuccess(Trip trip)
  {
  }

  DraneTec$1()
  {
  }
}
