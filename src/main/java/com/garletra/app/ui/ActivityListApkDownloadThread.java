/*
 * Background thread that downloads the update APK from the given URL into the app's files folder
 * as SportsAssistant.apk. It reports to ActivityList through sendUiMessage with codes matching
 * AppUpdateHandler's cases: 3 carries a percentage and 2 marks completion. If anything throws, it
 * sends -1 and then message 4, which closes the download dialog.
 */
package com.garletra.app.ui;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ActivityListApkDownloadThread extends Thread {

    final ActivityList activityList;
    private final String url;

    ActivityListApkDownloadThread(ActivityList activityList, String url) {
        this.activityList = activityList;
        this.url = url;
    }

    @Override
    public void run() {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // Held as a float so that the percentage below avoids integer division.
            float length = entity.getContentLength();
            InputStream is = entity.getContent();
            FileOutputStream fos = null;
            if (is != null) {
                File file = new File(activityList.getFilesDir(),
                        "SportsAssistant.apk");
                fos = new FileOutputStream(file);
                // kept in the app's own folder, where no other app can replace it; the installer may read it
                file.setReadable(true, false);
                byte[] buf = new byte[1024];
                float count = 0;
                int ch = -1;
                // Each read fills up to 1024 bytes; ch is the number actually read, and -1 marks
                // the end of the stream.
                while ((ch = is.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                    count += ch;
                    // Report progress as a percentage
                    Integer integer = (int) (count * 100 / length);
                    // Example: for a 2048-byte body, after one full read count is 1024, so 50 is
                    // sent.
                    activityList.sendUiMessage(3, integer);
                }
            }
            // Completion is signalled before the stream is flushed and closed.
            activityList.sendUiMessage(2, 0);
            fos.flush();
            if (fos != null) {
                fos.close();
            }
        } catch (Exception e) {
            activityList.sendUiMessage(-1, 0);
            activityList.handler.sendEmptyMessage(4);
            Log.e("更新出错", e.toString());
        }
    }

}
