/*
 * Reply that holds only a Res status block, in the field res.
 */
package com.model.response;

public class RemarksRespoance {
	private Res res;
	
	public Res getRes() {
		return res;
	}
}
