/*
 * Runtime marker annotation for method parameters; it has no members, so only its presence
 * matters.
 */
package com.taobao.cli.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface DynParam {
   
}
