package com.taobao.cli.encoder;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.exception.HttpEncoderException;
import com.taobao.cli.parameter.mtop.factory.ApiParameterFactory;
import com.taobao.cli.parameter.mtop.factory.AppkeyParameterFactory;
import com.taobao.cli.parameter.mtop.factory.DataParameterFactory;
import com.taobao.cli.parameter.mtop.factory.IMEIParameterFactory;
import com.taobao.cli.parameter.mtop.factory.IMSIParameterFactory;
import com.taobao.cli.parameter.mtop.factory.MtopParameterFactory;
import com.taobao.cli.parameter.mtop.factory.SidParameterFactory;
import com.taobao.cli.parameter.mtop.factory.SignParameterFactory;
import com.taobao.cli.parameter.mtop.factory.TimestampParameterFactory;
import com.taobao.cli.parameter.mtop.factory.TtidParameterFactory;
import com.taobao.cli.parameter.mtop.factory.VersionParameterFactory;

/**
 * Adds the gateway's protocol parameters after the call's own arguments.
 */
public class MTopHttpEncoder extends DefaultHttpEncoder {

	/**
	 * Data comes after the arguments because it packs them; sign comes last because it reads all
	 * the others.
	 */
	private static final MtopParameterFactory[] FACTORIES = { new ApiParameterFactory(),
			new VersionParameterFactory(), new TimestampParameterFactory(), new IMEIParameterFactory(),
			new IMSIParameterFactory(), new AppkeyParameterFactory(), new SidParameterFactory(),
			new TtidParameterFactory(), new DataParameterFactory(), new SignParameterFactory() };

	@Override
	public HttpParameter[] encode(EncoderContext context) throws HttpEncoderException {
		// The returned array is not needed: the arguments stay in the context, and the factories
		// below read them from there.
		super.encode(context);
		// Each factory sees everything added before it. For the json call this gives the keys
		// tags, filter, api, v, t, imei, imsi, appKey, sid, ttid, data, sign.
		for (MtopParameterFactory factory : FACTORIES) {
			HttpParameter param = factory.getParameter(context);
			// A timestamp found already in the list comes back as it is and is not added twice.
			if (!context.getHttpParameters().contains(param)) {
				context.addHttpParameter(param);
			}
		}
		return context.getHttpParameters().toArray(new HttpParameter[0]);
	}
}
