/*
 * Gson type token giving the full runtime Type of ViewIncetiveModel when the request is
 * serialized.
 */
package com.quametec

import com.google.gson.reflect.TypeToken
import com.quametec.request.ViewIncetiveModel

internal class RequestTypeToken : TypeToken<ViewIncetiveModel>()
