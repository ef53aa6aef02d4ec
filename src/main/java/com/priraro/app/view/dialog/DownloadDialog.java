/*
 * Shows download progress for the one URL passed in a Bundle and drives an Aria task from a start,
 * pause, resume and open button plus a delete button. The constructor registers with Aria and
 * restores state from any stored entity for the URL: a finished file that still exists puts the
 * dialog in open mode, and anything else drops the record and resets to start. mTaskId links the
 * constructor, onClick and the Aria callbacks, with -1 meaning no task; the callbacks arrive
 * through the proxy class and each one handles only tasks whose key equals mURL. dismiss
 * unregisters from Aria.
 */
package com.priraro.app.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.base.AppConfig;
import com.priraro.app.utils.OpenFileHepler;
import com.priraro.app.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

import unnamed.ToastHelper;

/**
 * 描述 ：下载对话框
 */

public class DownloadDialog extends CommonDialog implements View.OnClickListener {
    /**
     * Bundle key for the download URL, which is also the key Aria tasks are matched on.
     */
    public static final String URL_KEY = "URL_KEY";
    /**
     * Bundle key for the name shown in tv_name.
     */
    public static final String NAME_KEY = "NAME_KEY";
    public Bundle bundle;
    public Context context;
    public View contentView;
    public TextView titleView;
    public TextView tvName;
    public ProgressBar mProgressBar;
    public Button mStart;
    public Button mCancel;
    public String mURL;
    public TextView mSize;
    public TextView mSpeed;
    /**
     * -1 means no task exists yet, so the next start click creates one.
     */
    public long mTaskId = -1;

    public DownloadDialog(Context context) {
        this(context, R.style.AwakenDialog, null);
    }

    public DownloadDialog(Context context, Bundle bundle) {
        this(context, R.style.AwakenDialog, bundle);
    }

    @SuppressLint("InflateParams")
    public DownloadDialog(Context context, int theme, Bundle bundle) {
        super(context, theme);
        // The Bundle must carry URL_KEY and NAME_KEY; the views and task lookup below depend on
        // them.
        if (bundle == null) {
            throw new NullPointerException("bundle is null");
        }
        this.context = context;
        this.bundle = bundle;
        contentView = getLayoutInflater().inflate(R.layout.dialog_update_progressbar, null);
        // Replaces CommonDialog's frame content with the progress layout, without padding.
        setContent(contentView, 0);

        // Registration makes Aria deliver this dialog's task callbacks; dismiss undoes it.
        Aria.download(this).register();
        titleView = contentView.findViewById(R.id.tv_title);
        tvName = contentView.findViewById(R.id.tv_name);
        mProgressBar = contentView.findViewById(R.id.ps_download);
        mStart = contentView.findViewById(R.id.btn_right);
        // These lookups search the whole window, which already holds contentView after setContent
        // above.
        mCancel = findViewById(R.id.btn_left);
        mSize = findViewById(R.id.tv_size);
        mSpeed = findViewById(R.id.tv_speed);
        mURL = bundle.getString(URL_KEY);
        tvName.setText(bundle.getString(NAME_KEY));
        mStart.setText(R.string.star_start_download);
        mCancel.setText(R.string.star_delete_download);
        DownloadEntity downloadEntity = Aria
                .download(this)
                .getFirstDownloadEntity(mURL);
        if (downloadEntity != null) {
            mSize.setText(CommonUtil.formatFileSize(downloadEntity.getFileSize()));
            // Example: 512 bytes done of 1024 gives 512 * 100 / 1024 = 50; long arithmetic
            // truncates, so only a fully finished entity reaches 100.
            int percent = (int) (downloadEntity.getCurrentProgress() * 100 / downloadEntity.getFileSize());
            downloadEntity.getPercent();
            mTaskId = downloadEntity.getId();
            // A partial download is not resumed: its record is removed and mTaskId reset, so the
            // next click starts a new task under a new file name.
            if (percent != 100) {
                titleView.setText(context.getResources().getString(R.string.star_download_progress, "0%"));
                mProgressBar.setProgress(0);
                mSize.setText(CommonUtil.formatFileSize(0.0));
                mSize.setVisibility(View.GONE);
                Aria
                        .download(this)
                        .load(mTaskId).removeRecord();
                mStart.setText(getContext().getString(R.string.star_start_download));
                mTaskId = -1;
            } else {
                //下载完成
                if (new File(downloadEntity.getFilePath()).exists()) {
                    titleView.setText(context.getResources().getString(R.string.star_download_progress, percent + "%"));
                    mProgressBar.setProgress(percent);
                    mStart.setText(getContext().getString(R.string.star_open));
                } else {
                    titleView.setText(context.getResources().getString(R.string.star_download_progress, "0%"));
                    mProgressBar.setProgress(0);
                    mSize.setText(CommonUtil.formatFileSize(0.0));
                    mSize.setVisibility(View.GONE);
                    Aria
                            .download(this)
                            .load(mTaskId).removeRecord();
                    LvdaAplication.removeFileKeyVaule(mURL);
                    mStart.setText(getContext().getString(R.string.star_start_download));
                    mTaskId = -1;
                }
            }
        } else {
            titleView.setText(context.getResources().getString(R.string.star_download_progress, "0%"));
            mProgressBar.setProgress(0);
            mStart.setText(getContext().getString(R.string.star_start_download));
            mSize.setText(CommonUtil.formatFileSize(0.0));
            mSize.setVisibility(View.GONE);
        }
        mSpeed.setText("0kb/s");
        mStart.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Aria
                .download(this)
                .unRegister();
    }

    /**
     * The size is shown only once the task reports it.
     */
    public void onTaskPre(DownloadTask task) {
        if (task.getKey().equals(mURL)) {
            mSize.setVisibility(View.VISIBLE);
            mSize.setText(CommonUtil.formatFileSize(task.getFileSize()));
        }
    }

    public void onTaskStop(DownloadTask task) {
        if (task.getKey().equals(mURL)) {
            Logger.d("下载停止");
            mSpeed.setText(task.getConvertSpeed());
            mStart.setText(getContext().getString(R.string.star_continue_download));
        }
    }

    /**
     * The percent drives both the bar and the title text.
     */
    public void onTaskRunning(DownloadTask task) {
        if (task.getKey().equals(mURL)) {
            mProgressBar.setProgress(task.getPercent());
            titleView.setText(context.getResources().getString(R.string.star_download_progress, task.getPercent() + "%"));
            mSpeed.setText(task.getConvertSpeed());
        }
    }

    private String getSaveFileName(String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return "";
        }
        int start = url.lastIndexOf("/");
        return System.currentTimeMillis() + "_" + url.substring(start + 1);
    }

    public void onTaskFail(DownloadTask task) {
        // A null task is also handled, which puts the button in retry mode; the next click finds
        // the task neither running nor complete and resumes it.
        if (task == null || task.getKey().equals(mURL)) {
            Logger.d("下载失败");
            mStart.setText(getContext().getString(R.string.star_retry_download));
            ToastHelper.show("下载失败，请重试或联系客服");
        }
    }

    public void onTaskComplete(DownloadTask task) {
        if (task.getKey().equals(mURL)) {
            Logger.d("下载完成回调");
            mProgressBar.setProgress(100);
            titleView.setText(context.getResources().getString(R.string.star_download_progress, "100%"));
            mStart.setText(R.string.star_open);
            // Stores the URL-to-path mapping in the application so the file can be found later;
            // the constructor and onClick remove it when the file has disappeared.
            LvdaAplication.setFileKeyVaule(task.getKey(), task.getEntity().getFilePath());
        }

    }

    public void onTaskCancel(DownloadTask task) {
        if (task.getKey().equals(mURL)) {
            mProgressBar.setProgress(0);
            mSpeed.setText(task.getConvertSpeed());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismiss runs first, so Aria is unregistered before the cancel, then the dialog
            // forgets the task.
            case R.id.btn_left:
                dismiss();
                Aria
                        .download(this)
                        .load(mTaskId)
                        .cancel();
                mTaskId = -1;
                mStart.setText(getContext().getString(R.string.star_continue_download));
                break;
            case R.id.btn_right:
                // With no task, a new one is created under DEFAULT_SAVE_FILE_PATH plus a
                // timestamped name, and the button becomes pause.
                if (mTaskId == -1) {
                    Logger.d("下载任务开始");
                    HttpBuilderTarget builder = Aria
                            .download(this)
                            .load(mURL);
                    String savePath = AppConfig.DEFAULT_SAVE_FILE_PATH +getSaveFileName(mURL) ;
                    builder.setFilePath(savePath);
                    mTaskId = builder.create();
                    mStart.setText(getContext().getString(R.string.star_pause_download));
                } else {
                    // An existing task cycles three ways: running is stopped, a complete one is
                    // opened, anything else is resumed.
                    boolean running = Aria.download(this).load(mTaskId).isRunning();
                    if (running) {
                        Logger.d("下载任务被停止");
                        Aria.download(this).load(mTaskId).stop();
                        mStart.setText(getContext().getString(R.string.star_continue_download));
                    } else {
                        boolean complete = Aria.download(this).load(mTaskId).getEntity().isComplete();
                        if (complete) {
                            Logger.d("打开文件");
                            String filePath = Aria.download(this)
                                    .load(mTaskId)
                                    .getEntity()
                                    .getFilePath();
                            // If the finished file was deleted, the stale mapping is dropped and a
                            // fresh task downloads to a new path.
                            if (new File(filePath).exists()) {
                                context.startActivity(OpenFileHepler.openFile(getContext(), filePath));
                                dismiss();
                            } else {
                                LvdaAplication.removeFileKeyVaule(mURL);
                                HttpBuilderTarget builder = Aria
                                        .download(this)
                                        .load(mURL);
                                builder.setFilePath(AppConfig.DEFAULT_SAVE_FILE_PATH +getSaveFileName(mURL));
                                mTaskId = builder.create();
                                mStart.setText(getContext().getString(R.string.star_pause_download));
                            }
                        } else {
                            Logger.d("下载任务继续开始");
                            Aria.download(this).load(mTaskId).resume();
                            mStart.setText(getContext().getString(R.string.star_pause_download));
                        }

                    }
                }
                break;
        }
    }

}
