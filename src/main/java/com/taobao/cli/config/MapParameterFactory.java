/*
 * Expands a Map argument into one DefaultHttpParameter per entry, using toString of each key and
 * value, but only when the parameter type is MapParam.
 */
package com.taobao.cli.config;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.annotation.MapParam;
import com.taobao.cli.encoder.MultiplParameterFactory;
import com.taobao.cli.parameter.DefaultHttpParameter;

import java.util.Map;
import java.util.Set;

public class MapParameterFactory  implements MultiplParameterFactory{

    @Override
    public HttpParameter[] getParameter(EncoderContext context, Class paramType, Object arg) {
        // A null argument yields null rather than an empty array.
        if (arg == null) {
            return null;
        }
        // Compared by class name rather than by identity; a non-Map argument falls through to
        // null.
        if (paramType.getName().equals(MapParam.class.getName())
                && arg instanceof Map) {
            Map map = (Map) arg;
            // Sized to the whole map, so skipped entries leave null slots at the end: for {a=1,
            // b=null} the result is [a=1, null].
            HttpParameter[] params = new HttpParameter[map.size()];
            Set<Map.Entry> entrys = map.entrySet();
            int i = 0;
            for (Map.Entry entry : entrys) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // An entry with a null key or value is skipped, and i is not advanced.
                if (key != null && value != null) {
                    params[i] = new DefaultHttpParameter();
                    params[i].setKey(key.toString());
                    params[i].setValue(value.toString());
                    params[i].setSourceObj(value, context);
                    i++;
                }
            }
            return params;
        }
        return null;
    }

}
