/*
 * Holds one mutable code string that starts as "0".
 */
package com.beltetec.framework.net.response;

public final class ResultCode {
	public String code = "0";
}
