/*
 * Checked exception for decoding failures, built from a message, a cause, or both.
 */
package com.taobao.cli.exception;

public class DecodeException extends Exception
{

	public DecodeException(Throwable t){
		super(t);
	}

	public DecodeException(String errMsg) {
        super(errMsg);
    }

	private static final long serialVersionUID = -3776475387606579471L;
	
	public DecodeException(String errMsg, Throwable t) {
		super(errMsg,t);
	}
	
}
