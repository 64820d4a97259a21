/*
 * Base for request parameters that turn a source object into a string once and cache it.
 * Subclasses supply the conversion in _render. setSourceObj must be called first to give them the
 * object and the encoder context.
 */
package com.taobao.cli.parameter;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;

public abstract class AbstractHttpParameter implements HttpParameter {

    protected String key;
    protected String value;
    protected Object sourceObj;
    protected EncoderContext context;
    protected boolean isRendered = false;

    public abstract String _render();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Object getSourceObj() {
        return sourceObj;
    }

    public void setSourceObj(Object sourceObj, EncoderContext context) {
        this.sourceObj = sourceObj;
        this.context = context;
    }

    public final String render() {
        // A null result leaves isRendered false, so the next render runs _render again; a non-null
        // result is cached for every later call.
        if (!isRendered) {
            value = _render();
            if (value == null) {
                return null;
            }
        }
        isRendered = true;
        return value;
    }

    public boolean isRender() {
        return false;
    }

}
