package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class GetUserListDatum {
}
