package com.dranetec.sdk;

/**
 * No-op handler for string results.
 */
class DraneTec$3
  implements AsyncResultHandler<String>
{

  @Override
  public void onError(Error error)
  {
  }

  @Override
  public void onSuccess(String s)
  {
  }

  DraneTec$3()
  {
  }
}
