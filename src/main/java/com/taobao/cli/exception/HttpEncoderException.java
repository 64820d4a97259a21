/*
 * Subtype of EncodeException for HTTP encoding failures, so a catch of EncodeException also
 * catches it; each constructor passes straight through.
 */
package com.taobao.cli.exception;

public class HttpEncoderException extends EncodeException
{
	private static final long serialVersionUID = 8771067521132526858L;

	public HttpEncoderException(Throwable t){
		super(t);
	}

	public HttpEncoderException(String errMsg) {
        super(errMsg);
    }

	
	public HttpEncoderException(String errMsg, Throwable t) {
		super(errMsg,t);
	}
}
