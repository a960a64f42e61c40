/*
 * Downloads a URL on a new background thread into update.apk in the cache folder, replacing any
 * earlier copy. It then posts back to the main thread to start the installer through a
 * FileProvider URI. Any exception during the copy becomes a failure toast, and no install is
 * started.
 */
package com.welnoto.ischool.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the update package into the cache dir, then opens the installer. */
public class DownloadFile {

    /**
     * UpdateUtil's dialog calls this when the user cancels.
     */
    public interface CancelListenter {
        void cancel();
    }

    public static void download(Context context, final String url) {
        // The application context is used because the thread can outlive the calling activity, and
        // the installer is started from it.
        final Context app = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        ToastyUtil.showSuccess("正在下载新版本…");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(app.getCacheDir(), "update.apk");
                boolean ok = true;
                try {
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until read returns no more bytes.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    in.close();
                } catch (Exception e) {
                    ok = false;
                }
                final boolean done = ok;
                // Toasts and startActivity run on the main looper, not on the download thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!done) {
                            ToastyUtil.showError("下载失败，请稍后重试");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // getUriForFile throws unless this authority matches a FileProvider whose
                        // paths include the cache folder.
                        intent.setDataAndType(FileProvider.getUriForFile(app, "com.welnoto.yxtschoolteacher.provider", file),
                                "application/vnd.android.package-archive");
                        // NEW_TASK is needed because the activity is started from the application
                        // context. The read grant lets the installer open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        app.startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
