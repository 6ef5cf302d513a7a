package com.dranetec.sdk;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener that reports failures to the handler.
 */
class CoreSDKProvider$2
  implements Response.ErrorListener
{

  AsyncResultHandler handler;

  @Override
  public void onErrorResponse(VolleyError volleyerror)
  {
    VolleyError volleyError;
    // Replaces a null error so getCause can be called; the resulting Error then has a null cause.
    if (volleyerror == null)
      volleyError = new VolleyError("Unknown network error");
    else
      volleyError = volleyerror;
    handler.onError(new Error(volleyError.getCause()));
  }
}
