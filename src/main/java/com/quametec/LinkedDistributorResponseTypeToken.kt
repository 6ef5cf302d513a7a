/*
 * Gson type token for LinkedDistributorResponse, passed when requesting the linked-distributor
 * list.
 */
package com.quametec

import com.quametec.response.LinkedDistributorResponse

import com.google.gson.reflect.TypeToken

class LinkedDistributorResponseTypeToken : TypeToken<LinkedDistributorResponse>()
