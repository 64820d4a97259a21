/*
 * Carries out one remote call per invoke. It resolves the target URL and HTTP method from
 * configuration or annotations, then encodes the call arguments into parameters. It sends them
 * through the Android connection and decodes the body of a 200 response. The encoder, decoder and
 * connection come in through setters and must be set before invoke.
 */
package com.taobao.cli.invoker;

import com.taobao.cli.Decoder;
import com.taobao.cli.DefaultEncoderContext;
import com.taobao.cli.Encoder;
import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.HttpRequest;
import com.taobao.cli.Invoker;
import com.taobao.cli.annotation.HttpMethodType;
import com.taobao.cli.annotation.URL;
import com.taobao.cli.conn.AndroidHttpConnection;
import com.taobao.cli.encoder.DefaultHttpEncoder;
import com.taobao.cli.exception.DecodeException;
import com.taobao.cli.exception.EncodeException;
import com.taobao.cli.exception.InvokeException;
import com.taobao.cli.util.TaoLog;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;

public class DefaultHttpInvoker implements Invoker {
    private static final String TAG = "DefaultHttpInvoker";

    public Encoder getHttpEncoder() {
        return encoder;
    }

    public void setHttpEncoder(Encoder httpEncoder) {
        this.encoder = httpEncoder;
    }

    public AndroidHttpConnection getConn() {
        return conn;
    }

    public void setConn(AndroidHttpConnection conn) {
        this.conn = conn;
    }

    private HttpMethod httpMethod = HttpMethod.POST;
    private String link;
    private Encoder encoder;
    private Decoder decoder;
    private AndroidHttpConnection conn;

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public Decoder getDecoder() {
        return decoder;
    }

    public void setDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    protected String getURL(Object obj, Method method, Object[] args) {
        String path;
        // A method-level @URL wins over the declaring type's. When no link is set, one of them
        // must be present, since url.link() is read unconditionally.
        if (link == null) {
            URL url = method.getAnnotation(URL.class);
            if (url == null) {
                url = (URL) method.getDeclaringClass().getAnnotation(
                        URL.class);
            }
            path = url.link();
        } else {
            path = this.link;
        }
        return path;
    }

    protected HttpMethod getMethod(Method method) {
        HttpMethod httpMethod = null;
        HttpMethodType methodType = method
                .getAnnotation(HttpMethodType.class);
        if (methodType == null) {
            methodType = method.getDeclaringClass().getAnnotation(
                    HttpMethodType.class);
        }

        if (methodType != null) {
            String typeValue = methodType.value();
            // valueOf needs the annotation string to match an enum constant name exactly, e.g.
            // "POST"; any other text throws IllegalArgumentException.
            httpMethod = HttpMethod.valueOf(typeValue);
        } else {
            httpMethod = this.httpMethod;
        }
        return httpMethod;
    }

    public Object invoke(Object obj, Method method, Object[] args)
            throws InvokeException, EncodeException, DecodeException {

        EncoderContext context = new DefaultEncoderContext(obj, method, args);
        
        String link = this.getURL(obj, method, args);

        HttpMethod httpMethod = this.getMethod(method);

        HttpRequest request = null;
        // Only encoders of type DefaultHttpEncoder produce a request; with any other encoder,
        // request stays null and the call logs and returns null.
        if (encoder instanceof DefaultHttpEncoder) {
            HttpParameter[] params = encoder.encode(context);
            request = new HttpRequest(httpMethod, link, params);
        }

        if (request != null)
            this.conn.send(request);
        else {
            TaoLog.Loge(TAG, "request is null");
            return null;
        }

        byte[] resp = request.getHttpRespone().getData();
        int statusCode = request.getHttpRespone().getStatusCode();

        // Non-200 responses return null without decoding, so the body of an error response is
        // discarded.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            return decoder.decode(resp, method);
        }else{
            return null;
        }

    }

    public void setURL(String link) {
        this.link = link;
    }

}
