/*
 * Captures SecondaryTargetResponse as a generic type, so Gson can parse the save reply in
 * SaveResponseCallback.
 */
package com.zaltenor.addsecondarytarget;

import com.zaltenor.addsecondarytarget.dealer.SecondaryTargetResponse;

import com.google.gson.reflect.TypeToken;

class ResponseTypeToken extends TypeToken<SecondaryTargetResponse> {
    ResponseTypeToken(SaveResponseCallback saveResponseCallback) {
    }
}
