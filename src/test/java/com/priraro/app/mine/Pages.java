/*
 * Helpers the mine tests share for driving the app under Robolectric. open sends a help-link jump
 * from an activity and launches the intent it started, and page then reads the fragment in that
 * activity's container. text searches a view tree, and confirmPicker and choose press controls in
 * the dialog shown last. pickFromAlbum and takePhoto answer the chooser's started activity with a
 * result backed by Gallery, so the page under test gets a photo as if from a real album or camera.
 */
package com.priraro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.priraro.app.R;
import com.priraro.app.SimpleActivity;
import com.priraro.app.TestServer;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Supplier;

/** What the mine tests share: opening pages as the app links them, finding views, the phone's gallery and camera. */
final class Pages {

    private Pages() {
    }

    /**
     * Under Robolectric the jump only records a started intent, so the next started activity is
     * read from the shadow and launched through TestServer; lap is a route key such as
     * "MINE_RECEIPT".
     */
    static Activity open(Activity from, String lap) {
        TileHelper.doJump(from, LeSchemUrls.lapHelpUrl(lap));
        return TestServer.launch(shadowOf(from).getNextStartedActivity());
    }

    /**
     * The cast means only SimpleActivity hosts work; the result is null when no fragment is
     * attached to R.id.fm_container.
     */
    static Fragment page(Activity activity) {
        return ((SimpleActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fm_container);
    }

    /** The first view under root showing exactly this text, or null. */
    static View text(View root, String text) {
        // The root is checked before its children, so this is a preorder search and the first
        // match in child order wins; contentEquals compares characters, so styled text still
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the confirm text of the picker dialog shown last. */
    static void confirmPicker() {
        // If no view shows that text, text returns null and performClick throws a
        // NullPointerException, which fails the test.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** The user's row on the server. */
    static JsonObject user() {
        // Gson returns the stored element, not a copy, so properties a test adds to this object
        // are in the server's data, and what the app saves can be read back from it.
        return TestServer.get().data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Chooses row which (0 album, 1 camera) of the photo chooser shown last, with storage and camera allowed. */
    static ShadowActivity.IntentForResult choose(Activity activity, int which) {
        // The permissions are granted on the application before the row is clicked, so the row's
        // handler finds them allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The album returns one photo of the phone's gallery. */
    static void pickFromAlbum(Activity activity) {
        ShadowActivity.IntentForResult pick = choose(activity, 0);
        // A fresh Gallery gets one row holding four PNG signature bytes; the first insert yields
        // gallery0.png as row 1, and that row's URI is returned as the result data, the way an
        // album answers.
        Uri photo = Gallery.setUp().add(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** The camera app writes its photo to the file it was handed and returns no data. */
    static void takePhoto(Activity activity, Supplier<String> preparedPath) throws IOException {
        ShadowActivity.IntentForResult capture = choose(activity, 1);
        // The supplier is read only after the chooser started the camera, so it can return the
        // path the page prepared for it.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The media store is registered before the result arrives, so the page can insert into it
        // while handling the result.
        Gallery.setUp();
        try (FileOutputStream out = new FileOutputStream(preparedPath.get())) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1});
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /** The phone's media store of images: rows kept as files, each with its _data path. */
    public static class Gallery extends ContentProvider {
        /**
         * Index i holds the file of row i + 1; rows are numbered from 1 and are never removed,
         * since delete does nothing.
         */
        private final ArrayList<File> files = new ArrayList<>();

        /**
         * Each call builds a new provider instance whose file list starts empty.
         */
        static Gallery setUp() {
            return Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }

        Uri add(byte[] content) {
            Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            // insert has just appended the new file, so the last entry is the file of the returned
            // row; an IOException is rethrown unchecked, so callers need no throws clause.
            try (FileOutputStream out = new FileOutputStream(files.get(files.size() - 1))) {
                out.write(content);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The name uses the size before the add, and values are ignored: the first insert
            // gives gallery0.png at …/1, the second gallery1.png at …/2.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery" + files.size() + ".png");
            files.add(file);
            Uri row = Uri.withAppendedPath(uri, String.valueOf(files.size()));
            // written through the resolver, as the photo a camera result is copied into
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }

        private File file(Uri uri) {
            // Reverses the numbering in insert: a last segment of "2" gives index 1, which is
            // gallery1.png. A non-numeric segment throws NumberFormatException, and a number out
            // of range throws IndexOutOfBoundsException.
            return files.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order are ignored; each query returns one row whose
            // only column, _data, holds the file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, whatever its row.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is removed; no rows are reported as changed.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
