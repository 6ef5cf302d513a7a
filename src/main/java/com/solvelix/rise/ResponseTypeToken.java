/*
 * Gson TypeToken for PrimaryTargetResponse; its constructor ignores the callback argument.
 */
package com.solvelix.rise;

import com.google.gson.reflect.TypeToken;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetResponse;

class ResponseTypeToken extends TypeToken<PrimaryTargetResponse> {

    ResponseTypeToken(AddTargetCallback addtargetCallback) {
    }
}
