// Stand-in for the JPush SDK's background POST: sends the content to the url and reports (2xx?, body).
package cn.jpush.android.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncRequest implements Runnable
{
	private final String url;
	private final String content;
	private final Callback callback;

	public AsyncRequest(String url, String content, Callback callback)
	{
		this.url = url;
		this.content = content;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		boolean ok = false;
		String body = "";
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			OutputStream out = conn.getOutputStream();
			out.write(content.getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			ok = code / 100 == 2;
			InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
			if (in != null)
			{
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) > 0)
					buf.write(b, 0, n);
				in.close();
				body = buf.toString("UTF-8");
			}
		}
		catch (Exception e)
		{
			ok = false;
		}
		if (callback != null)
			callback.onResult(ok, body);
	}
}
