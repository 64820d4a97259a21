/*
 * Declares an empty utility class with no fields or methods.
 */
package com.taobao.cli.util;

public class CharsetUtil {
}
