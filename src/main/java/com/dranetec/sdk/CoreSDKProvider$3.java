package com.dranetec.sdk;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;

/**
 * Interprets a JSON response body as an outcome for the handler.
 */
class CoreSDKProvider$3
  implements Response.Listener<JsonObject>
{

  AsyncResultHandler handler;

  @Override
  public void onResponse(JsonObject response)
  {
    Log.i("CoreSDKProvider", (new StringBuilder()).append("onResponse: ").append(response).toString());
    String errorMessage = response.has("message") ? response.get("message").getAsString() : null;
    if (errorMessage != null)
    {
      // A message containing "Pending completion" counts as success and is passed on as the
      // result.
      if (errorMessage.contains("Pending completion"))
        handler.onSuccess(errorMessage);
      else
        handler.onError(new Error(errorMessage));
      return;
    } else
    {
      // Without a message field the title field becomes the error text.
      handler.onError(new Error(response.get("title").getAsString()));
      return;
    }
  }
}
