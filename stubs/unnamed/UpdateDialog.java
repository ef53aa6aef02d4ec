// Stand-in for AppUpdater's app-dialog module com.king.app.dialog.AppDialogConfig: the texts and confirm
// action of the update dialog that UpdateDialogs shows.
package unnamed;

import android.view.View;

public class UpdateDialog {
    String title;
    String content;
    String confirmText;
    View.OnClickListener onConfirmClickListener;

    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /** Runs on the confirm button; the dialog stays open until UpdateDialogs.dismiss. */
    public UpdateDialog setOnConfirmClickListener(View.OnClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }
}
