/*
 * Renders the source object with toString, or null when no source object is set.
 */
package com.taobao.cli.parameter;

public class DefaultHttpParameter extends AbstractHttpParameter {

    @Override
    public String _render() {
        if (sourceObj == null) {
            return null;
        }
        return sourceObj.toString();
    }

}
