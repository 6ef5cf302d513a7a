package com.dranetec.sdk;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that forwards only the cause of the Volley error.
 */
class CoreSDKProvider$4
  implements Response.ErrorListener
{

  AsyncResultHandler handler;

  @Override
  public void onErrorResponse(VolleyError volleyerror)
  {
    // Unlike the sibling listener, a null error here is not replaced before use.
    handler.onError(new Error(volleyerror.getCause()));
  }
}
