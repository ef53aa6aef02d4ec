/*
 * Static factories that return preconfigured AlertDialog builders and ProgressDialogs; callers
 * still create or show them. Most builders start from getDialog(Context), which picks a Holo light
 * dialog theme below API 21 and a Material light one otherwise. They then add a message, an item
 * list or a choice list with fixed confirm and cancel labels. The view variant passes the same
 * theme choice to getCustomDialog, which sets only the content view.
 */
package com.priraro.app.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DialogHelp {
    public static AlertDialog.Builder getDialog(Context cxt) {
        // The Material theme family arrived in API 21, so older devices fall back to Holo.
        if (Build.VERSION.SDK_INT < 21) {
            return getDialog(cxt, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        } else {
            return getDialog(cxt, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth);
        }
    }

    public static AlertDialog.Builder getDialog(Context cxt, int theme) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt, theme);
        // Lets the back key dismiss every dialog built through this path.
        builder.setCancelable(true);
        return builder;
    }

    /**
     * Same theme choice as getDialog(Context), but getCustomDialog skips the builder.setCancelable(true) call
     * made in getDialog(Context, int).
     */
    public static AlertDialog.Builder getDialog(Context cxt, View view) {
        if (Build.VERSION.SDK_INT < 21) {
            return getCustomDialog(cxt, view, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        } else {
            return getCustomDialog(cxt, view, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth);
        }
    }

    public static AlertDialog.Builder getCustomDialog(Context cxt, View view, int theme) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt, theme);
        builder.setView(view);
        return builder;
    }

    public static AlertDialog.Builder getMessageDialog(Context cxt, String msg) {
        // A null listener still adds the positive button; pressing it only closes the dialog.
        return getMessageDialog(cxt, msg, null);
    }

    public static AlertDialog.Builder getMessageDialog(Context cxt, String msg, DialogInterface.OnClickListener l) {
        AlertDialog.Builder builder = DialogHelp.getDialog(cxt);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", l);
        return builder;
    }

    public static AlertDialog.Builder getConfirmDialog(Context cxt, String msg, DialogInterface.OnClickListener lister) {
        AlertDialog.Builder builder = DialogHelp.getDialog(cxt);
        // Unlike the two-listener overload, this one parses msg as HTML, so tags such as bold
        // render and literal angle brackets must be escaped.
        builder.setMessage(Html.fromHtml(msg));
        builder.setPositiveButton("确定", lister);
        // Cancel has no listener and only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder getConfirmDialog(Context cxt, String msg, DialogInterface.OnClickListener posl, DialogInterface.OnClickListener ngel) {
        AlertDialog.Builder builder = DialogHelp.getDialog(cxt);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", posl);
        builder.setNegativeButton("取消", ngel);
        return builder;
    }

    public static AlertDialog.Builder getSelectDialog(Context cxt, String title, String items[], DialogInterface.OnClickListener lister) {
        AlertDialog.Builder builder = DialogHelp.getDialog(cxt);
        builder.setItems(items, lister);
        // An empty or null title leaves the dialog untitled; the shorter overload relies on this
        // by passing an empty string.
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder getSelectDialog(Context cxt, String items[], DialogInterface.OnClickListener lister) {
        return getSelectDialog(cxt, "", items, lister);
    }

    public static AlertDialog.Builder getSingleChoiceDialog(Context cxt, String title, String items[], int ckd, DialogInterface.OnClickListener lister) {
        AlertDialog.Builder builder = DialogHelp.getDialog(cxt);
        // ckd is the index of the initially checked item, and -1 checks none.
        builder.setSingleChoiceItems(items, ckd, lister);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder getSingleChoiceDialog(Context cxt, String items[], int ckd, DialogInterface.OnClickListener lister) {
        return getSingleChoiceDialog(cxt, "", items, ckd, lister);
    }

    public static ProgressDialog getSmartWaitDialog(Context cxt, String msg, DialogInterface.OnDismissListener l) {
        ProgressDialog dialog = new ProgressDialog(cxt);
        dialog.setOnDismissListener(l);
        // Touching outside the wait dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // An empty message leaves the dialog with only its progress indicator.
        if (!TextUtils.isEmpty(msg))
            dialog.setMessage(msg);
        return dialog;
    }

    public static ProgressDialog getWaitDialog(Context cxt, String msg) {
        ProgressDialog dialog = new ProgressDialog(cxt);
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(msg))
            dialog.setMessage(msg);
        return dialog;
    }
}
