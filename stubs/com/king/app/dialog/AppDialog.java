// Stand-in for AppUpdater's app-dialog module com.king.app.dialog.AppDialog (a Kotlin object): shows an
// AppDialogConfig as a DialogFragment (title, content, cancel and confirm buttons) and dismisses it.
package com.king.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class AppDialog {
    public static final AppDialog INSTANCE = new AppDialog();
    static final String TAG = "AppDialog";

    private AppDialog() {
    }

    public void showDialogFragment(FragmentManager fragmentManager, AppDialogConfig config) {
        dismissDialogFragment(fragmentManager);
        AppDialogFragment fragment = new AppDialogFragment();
        fragment.config = config;
        fragment.show(fragmentManager, TAG);
    }

    public void dismissDialogFragment(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    public static class AppDialogFragment extends DialogFragment {
        AppDialogConfig config;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The config (with its listener) cannot be restored after the process or activity is
            // recreated, so a restored copy closes itself.
            if (config == null) {
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            if (config == null) {
                return super.onCreateDialog(savedInstanceState);
            }
            // This stub builds a platform AlertDialog with the system cancel and OK texts. The
            // library's AppDialogFragment inflates its own dialog layout, which its config can
            // change; AppDialogConfig here has no fields for that.
            AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setTitle(config.title)
                    .setMessage(config.content)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(config.confirm != null ? config.confirm
                            : getString(android.R.string.ok), null)
                    .create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // Replaces the auto-dismissing handler: the listener decides when to dismiss.
                    ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (config.onClickConfirm != null) {
                                        config.onClickConfirm.onClick(v);
                                    }
                                }
                            });
                }
            });
            return dialog;
        }
    }
}
