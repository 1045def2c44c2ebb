/*
 * Sends and fetches data over HTTP on Android with the Apache HttpClient. postJson gzips a JSON
 * body, adds headers and a signature built by ServerConfig, posts it to ServerConfig's URL and
 * maps the HTTP status to a small integer code. fetchText and downloadBytes run GET requests with
 * bounded retries and return a marker string or null when they fail, and fetchBytes wraps
 * downloadBytes in an outer loop. Every header name, header value and marker comes from the
 * strings table that the static initializer fills once, so isEmptyResult must compare against the
 * same slots the fetch methods return.
 */
package cn.jpush.android.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class HttpHelper {

	/**
	 * Set to true just before each GET in fetchText and downloadBytes, and no method in this class
	 * sets it back to false.
	 */
	public static boolean requesting = false;

	/**
	 * Returns the server's 200, 401, 404 or 429, 500 for any 5xx, or a negative local code: -1 for
	 * a bad URL or a transport error, -2 for an empty body, -3 for no signature, -4 for a gzip
	 * failure and -5 for any other status.
	 */
	public static int postJson(Context context, JSONObject json, boolean flag) {
		boolean signed = false;
		String url = ServerConfig.getPostUrl();
		int result;
		// URLUtil.isNetworkUrl accepts only http or https URLs, so a null or malformed configured
		// URL stops here with -1.
		if (!URLUtil.isNetworkUrl(url)) {
			Logger.warn();
			result = -1;
		} else {
			HttpPost post = new HttpPost(url);
			BasicHttpParams params = new BasicHttpParams();
			// The connect and read timeouts are both 30 seconds; this client is built here rather
			// than by createClient, so it gets no user agent or charset settings.
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			DefaultHttpClient client = new DefaultHttpClient(params);
			// The proxy check runs only when the permission named in strings[23] is granted;
			// without that permission the request goes direct.
			if (context.getPackageManager().checkPermission(strings[23], context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(strings[30])).getActiveNetworkInfo();
				// On non-Wi-Fi networks with matching extra info, route the request through a proxy
				if ((networkInfo != null) && (networkInfo.getType() != ConnectivityManager.TYPE_WIFI)) {
					String extraInfo = networkInfo.getExtraInfo();
					// The three names are compared exactly, and on a match the client parameter
					// strings[26] is set to the host in strings[24] on port 80.
					if ((extraInfo != null) && ((extraInfo.equals(strings[25])) || (extraInfo.equals(strings[31])) || (extraInfo.equals(strings[36]))))
						client.getParams().setParameter(strings[26], new HttpHost(strings[24], 80));
				}
			}
			String body = "";
			// A null json leaves the body empty, which gives -2 below.
			if (json != null) {
				body = json.toString();
			}
			if (StringUtils.isEmpty(body)) {
				Logger.debug();
				result = -2;
			} else {
				post.addHeader(strings[22], strings[29]);
				post.addHeader(strings[33], strings[37]);
				post.addHeader(strings[35], DeviceUtils.getAppKey(context));
				// The signature must pass two stages, building it from the context and body and
				// then encoding it; an empty result at either stage leaves signed false, and the
				// method returns -3 without sending anything.
				String signature = ServerConfig.buildSignature(context, body);
				if (StringUtils.isEmpty(signature)) {
					Logger.debug();
				} else {
					String encoded = ServerConfig.encodeSignature(signature);
					if (StringUtils.isEmpty(encoded)) {
						Logger.debug();
					} else {
						post.addHeader(strings[21], strings[34] + encoded);
						signed = true;
					}
				}
				if (!signed) {
					Logger.debug();
					result = -3;
				} else {
					// -4 is set beforehand so that a gzip IOException can return it directly.
					result = -4;
					try {
						// The body is encoded with the charset in strings[0] and gzip-compressed
						// in memory, and the entity's content encoding uses strings[37], the same
						// value sent in the second header above.
						byte[] bytes = body.getBytes(strings[0]);
						ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
						GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
						gzipStream.write(bytes);
						gzipStream.close();
						byte[] compressed = byteStream.toByteArray();
						byteStream.close();
						ByteArrayEntity entity = new ByteArrayEntity(compressed);
						entity.setContentEncoding(strings[37]);
						post.setEntity(entity);
					} catch (IOException e) {
						return result;
					}
					try {
						int statusCode = client.execute(post).getStatusLine().getStatusCode();
						new StringBuilder(strings[27]).append(statusCode).toString();
						Logger.debug();
						switch (statusCode) {
						case 200:
							return 200;
						case 401:
							Logger.info();
							return 401;
						case 404:
							return 404;
						case 429:
							return 429;
						default:
							// Integer division sends any 5xx to 500, for example 503 / 100 = 5,
							// while codes such as 302 or 403 give -5.
							if (statusCode / 100 == 5)
								return 500;
							return -5;
						}
					} catch (ClientProtocolException e) {
						new StringBuilder(strings[28]).append(e.getMessage()).toString();
						Logger.warn();
					} catch (IOException e) {
						new StringBuilder(strings[32]).append(e.getMessage()).toString();
						Logger.warn();
					}
					// Reached only after a protocol or I/O exception, because every status path
					// returns inside the switch.
					result = -1;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the body text on a 2xx status and a marker string from the table otherwise. Only a
	 * missing response or status line leads to a retry; any HTTP status, 5xx included, ends the
	 * loop at once.
	 */
	public static String fetchText(String url, int retryCount, long retryInterval)
	{
		int attempts = 0;
		new StringBuilder(strings[11]).append(url).toString();
		Logger.debug();
		// Intervals outside 200 ms to 60 s fall back to 2 s; for example, 100 becomes 2000.
		if ((retryInterval < 200L) || (retryInterval > 60000L))
			retryInterval = 2000L;
		HttpGet get = new HttpGet(url);
		get.addHeader(strings[9], strings[5]);
		while (true)
		{
			HttpResponse response = null;
			try
			{
				requesting = true;
				// A new client is created for each attempt, and any exception leaves response
				// null, which counts as a failed attempt.
				response = createClient().execute(get);
			}
			catch (Exception e)
			{
				Logger.logFailure();
			}
			if ((response != null) && (response.getStatusLine() != null))
			{
				int statusCode = response.getStatusLine().getStatusCode();
				if ((statusCode >= 200) && (statusCode < 300))
				{
					HttpEntity entity = null;
					String text;
					try
					{
						entity = response.getEntity();
						// A null text or a decoding exception falls back to the marker
						// strings[16], and the finally block consumes the entity on both paths.
						text = EntityUtils.toString(entity, strings[0]);
						if (text == null)
						{
							Logger.logFailure();
							text = strings[16];
						}
					}
					catch (Exception e)
					{
						Logger.error();
						text = strings[16];
					}
					finally
					{
						if (entity != null)
						{
							try
							{
								entity.consumeContent();
							}
							catch (IOException e)
							{
								Logger.logIoFailure();
							}
						}
					}
					return text;
				}
				// Within 4xx, 400 returns strings[14], while 401, 404, 406, 408 and 409 return
				// strings[16]; any other 4xx returns null.
				if ((statusCode >= 400) && (statusCode < 500))
				{
					String text = null;
					if (400 == statusCode) {
						new StringBuilder(strings[13]).append(url).toString();
						Logger.debug();
						return strings[14];
					}
					if (401 == statusCode) {
						new StringBuilder(strings[15]).append(url).toString();
						Logger.debug();
						return strings[16];
					}
					if (404 == statusCode) {
						new StringBuilder(strings[3]).append(url).toString();
						Logger.debug();
						return strings[16];
					}
					if (406 == statusCode) {
						new StringBuilder(strings[20]).append(url).toString();
						Logger.debug();
						return strings[16];
					}
					if (408 == statusCode) {
						new StringBuilder(strings[18]).append(url).toString();
						Logger.debug();
						return strings[16];
					}
					if (409 == statusCode) {
						new StringBuilder(strings[17]).append(url).toString();
						Logger.debug();
						text = strings[16];
					}
					return text;
				}
				if ((statusCode >= 500) && (statusCode < 600))
				{
					new StringBuilder(strings[12]).append(statusCode).append(strings[4]).append(url).toString();
					Logger.debug();
					return strings[16];
				}
				new StringBuilder(strings[6]).append(statusCode).append(strings[4]).append(url).toString();
				Logger.debug();
				return strings[16];
			}
			attempts++;
			// With retryCount 3 the GET is tried three times with retryInterval between tries, and
			// a retryCount of 0 or 1 means a single attempt; after the last try the request is
			// aborted and strings[19] is returned.
			if (attempts < retryCount)
			{
				try
				{
					Thread.sleep(retryInterval);
				}
				catch (InterruptedException e)
				{
				}
				continue;
			}
			get.abort();
			return strings[19];
		}
	}

	/**
	 * Builds a new client on each call with HTTP/1.1, the charset and user agent from the table,
	 * TCP_NODELAY, and 30-second connect and read timeouts.
	 */
	public static DefaultHttpClient createClient()
	{
		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, strings[0]);
		HttpProtocolParams.setUserAgent(params, strings[1]);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		return new DefaultHttpClient(params);
	}

	/**
	 * Synchronized on the class, so only the checks and the thread start are serialized, not the
	 * request itself. An empty URL or null content reports false to the callback on the caller's
	 * thread; otherwise AsyncRequest gets the trimmed URL on a new thread.
	 */
	public static synchronized void sendAsync(String url, String content, Callback callback)
	{
		new StringBuilder(strings[2]).append(url).toString();
		Logger.verbose();

		if ((TextUtils.isEmpty(url)) || (content == null))
		{
			callback.onResult(false, "");

			return;
		}

		new Thread(new AsyncRequest(url.trim(), content, callback)).start();
	}
	/**
	 * Treats null, the empty string and four markers as no result: strings[16] and strings[14]
	 * from fetchText's status branches, strings[19] once its retries run out, and strings[38].
	 */
	public static boolean isEmptyResult(String result) {
		return (TextUtils.isEmpty(result)) || (result.equals(strings[16])) 
		|| (result.equals(strings[14]))
		|| (result.equals(strings[19])) || (result.equals(strings[38]));
	}
	
	/**
	 * Calls downloadBytes with fixed arguments, 5 retries and a 5000 ms base interval, up to four
	 * times and stops at the first non-null array, which allows at most 20 GETs in all.
	 */
	public static byte[] fetchBytes(String downloadUrl, int maxRetryTimes, long retryIntervalInMillis, int maxFindEncodingTimes) {
		byte[] result = null;
		
		final int maxAttempts = 4;
		for (int i = 0; i < maxAttempts; i++)
		{
			result = downloadBytes(downloadUrl, 5, 5000L);
			if (result != null)
			{
				break;
			}
		}
		
		return result;
	}
	/**
	 * Returns the body only for a 200 response whose Content-Length header is present, nonzero and
	 * no larger than the number of bytes received; every other outcome returns null. A retry
	 * happens only when no response came back.
	 */
	private static byte[] downloadBytes(String url, int maxRetries, long retryInterval)
	{
		byte[] result = null;
		// maxRetries outside 1 to 10 becomes 1, so 0 or 11 gives a single attempt.
		if (maxRetries <= 0 || maxRetries > 10)
			maxRetries = 1;
		if (retryInterval < 200L || retryInterval > 60000L)
			retryInterval = 2000L;
		new StringBuilder(strings[10]).append(url).toString();
		Logger.debug();
		HttpGet get;
		try
		{
			// A URL the HttpGet constructor rejects makes the method return null without sending
			// any request.
			get = new HttpGet(url);
		}
		catch (Exception e)
		{
			return result;
		}
		get.addHeader(strings[9], strings[5]);
		int attempts = 0;
		while (true)
		{
			HttpResponse response = null;
			try
			{
				requesting = true;
				response = createClient().execute(get);
			}
			catch (Exception e)
			{
				Logger.logFailure();
			}
			if (response != null)
			{
				int statusCode = response.getStatusLine().getStatusCode();
				if (200 == statusCode)
				{
					HttpEntity entity = null;
					try
					{
						entity = response.getEntity();
						if (entity == null)
						{
							Logger.debug();
						}
						else
						{
							Header header = response.getFirstHeader(strings[7]);
							String value = header != null ? header.getValue() : null;
							// A missing header gives 0, which rejects the body below; a
							// non-numeric value throws, is caught below, and also leaves the
							// result null.
							int expectedLength = value != null ? Integer.parseInt(value) : 0;
							byte[] bytes = EntityUtils.toByteArray(response.getEntity());
							// Only accept the body when the header gave a length and it was fully received
							if (expectedLength == 0)
							{
								Logger.debug();
							}
							else if (bytes.length < expectedLength)
							{
								Logger.debug();
							}
							else
							{
								result = bytes;
							}
						}
					}
					catch (Exception e)
					{
						Logger.logFailure();
					}
					finally
					{
						if (entity != null)
						{
							try
							{
								entity.consumeContent();
							}
							catch (IOException e)
							{
								Logger.logFailure();
							}
						}
					}
					// Any 200 ends the loop whether or not the body was accepted, so a short or
					// unlabelled body is not retried here; only the outer loop in fetchBytes tries
					// again.
					break;
				}
				// 400, 404 and every other status also end the loop with a null result.
				if (400 == statusCode)
				{
					new StringBuilder(strings[8]).append(url).toString();
					Logger.debug();
					break;
				}
				if (404 == statusCode)
				{
					new StringBuilder(strings[3]).append(url).toString();
					Logger.debug();
					break;
				}
				new StringBuilder(strings[6]).append(statusCode).append(strings[4]).append(url).toString();
				Logger.debug();
				break;
			}
			attempts++;
			if (attempts >= maxRetries)
			{
				get.abort();
				break;
			}
			try
			{
				// The wait grows linearly: with the 5000 ms that fetchBytes passes, the sleeps are
				// 5, 10, 15 and 20 seconds between its five attempts.
				Thread.sleep(attempts * retryInterval);
			}
			catch (InterruptedException e)
			{
			}
		}
		return result;
	}

	static {
		//Init string coder start
		final String[] obj = new String[39];

		String temp = "";
		int index = 0;
		int index_ = -1;

		// Fills the 39 slots of the table in order. index_ starts at -1, so the default branch
		// stores slot 0; each case then stores the current slot and moves index and index_ on by
		// one, until case 37 stores slot 38 and leaves the loop.
		for (;;) {
			final char[] ch = temp.toCharArray();
			final int length = ch.length;
			int offset = 0;

			// XOR each character with a repeating five-value key
			char[] cs = ch;
			do {
				int num = offset;
				cs[offset] = (char) (cs[offset] ^ (num % 5 == 0 ? 0x1F
						: num % 5 == 1 ? 0x43
								: num % 5 == 2 ? 0x79
										: num % 5 == 3 ? 0x04 : 0x75));
				offset += 1;
			} while (offset < length);

			// intern() makes equal decoded values share one String instance, so later equals
			// checks compare against canonical strings.
			final String t = new String(cs).intern();
			switch (index_) {
			case 0:
				obj[index] = t;
				index = 2;
				temp = "";
				index_ = 1;
				continue;

			case 1:
				obj[index] = t;
				index = 3;
				temp = "";
				index_ = 2;
				continue;

			case 2:
				obj[index] = t;
				index = 4;
				temp = "";
				index_ = 3;
				continue;

			case 3:
				obj[index] = t;
				index = 5;
				temp = "";
				index_ = 4;
				continue;

			case 4:
				obj[index] = t;
				index = 6;
				temp = "";
				index_ = 5;
				continue;

			case 5:
				obj[index] = t;
				index = 7;
				temp = "";
				index_ = 6;
				continue;

			case 6:
				obj[index] = t;
				index = 8;
				temp = "";
				index_ = 7;
				continue;

			case 7:
				obj[index] = t;
				index = 9;
				temp = "";
				index_ = 8;
				continue;

			case 8:
				obj[index] = t;
				index = 10;
				temp = "";
				index_ = 9;
				continue;

			case 9:
				obj[index] = t;
				index = 11;
				temp = "";
				index_ = 10;
				continue;

			case 10:
				obj[index] = t;
				index = 12;
				temp = "";
				index_ = 11;
				continue;

			case 11:
				obj[index] = t;
				index = 13;
				temp = "";
				index_ = 12;
				continue;

			case 12:
				obj[index] = t;
				index = 14;
				temp = "";
				index_ = 13;
				continue;

			case 13:
				obj[index] = t;
				index = 15;
				temp = "";
				index_ = 14;
				continue;

			case 14:
				obj[index] = t;
				index = 16;
				temp = "";
				index_ = 15;
				continue;

			case 15:
				obj[index] = t;
				index = 17;
				temp = "";
				index_ = 16;
				continue;

			case 16:
				obj[index] = t;
				index = 18;
				temp = "";
				index_ = 17;
				continue;

			case 17:
				obj[index] = t;
				index = 19;
				temp = "";
				index_ = 18;
				continue;

			case 18:
				obj[index] = t;
				index = 20;
				temp = "";
				index_ = 19;
				continue;

			case 19:
				obj[index] = t;
				index = 21;
				temp = "";
				index_ = 20;
				continue;

			case 20:
				obj[index] = t;
				index = 22;
				temp = "";
				index_ = 21;
				continue;

			case 21:
				obj[index] = t;
				index = 23;
				temp = "";
				index_ = 22;
				continue;

			case 22:
				obj[index] = t;
				index = 24;
				temp = "";
				index_ = 23;
				continue;

			case 23:
				obj[index] = t;
				index = 25;
				temp = "";
				index_ = 24;
				continue;

			case 24:
				obj[index] = t;
				index = 26;
				temp = "";
				index_ = 25;
				continue;

			case 25:
				obj[index] = t;
				index = 27;
				temp = "";
				index_ = 26;
				continue;

			case 26:
				obj[index] = t;
				index = 28;
				temp = "";
				index_ = 27;
				continue;

			case 27:
				obj[index] = t;
				index = 29;
				temp = "";
				index_ = 28;
				continue;

			case 28:
				obj[index] = t;
				index = 30;
				temp = "";
				index_ = 29;
				continue;

			case 29:
				obj[index] = t;
				index = 31;
				temp = "";
				index_ = 30;
				continue;

			case 30:
				obj[index] = t;
				index = 32;
				temp = "";
				index_ = 31;
				continue;

			case 31:
				obj[index] = t;
				index = 33;
				temp = "";
				index_ = 32;
				continue;

			case 32:
				obj[index] = t;
				index = 34;
				temp = "";
				index_ = 33;
				continue;

			case 33:
				obj[index] = t;
				index = 35;
				temp = "";
				index_ = 34;
				continue;

			case 34:
				obj[index] = t;
				index = 36;
				temp = "";
				index_ = 35;
				continue;

			case 35:
				obj[index] = t;
				index = 37;
				temp = "";
				index_ = 36;
				continue;

			case 36:
				obj[index] = t;
				index = 38;
				temp = "";
				index_ = 37;
				continue;

			case 37:
				obj[index] = t;
				break;

			default:
				obj[index] = t;
				index = 1;
				temp = "";
				index_ = 0;
				continue;
			}

			break;
		}

		// The class initializer finishes before any static method runs, so every method sees the
		// table fully filled.
		strings = obj;
		//Init string coder end
	}

	/**
	 * Holds the shared header names, header values, message prefixes and result markers used by
	 * the methods above; nothing in this class writes to it after the initializer.
	 */
	private static final String[] strings;
}
