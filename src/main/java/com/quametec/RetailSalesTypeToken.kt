/*
 * Captures the generic RetailSalesRequest type for Gson serialization.
 */
package com.quametec

import com.quametec.request.RetailSalesRequest
import com.google.gson.reflect.TypeToken

class RetailSalesTypeToken : TypeToken<RetailSalesRequest>()
