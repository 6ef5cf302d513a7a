package com.quametec.request

import com.model.service.base.RequestAuthenticationBase

/*
* This is plain request class,
* have no field
* */
class PlainRequest : RequestAuthenticationBase()
