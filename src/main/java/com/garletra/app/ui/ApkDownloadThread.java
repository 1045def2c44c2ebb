/*
 * Downloads a file from the given URL on a background thread into SportsAssistant.apk in the app's
 * files directory. It reports to SettingsActivity through sendHandlerMessage codes: 3 with a
 * percent, 2 when done and -1 on any exception; codes 3 and 2 match the cases in UpdateHandler.
 */
package com.garletra.app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
	final SettingsActivity activity;

	ApkDownloadThread(SettingsActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	private final String url;

	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse response;
		try {
			response = client.execute(get);
			HttpEntity entity = response.getEntity();
			// Length is a float so the percentage below divides without integer truncation; for
			// example, 512 of 2048 bytes gives (int)(100*512/2048) = 25.
			float length = entity.getContentLength();
			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null) {
				File file = new File(
						activity.getFilesDir(),
						"SportsAssistant.apk");
				fileOutputStream = new FileOutputStream(file);
				// kept in the app's own folder, where no other app can replace it; the installer may read it
				file.setReadable(true, false);
				byte[] buf = new byte[1024];
				int ch = -1;
				float count = 0;
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
					count += ch;
					// A progress message goes out after every chunk, each of up to 1024 bytes.
					activity.sendHandlerMessage(3, (int) (100 * count / length));
				}
			}
			activity.sendHandlerMessage(2, 0);
			fileOutputStream.flush();
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			activity.sendHandlerMessage(-1, 0);
		}

	}
}
