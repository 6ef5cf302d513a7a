package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

/*
* request class for authentication and user id
*
* */

public class AuthUserIdRequest extends RequestAuthUserIdBase {

    // methods defined in RequestAuthUserIdBase
}
