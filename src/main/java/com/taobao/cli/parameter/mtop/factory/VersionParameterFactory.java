/*
 * Builds the MTop version parameter from the @Version annotation on the invoked method, keyed by
 * the name of MTopProtocolParameters.V.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.annotation.Version;
import com.taobao.cli.config.MTopProtocolParameters;
import com.taobao.cli.parameter.mtop.MTopProtocolParam;

import java.lang.reflect.Method;

public class VersionParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		Method method = context.getMethod();
		Version versionAnnotation = method.getAnnotation(Version.class);
		// Only the method is checked, not its declaring class as the api factory does, so an
		// unannotated method yields no version parameter.
		if (versionAnnotation == null) {
			return null;
		}
		String version = versionAnnotation.value();
		MTopProtocolParam param = new MTopProtocolParam();
		param.setKey(MTopProtocolParameters.V.getName());
		param.setValue(version);
		param.setSourceObj(version, context);
		return param;
	}

}
