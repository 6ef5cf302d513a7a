package com.dranetec.sdk;

/**
 * Init delegate that ignores failures.
 */
final class DraneTec$4
  implements TrackingInitDelegate
{

  @Override
  public void onInitFailed(TrackingInitError trackinginiterror)
  {
  }

  DraneTec$4()
  {
  }
}
