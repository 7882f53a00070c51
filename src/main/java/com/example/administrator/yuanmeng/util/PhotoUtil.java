package com.example.administrator.yuanmeng.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Camera hand-off for the avatar and licence photos.
 */
public class PhotoUtil {

    /**
     * Starts the camera with request code 4. No output file is given, so the camera returns a
     * small bitmap in the result's "data" extra.
     */
    public static void photo(Activity activity) {
        // Callers must check request code 4 in onActivityResult; no other code marks this result.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 4);
    }

    /**
     * The Uri handed to the crop intent. The app declares no FileProvider, so the file Uri is
     * passed on as it is.
     */
    public static Uri getUri(Context context, Uri fileUri) {
        return fileUri;
    }
}
