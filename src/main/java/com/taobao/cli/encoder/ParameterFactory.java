package com.taobao.cli.encoder;

/**
 * Common type of the factories that make HttpParameters; each kind declares its own getParameter.
 */
public interface ParameterFactory {
}
