/*
 * Gson type token for RetailerPurchase, used when buildPurchaseRequest serializes the purchase.
 */
package com.quametec

import com.quametec.request.RetailerPurchase

import com.google.gson.reflect.TypeToken

class PurchaseJsonTypeToken : TypeToken<RetailerPurchase>()
