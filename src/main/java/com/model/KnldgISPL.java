package com.model;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class KnldgISPL {
}
