package com.taobao.cli.parameter;

/**
 * Its source object is the java.io.File to upload; the connection sends the file's bytes.
 */
public class FileHttpParameter extends DefaultHttpParameter {
}
