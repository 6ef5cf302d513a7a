/*
 * Gson type token for RetailerPurchase, used when buildRequestBody serializes the purchase body.
 */
package com.quametec

import com.quametec.request.RetailerPurchase

import com.google.gson.reflect.TypeToken

class PurchaseTypeToken : TypeToken<RetailerPurchase>()
