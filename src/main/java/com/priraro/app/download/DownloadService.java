/*
 * Downloads one file over HTTP on a background thread while a bound client watches it. A client
 * binds with the URL and a title, gets a DownloadBinder, registers an ICallbackResult and calls
 * start. The worker thread writes the response to disk and posts status codes to mHandler.
 * mHandler runs on the main thread, redraws the single notification and forwards each event to the
 * callback. If the first attempt fails, one retry writes to a fresh folder on external storage.
 * The fields canceled, saveFileName and serviceIsDestroy are shared by the worker thread, the
 * handler and the binder.
 */
package com.priraro.app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.priraro.app.MainActivity;
import com.priraro.app.R;
import com.priraro.app.base.AppConfig;
import com.priraro.app.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    public static final String TAG = "DownloadService";
    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url";
    public static final String BUNDLE_KEY_TITLE = "title";
    /**
     * Every notification this service posts uses this one id, so each new one replaces the one
     * before it.
     */
    public static final int NOTIFY_ID = 0;
    /**
     * Status codes the worker thread posts to mHandler; MSG_WHAT_PROGRESS carries the reported
     * percent in arg1.
     */
    public final int MSG_WHAT_FINIFH = 0;
    public final int MSG_WHAT_PROGRESS = 1;
    public final int MSG_WHAT_CANCEL = 2;
    public final int MSG_WHAT_FAIL = 3;
    public final int MSG_WHAT_START = 10;
    public final String tag = "download";
    public Notification mNotification;
    public NotificationManager mNotificationManager;
    /**
     * Set by DownloadBinder.cancel and read by the copy loop between reads. It is also set after a
     * successful copy, so isCanceled reports true then as well.
     */
    public boolean canceled;
    public String downloadUrl;
    public Context mContext = this;
    public Thread downLoadThread;

    public DownloadBinder binder;
    public ICallbackResult callback;
    /**
     * The %s is replaced in onBind with the title extra, and the result becomes the notification
     * label.
     */
    public String mTitle = "正在下载%s";
    /**
     * Starts as the configured folder; onBind appends the file name taken from the URL, and
     * restartDownload replaces the whole path.
     */
    public String saveFileName = AppConfig.DEFAULT_SAVE_FILE_PATH;
    /**
     * Set once a 100% progress message has swapped in the completion notification, which tells the
     * finish handling to leave that notification in place.
     */
    public boolean serviceIsDestroy = false;


    @Override
    public IBinder onBind(Intent intent) {
        // The URL and title come only from the bind intent; a missing title extra is formatted as
        // the text null.
        downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
        saveFileName += getSaveFileName(downloadUrl);
        mTitle = String.format(mTitle, intent.getStringExtra(BUNDLE_KEY_TITLE));
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binder is created once per service instance and handed back by every onBind.
        binder = new DownloadBinder();
        mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        this.stopForeground(true);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 启动下载任务
     */
    private void startDownload() {
        // Cleared before each run so that a cancel from an earlier download does not stop this one
        // at its first read.
        canceled = false;
        download();
    }

    //下载线程
    public Runnable mdownRunnable = new Runnable() {
        @Override
        public void run() {
            // buffer collects a step-by-step log that is written out with Logger once the attempt
            // ends.
            StringBuilder buffer = new StringBuilder();
            try {
                buffer.append("\n初始化...");
                File updateFile = createFile(saveFileName, buffer);
                buffer.append("\n初始化目录完成");
                buffer.append("\n开始下载...");
                // downloadUpdateFile rethrows any failure, including a 404, so both file-creation
                // errors and network errors reach the catch below.
                downloadUpdateFile(downloadUrl, updateFile, buffer);
                Logger.d("下载信息=>" + buffer.toString());
            }catch (Exception e){
                buffer.append("\n生成目标文件异常");
                buffer.append("\n第一次下载失败，error信息：");
                e.printStackTrace();
                buffer.append("\n" + e.getMessage());
                Logger.d("下载信息=>" + buffer.toString());

                //异常处理,重新下载
                StringBuilder retryBuffer = new StringBuilder();
                retryBuffer.append("\n进行异常处理，重新下载(新下载目录)");
                // The first failure sends no fail message; only a failure of this single retry
                // does, so the client hears one outcome per download.
                restartDownload(buffer, retryBuffer);

            }
        }
    };


    //预处理下载--如果上次路径下载失败，就采用新下载目录存储下载文件
    private void restartDownload(StringBuilder allBuffer, StringBuilder buffer) {
        // Example: a URL ending in /app.apk gives lvda/file_<current millis>/app.apk under
        // external storage, a new folder that cannot clash with the failed path.
        saveFileName = restartDownloadBasePath() + "file_" + System.currentTimeMillis() + File.separator + getSaveFileName(downloadUrl);
        try{
            buffer.append("\n初始化...");
            File updateFile = createFile(saveFileName, buffer);
            buffer.append("\n初始化目录完成");
            buffer.append("\n开始下载...");
            downloadUpdateFile(downloadUrl, updateFile, buffer);
            allBuffer.append(buffer);
            Logger.d("下载信息=>" + allBuffer.toString());
        }catch (Exception e){
            allBuffer.append("\n生成目标文件异常");
            buffer.append("\n异常处理下载失败，放弃下载！error信息：");
            buffer.append("\n" + e.getMessage());
            allBuffer.append(buffer);
            Logger.d("下载信息=>" + allBuffer.toString());
            e.printStackTrace();
            // Only this path posts MSG_WHAT_FAIL, which replaces the notification with the failure
            // one and informs the callback.
            mHandler.sendEmptyMessage(MSG_WHAT_FAIL);
        }

    }

    //新下载地址
    private String restartDownloadBasePath() {
        return Environment.getExternalStorageDirectory() + File.separator + "lvda" + File.separator;
    }

    //构建下载文件
    private File createFile(String path, StringBuilder buffer) throws IOException {
        buffer.append("\n初始化目标文件...");
        File fileApk = new File(path);
        // Missing folders are created along with every parent. A failed mkdirs is only logged, and
        // the later createNewFile then throws IOException.
        if (!fileApk.getParentFile().exists()) {
            buffer.append("\n文件目录不存在，初始化目录...");
            //创建目录
            if (fileApk.getParentFile().mkdirs()) {
                buffer.append("\n文件目录创建成功！");
            } else {
                buffer.append("\n文件目录创建失败！");
            }
        }
        //如果文件存在，就删除
        if (fileApk.exists()) {
            buffer.append("\n目标文件存在，执行删除操作...");
            if (fileApk.delete()) {
                buffer.append("\n目标文件删除成功！");
            } else {
                buffer.append("\n目标文件删除失败！");
            }
        } else {
            buffer.append("\n目标文件不存在！");
        }
        buffer.append("\n生成目标文件...");
        // A false result is only logged; the File is returned either way, and the output stream
        // opened later creates or truncates it.
        if (fileApk.createNewFile()) {
            buffer.append("\n目标文件创建成功！");
        } else {
            buffer.append("\n目标文件创建失败！");
        }
        return fileApk;
    }


    /**
     * 下载更新文件
     *
     * @param fileUrl
     * @param saveToFile
     * @return 已下载的字节数
     */
    private long downloadUpdateFile(String fileUrl, File saveToFile, StringBuilder buffer) throws Exception {
        long downloadSize = 0;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(fileUrl);
            conn = (HttpURLConnection) url
                    .openConnection();
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            // Connecting may take up to 10 seconds, and each read may wait up to 20 seconds,
            // before a timeout exception ends the attempt.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            // Reading the length opens the connection; it is -1 when the server sends no length.
            int downloadFileSize = conn.getContentLength();

            // Only 404 is rejected here; other error statuses make getInputStream throw instead.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                buffer.append("\n网路连接响应码ResponseCode==404");
                throw new Exception("fail!");
            }
            // The start message goes out only after the status check passes, so a 404 produces no
            // onDownloadStart.
            mHandler.sendEmptyMessage(MSG_WHAT_START);

            is = conn.getInputStream();
            fos = new FileOutputStream(saveToFile, false);
            byte buf[] = new byte[1024];
            int preSentPercent = 0;
            // canceled is checked before each read, so a cancel takes effect within one 1 KB chunk
            // or one read timeout.
            while (!canceled && conn.getContentLength() < Integer.MAX_VALUE) {
                int numread = is.read(buf);
                if (numread == -1) {
                    break;
                }
                fos.write(buf, 0, numread);
                downloadSize += numread;

                // 更新进度条
                if ((preSentPercent == 0) || ((int) (downloadSize * 100 / downloadFileSize) - 10 >= preSentPercent)) {
                    preSentPercent += 10;

                    // 通过消息通知进度
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_WHAT_PROGRESS;
                    msg.arg1 = preSentPercent;
                    mHandler.sendMessage(msg);
                }
            }
            // A cancel ends the loop without an exception, so no retry follows, and the handler
            // gets MSG_WHAT_CANCEL instead of finish.
            if (canceled) {
                mHandler.sendEmptyMessage(MSG_WHAT_CANCEL);
                return downloadSize;
            }
            mHandler.sendEmptyMessage(MSG_WHAT_FINIFH);
            canceled = true;
            buffer.append("\n下载完成");
        } catch (Exception e) {
            buffer.append("\n下载失败");
            buffer.append("\n下载网络异常，error信息：");
            buffer.append("\n" + e.getMessage());
            Logger.d("下载信息=>" + buffer.toString());
            e.printStackTrace();
            // Rethrown after logging so that the runnable or restartDownload decides between
            // retrying and reporting failure.
            throw e;
        } finally {
            // Cleanup runs on every exit, including the early cancel return. A failure while
            // closing the streams is only logged and does not replace an exception already thrown.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                buffer.append("\n下载流关闭异常，error信息：");
                buffer.append("\n" + e.getMessage());
                e.printStackTrace();
            }
        }

        return downloadSize;
    }

    /**
     * Returns the text after the last slash, so .../files/app.apk gives app.apk. A URL with no
     * slash is returned whole, and null or empty gives an empty string.
     */
    private String getSaveFileName(String downloadUrl) {
        String filePath = "";
        if (downloadUrl != null && !StringUtils.isEmpty(downloadUrl)) {
            filePath = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        }
        return filePath;
    }

    /**
     * Created on the thread that builds the service, so all notification changes and callback
     * calls happen on the main thread rather than on the worker.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_START:
                    if (callback != null) {
                        callback.onDownloadStart();
                    }
                    break;
                case MSG_WHAT_PROGRESS:
                    int progressMsg = msg.arg1;
                    // Values below 100 update the custom view from setUpNotification, so start
                    // must have posted that notification first; 100 switches to the completion
                    // notification.
                    if (progressMsg < 100) {
                        final RemoteViews views = mNotification.contentView;
                        views.setTextViewText(R.id.tv_download_state, mTitle + "(" + progressMsg + "%)");
                        views.setProgressBar(R.id.pb_download, 100,
                                progressMsg, false);
                        if (callback != null) {
                            callback.onDownloadProgress(progressMsg);
                        }
                    } else {
                        setFinishNotification();
                        serviceIsDestroy = true;
                    }
                    // The notification is reposted for every progress message, because changing
                    // the RemoteViews alone does not refresh what is shown.
                    mNotificationManager.notify(NOTIFY_ID, mNotification);
                    break;
                case MSG_WHAT_FINIFH:
                    // A download that reached 100% keeps its completion notification.
                    if (!serviceIsDestroy) {
                        mNotificationManager.cancel(NOTIFY_ID);
                    }
                    // stopSelf is tied to the callback here and in the cases below: with no
                    // callback registered, the service is not asked to stop.
                    if (callback != null) {
                        callback.onDownloadSuccess(saveFileName);
                        stopSelf();
                    }
                    break;
                case MSG_WHAT_CANCEL:
                    // Cancel always removes the notification, whether the message came from the
                    // copy loop or from cancelNotification.
                    mNotificationManager.cancel(NOTIFY_ID);
                    if (callback != null) {
                        callback.onDownloadCancel();
                        stopSelf();
                    }
                    break;
                case MSG_WHAT_FAIL:
                    //通知栏提示失败
                    setFailNotification();
                    if (callback != null) {
                        callback.onDownloadFail();
                        stopSelf();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 下载
    private void download() {
        // A new thread is made for each download; DownloadBinder.start checks this field to refuse
        // a second run while one is alive.
        downLoadThread = new Thread(mdownRunnable);
        downLoadThread.start();
    }


    private void setFinishNotification() {
        long when = System.currentTimeMillis();
        // The ongoing progress notification is removed before the completion one is posted under
        // the same id.
        mNotificationManager.cancel(NOTIFY_ID);
        Intent intent = new Intent(mContext, MainActivity.class);
        // MainActivity receives this extra when the user taps the completion notification.
        intent.putExtra("completed","yes");
        // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent with setUpNotification,
        // and this call replaces its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mNotification = getNotificationBuilder()
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setWhen(when).setContentTitle("下载完成")
                .setContentText("更新包已下载完毕").setContentIntent(contentIntent)
                .getNotification();
        // The flags are assigned, not or-ed, so only auto-cancel is set and a tap dismisses the
        // notification.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    private void setFailNotification() {
        long when = System.currentTimeMillis();
        mNotificationManager.cancel(NOTIFY_ID);
        mNotification = getNotificationBuilder()
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setSmallIcon(R.mipmap.ic_launcher_round).setWhen(when)
                .setContentTitle("下载失败").setContentText("更新包下载失败")
                .getNotification();
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(NOTIFY_ID, mNotification);

    }

    private void setUpNotification() {
        long when = System.currentTimeMillis();
        mNotificationManager.cancel(NOTIFY_ID);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        final RemoteViews views = new RemoteViews(getPackageName(),
                R.layout.dialog_download_notification_show);
        views.setTextViewText(R.id.tv_download_state, mTitle);

        mNotification = getNotificationBuilder().setSmallIcon(R.mipmap.ic_launcher_round)
                .setWhen(when).setTicker("准备下载")
                .setContentIntent(contentIntent).setContent(views)
                .getNotification();
        // Ongoing keeps the progress notification from being swiped away while the download runs.
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    private Notification.Builder getNotificationBuilder() {
        String name = getResources().getString(R.string.app_name);
        String channelID = "lvda";
        Notification.Builder builder;
        // On Android 8 and later, the channel is deleted and recreated on every call, so its low
        // importance, silence and green light always match this code. Older versions need no
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.deleteNotificationChannel(channelID);
            NotificationChannel mChannel = new NotificationChannel(channelID, name,
                    NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(true);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(this, channelID);
        } else {
            builder = new Notification.Builder(this);
        }

        return builder;
    }

    public class DownloadBinder extends Binder {

        //添加监听
        public void addCallback(ICallbackResult callback) {
            // Only one callback is kept; a later call replaces the earlier listener.
            DownloadService.this.callback = callback;
        }

        //开始下载
        public void start() {
            // A second start while the worker is alive is ignored. The notification is posted on
            // the caller's thread, and the extra thread runs startDownload, which starts the
            // download thread itself.
            if (downLoadThread == null || !downLoadThread.isAlive()) {
                setUpNotification();
                new Thread() {
                    @Override
                    public void run() {
                        startDownload();
                    }
                }.start();
            }
        }

        //取消通知
        public void cancelNotification() {
            // Posts a cancel without setting canceled, so a running copy loop keeps going; only
            // the cancel method stops the transfer.
            mHandler.sendEmptyMessage(MSG_WHAT_CANCEL);
        }

        public void cancel() {
            // The copy loop sees this before its next read and then posts MSG_WHAT_CANCEL itself.
            canceled = true;
        }

        //是否已取消
        public boolean isCanceled() {
            return DownloadService.this.canceled;
        }

        public boolean serviceIsDestroy() {
            return serviceIsDestroy;
        }
    }
}
