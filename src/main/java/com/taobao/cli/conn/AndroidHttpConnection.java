/*
 * Builds one HttpURLConnection per request and picks one of three encodings from the parameters
 * and the method. It then reads the whole reply into an HttpResponse that it sets on the request.
 * A file parameter forces a multipart POST whatever method the request names, so a GET call with a
 * file is still posted. Each parameter is rendered through value, so a null render goes out as an
 * empty string. IOExceptions, including a refused connection, come out of send as InvokeException.
 */
package com.taobao.cli.conn;

import com.taobao.cli.HttpParameter;
import com.taobao.cli.HttpRequest;
import com.taobao.cli.HttpResponse;
import com.taobao.cli.exception.InvokeException;
import com.taobao.cli.invoker.HttpMethod;
import com.taobao.cli.parameter.FileHttpParameter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Sends a request over HttpURLConnection and stores the status and body on it: a UTF-8 form as a
 * GET query or a POST body, or a multipart POST when a parameter is a file.
 */
public class AndroidHttpConnection {
	/**
	 * Separates the multipart parts; the Content-Type header built in send and the markers in
	 * writeMultipart must use this same value.
	 */
	private static final String BOUNDARY = "----cli-boundary-7f3a9c";

	public void send(HttpRequest request) throws InvokeException {
		try {
			HttpParameter[] params = request.getParams();
			HttpURLConnection conn;
			// Checked before the method, so a file goes as multipart even when the request says
			// GET.
			if (hasFile(params)) {
				conn = post(request.getLink(), "multipart/form-data; boundary=" + BOUNDARY);
				writeMultipart(conn.getOutputStream(), params);
			} else if (request.getMethod() == HttpMethod.GET) {
				// Appends the form as a query, joined with & when the link already has one: a link
				// ending ?a=1 with q=shoes becomes ?a=1&q=shoes.
				String link = request.getLink();
				conn = (HttpURLConnection) new URL(link + (link.contains("?") ? "&" : "?")
						+ form(params)).openConnection();
			} else {
				conn = post(request.getLink(), "application/x-www-form-urlencoded; charset=UTF-8");
				conn.getOutputStream().write(form(params).getBytes(StandardCharsets.UTF_8));
			}
			// getResponseCode sends the request and waits for the reply. A status of 400 or more
			// has its body on the error stream, which may be null and is then stored as an empty
			// array.
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			request.setHttpRespone(new HttpResponse(status, in == null ? new byte[0] : in.readAllBytes()));
		} catch (IOException e) {
			throw new InvokeException("request to " + request.getLink() + " failed", e);
		}
	}

	private static HttpURLConnection post(String link, String contentType) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		return conn;
	}

	private static boolean hasFile(HttpParameter[] params) {
		for (HttpParameter param : params) {
			if (param instanceof FileHttpParameter) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null render becomes an empty value, so the key is still sent, for example as q= in a form.
	 */
	private static String value(HttpParameter param) {
		String value = param.render();
		return value == null ? "" : value;
	}

	/**
	 * Key and value are both UTF-8 percent-encoded by URLEncoder, which writes a space as +:
	 * q="red shoes" and page=2 give q=red+shoes&page=2.
	 */
	private static String form(HttpParameter[] params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (HttpParameter param : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value(param), "UTF-8"));
		}
		return form.toString();
	}

	/**
	 * Each part is the boundary line, a Content-Disposition head (plus a filename and an
	 * octet-stream type for files), a blank line, the raw bytes and CRLF. A boundary followed by
	 * -- closes the body.
	 */
	private static void writeMultipart(OutputStream out, HttpParameter[] params) throws IOException {
		for (HttpParameter param : params) {
			String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"";
			byte[] body;
			if (param instanceof FileHttpParameter) {
				// The source object of a FileHttpParameter must be a File for this cast. The whole
				// file is read into memory before it is written.
				File file = (File) param.getSourceObj();
				head += "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream";
				body = Files.readAllBytes(file.toPath());
			} else {
				body = value(param).getBytes(StandardCharsets.UTF_8);
			}
			out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(body);
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
	}
}
