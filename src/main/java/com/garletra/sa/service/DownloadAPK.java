/*
 * Background service that downloads an APK from the "url" extra into the app's files directory,
 * shows its percentage in notification 0, and opens the package installer when the download is
 * done. onStartCommand builds the notification, starts a worker thread running download, and sends
 * a first message to downloadHandler. progressHandler's callback keeps posting to downloadHandler
 * every 500 ms while finished is false. The worker publishes progress through the static
 * ActivityList.progress. onDestroy sets finished and clears both handlers' queues.
 */
package com.garletra.sa.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.garletra.app.ui.ActivityList;
import com.garletra.app.ui.R;

/**
 * 后台下载新版本APK, 在通知栏显示下载进度 (Intent参数 "url")
 */
public class DownloadAPK extends Service implements Handler.Callback {
	NotificationManager notificationManager;
	private NotificationCompat.Builder builder;
	int lastProgress;
	boolean finished = true;
	// 每次进度检查后, 过一会儿再让DownloadHandler检查一次
	Handler progressHandler = new Handler(this);
	private Handler downloadHandler = new DownloadHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = intent == null ? null : intent.getStringExtra("url");
		// A missing url or a download already in progress makes the command a no-op;
		// START_NOT_STICKY means the system won't restart the service after it is killed.
		if (url == null || !finished) {
			return START_NOT_STICKY;
		}
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(this);
		builder.setSmallIcon(R.drawable.sa_icon);
		builder.setContentTitle("正在下载新版本");
		builder.setOngoing(true);
		ActivityList.progress = 0;
		lastProgress = 0;
		finished = false;
		updateProgress(0);
		new Thread() {
			@Override
			public void run() {
				download(url);
			}
		}.start();
		downloadHandler.sendEmptyMessage(0);
		return START_NOT_STICKY;
	}

	void updateProgress(int progress) {
		builder.setContentText("已下载" + progress + "%");
		notificationManager.notify(0, builder.getNotification());
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Schedules the next check only while the download is unfinished, so the cycle ends once
		// onDestroy sets finished.
		if (!finished) {
			downloadHandler.sendEmptyMessageDelayed(0, 500);
		}
		return true;
	}

	private void download(String url) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			HttpEntity entity = new DefaultHttpClient().execute(new HttpGet(url)).getEntity();
			// Float math keeps count * 100 from overflowing as int math would near 21 MB; 512000
			// of 1024000 bytes gives 50. An unknown (-1) or zero length skips updates, and the cap
			// at 99 holds 100 back until the installer has been started.
			float length = entity.getContentLength();
			is = entity.getContent();
			File file = new File(getFilesDir(), "SportsAssistant.apk");
			fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			float count = 0;
			int ch;
			while ((ch = is.read(buf)) != -1) {
				fos.write(buf, 0, ch);
				count += ch;
				if (length > 0)
					ActivityList.progress = Math.min(99, (int) (count * 100 / length));
			}
			fos.close();
			is.close();
			// 下载完成: 打开安装界面
			// 文件在应用自己的目录里, 别的应用换不掉; 安装程序可以读
			file.setReadable(true, false);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			startActivity(intent);
			ActivityList.progress = 100;
		} catch (Exception e) {
			Log.e("下载新版本出错", e.toString());
			try {
				if (fos != null)
					fos.close();
				if (is != null)
					is.close();
			} catch (Exception closeError) {
			}
			// Removes the notification posted with id 0 and stops the service, whose onDestroy
			// sets finished so a later start is accepted.
			notificationManager.cancel(0);
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		finished = true;
		downloadHandler.removeCallbacksAndMessages(null);
		progressHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
