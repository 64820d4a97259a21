/*
 * Turns each primitive value into its String form via String.valueOf, with one overload per
 * primitive type.
 */
package com.taobao.cli.util;

/**
 * 基本类型的字符型转换器
 */
public class ConvertTypeUtil {

	public static String convert( int from ){
		return String.valueOf( from );
	}
	public static String convert( long from ){
		return String.valueOf( from );
	}
	public static String convert( short from ){
		return String.valueOf( from );
	}
	public static String convert( float from ){
		return String.valueOf( from );
	}
	public static String convert( double from ){
		return String.valueOf( from );
	}
	public static String convert( boolean from ){
		return String.valueOf( from );
	}
	public static String convert( byte from ){
		return String.valueOf( from );
	}
	/**
	 * A char becomes a one-character string, so 'a' gives "a", not its code 97.
	 */
	public static String convert( char from ){
		return String.valueOf( from );
	}
}
