/*
 * Pairs an integer result code with a message text.
 */
package com.model.response;

public class Result {
	private int result;
	private String message;
}
