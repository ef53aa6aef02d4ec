// Stand-in for Matisse com.zhihu.matisse.SelectionCreator: the picking request. forResult opens Android's
// own picker with startActivityForResult on the caller's activity: ACTION_PICK over the media store for
// images only, ACTION_GET_CONTENT for other types, allowing several items when maxSelectable > 1. The
// result comes back to the activity with the caller's request code; Matisse.obtainResult reads it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {
    final Matisse matisse;
    final Set<MimeType> mimeTypes;
    int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** Numbered checks in Matisse's own grid; the system picker has none. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** More than 1 lets the picker return several items. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Orientation of Matisse's own screen; the system picker keeps its own. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Columns of Matisse's own grid; the system picker lays out its own. */
    public SelectionCreator spanCount(int spanCount) {
        return this;
    }

    /** Thumbnail size in Matisse's own grid; the system picker sizes its own. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** The thumbnail loader of Matisse's own grid; the system picker loads its own. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Matisse's own preview screen; the system picker has its own. */
    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.activity.get();
        if (activity == null) {
            return;
        }
        boolean imagesOnly = MimeType.ofImage().containsAll(mimeTypes);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (!imagesOnly || intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.toString();
            }
            intent.setType(imagesOnly ? "image/*" : "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
