// Stand-in for AppUpdater's app-dialog module com.king.app.dialog.AppDialogConfig: the texts and confirm
// action of the update dialog that AppDialog shows.
package com.king.app.dialog;

import android.view.View;

public class AppDialogConfig {
    String title;
    String content;
    String confirm;
    View.OnClickListener onClickConfirm;

    public AppDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppDialogConfig setContent(String content) {
        this.content = content;
        return this;
    }

    public AppDialogConfig setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    /** Runs on the confirm button; the dialog stays open until AppDialog.dismissDialogFragment. */
    public AppDialogConfig setOnClickConfirm(View.OnClickListener listener) {
        this.onClickConfirm = listener;
        return this;
    }
}
