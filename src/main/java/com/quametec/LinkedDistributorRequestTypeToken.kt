/*
 * Gson type token for AuthUserInfo, used to serialize the linked-distributor request body.
 */
package com.quametec

import com.quametec.request.AuthUserInfo

import com.google.gson.reflect.TypeToken

class LinkedDistributorRequestTypeToken : TypeToken<AuthUserInfo>()
