package com.priraro.app.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns content Uris into gallery image Uris or file paths through ContentResolver and MediaStore.
 */
public class Uri2Path {

    /**
     * Uri 重定向到 返回路径
     * 如果有权限identify ,针对Uri转换操作
     *
     * @param resolver
     * @param uri
     * @return
     */
    public static Uri getImageUrlWithAuthority(ContentResolver resolver, Uri uri) {
        InputStream is = null;
        // Only Uris with an authority are copied; others, and content that does not decode as an
        // image, return null. The image is decoded and re-inserted as a new gallery entry, and the
        // stream is closed in finally.
        if (uri.getAuthority() != null) {
            try {
                is = resolver.openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                return bmp == null ? null : writeToTempImageAndGetPathUri(resolver, bmp);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * 返回path的绝对路径
     *
     * @param uri
     * @return
     */
    public static String getPathFromUri(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        String imagePath = "";
        try {
            // Reads the DATA column of the first row. No cursor or no row gives null, while any
            // exception gives "", so callers must handle both.
            cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imagePath = cursor.getString(columnIndex);

                return imagePath;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }


    public static Uri writeToTempImageAndGetPathUri(ContentResolver resolver, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Each call adds a new MediaStore image titled "Title", so repeated calls create duplicate
        // gallery entries.
        String path = MediaStore.Images.Media.insertImage(resolver, inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }


}
