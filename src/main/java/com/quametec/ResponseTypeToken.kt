/*
 * Gson type token for ViewIncentiveResponseModel; its Type is passed to sendRequest with each slab
 * request.
 */
package com.quametec

import com.google.gson.reflect.TypeToken
import com.quametec.response.ViewIncentiveResponseModel

internal class ResponseTypeToken : TypeToken<ViewIncentiveResponseModel>()
