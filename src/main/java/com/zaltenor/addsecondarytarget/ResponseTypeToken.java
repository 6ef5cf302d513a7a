package com.zaltenor.addsecondarytarget;

import com.zaltenor.addsecondarytarget.dealer.SecondaryTargetResponse;

import e.f.c.y.a;

/**
 * Gson type token so SaveResponseCallback can parse the save response into
 * SecondaryTargetResponse.
 */
class ResponseTypeToken extends a<SecondaryTargetResponse> {
    ResponseTypeToken(SaveResponseCallback saveResponseCallback) {
    }
}
