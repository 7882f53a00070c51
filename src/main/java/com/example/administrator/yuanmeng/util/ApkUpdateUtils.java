/*
 * Hands an apk URL to the system DownloadManager and returns once the request is queued. The
 * download then runs outside the app, and a notification stays after it completes.
 */
package com.example.administrator.yuanmeng.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new apk in the background through the system DownloadManager.
 */
public class ApkUpdateUtils {

    public static void download(Context context, String url, String title) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after the URL's last path segment and is saved in the app's own
        // external Downloads folder.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns an id that is dropped here, so this code cannot track or cancel the
        // download.
        manager.enqueue(request);
    }
}
