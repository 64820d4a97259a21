/*
 * Checked exception for failures while invoking a remote call, built from a message, a cause, or
 * both.
 */
package com.taobao.cli.exception;

public class InvokeException extends Exception
{

	public InvokeException(Throwable t){
		super(t);
	}
    
	public InvokeException(String errMsg) {
        super(errMsg);
    }

	private static final long serialVersionUID = -2951697763534903331L;
	
	public InvokeException(String errMsg, Throwable t) {
		super(errMsg,t);
	}

	
}
