package com.priraro.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Taking a photo with the camera app. invokeCameraCapture has the photo written to a new file of
 * this app and returns that file's path; once the result is back, getCapturedPhotoUri puts the
 * photo into the media store and returns its content Uri, and cleanUp removes the file.
 */
public class MediaStoreCompat {
    private static final String MEDIA_FILE_NAME_FORMAT = "yyyyMMdd_HHmmss";
    private static final String MEDIA_FILE_PREFIX = "IMG_";
    private static final String MEDIA_FILE_EXTENSION = ".jpg";

    public Context mContext;
    /**
     * The caller's handler; every method here runs on the calling thread.
     */
    public Handler mHandler;

    public MediaStoreCompat(Context context, Handler handler) {
        mContext = context.getApplicationContext();
        mHandler = handler;
    }

    /**
     * Starts the camera app for a result under requestCode. Returns the path the photo is written
     * to, or null when no camera app is there.
     */
    public String invokeCameraCapture(Activity activity, int requestCode) {
        File toSave = getOutputFile();
        if (toSave == null) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(mContext, toSave));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogTools.d("no camera app: " + e.getMessage());
            return null;
        }
        return toSave.getPath();
    }

    /**
     * The captured photo as a media store Uri. A camera app that stored the photo itself and
     * returned its own Uri gets that Uri back. Returns null when nothing was captured into the
     * prepared file or the media store refused it.
     */
    public Uri getCapturedPhotoUri(Intent data, String preparedUri) {
        File prepared = StringTools.isEmpty(preparedUri) ? null : new File(preparedUri);
        Uri captured = data == null ? null : data.getData();
        if (captured != null && (prepared == null || !captured.equals(Uri.fromFile(prepared)))) {
            return captured;
        }
        if (prepared == null || !prepared.exists() || prepared.length() == 0) {
            return null;
        }
        return storeImage(prepared);
    }

    /**
     * Deletes the file at the path invokeCameraCapture returned.
     */
    public void cleanUp(String uri) {
        if (StringTools.isEmpty(uri)) {
            return;
        }
        File file = new File(uri);
        if (file.exists()) {
            file.delete();
        }
    }

    private File getOutputFile() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = new SimpleDateFormat(MEDIA_FILE_NAME_FORMAT, Locale.US).format(new Date());
        return new File(dir, MEDIA_FILE_PREFIX + name + MEDIA_FILE_EXTENSION);
    }

    /**
     * Copies the photo into a new media store image and returns its Uri, or null on failure.
     */
    private Uri storeImage(File photo) {
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        Uri uri;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            LogTools.d("media store insert failed: " + e.getMessage());
            return null;
        }
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(photo);
             OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("no output stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException | RuntimeException e) {
            LogTools.d("media store copy failed: " + e.getMessage());
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
