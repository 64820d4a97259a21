/*
 * Checked exception for encoding failures, built from a message, a cause, or both;
 * HttpEncoderException extends it.
 */
package com.taobao.cli.exception;

public class EncodeException extends Exception
{
	
	public EncodeException(Throwable t){
		super(t);
	}

	public EncodeException(String errMsg) {
        super(errMsg);
    }

	
	public EncodeException(String errMsg, Throwable t) {
		super(errMsg,t);
	}

	private static final long serialVersionUID = 6997926806261038256L;
	
}
