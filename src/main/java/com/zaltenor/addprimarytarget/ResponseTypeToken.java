/*
 * Gives Gson the PrimaryTargetResponse type for parsing a target save reply.
 */
package com.zaltenor.addprimarytarget;

import com.google.gson.reflect.TypeToken;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetResponse;

class ResponseTypeToken extends TypeToken<PrimaryTargetResponse> {
    ResponseTypeToken(SaveResponseCallback callback) {
    }
}
