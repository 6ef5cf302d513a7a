/*
 * Declares an empty marker interface with no methods, constants or supertypes.
 */
package com.lms.createorder.m;

public interface Marker2 {}
