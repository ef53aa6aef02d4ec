/*
 * Connects a client Context to DownloadService. Once bound, it registers its own callback and
 * starts the download at once. When the download succeeds, fails or is cancelled, it unbinds
 * itself from the stored Context; start and progress events are only logged.
 */
package com.priraro.app.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.orhanobut.logger.Logger;

public class DownloadServiceConnection implements ServiceConnection {
    public static final String TAG = "DownloadServiceConnection";

    public Context context;

    public DownloadServiceConnection(Context context) {
        super();
        this.context = context;
    }

    /**
     * The binder is cast to DownloadBinder, so this works only with the in-process
     * DownloadService. The callback is added before start so that no event is missed.
     */
    public void onServiceConnected(ComponentName className, IBinder service) {
        ((DownloadService.DownloadBinder) service)
                .addCallback(callback);
        ((DownloadService.DownloadBinder) service)
                .start();
    }

    public void onServiceDisconnected(ComponentName className) {

    }

    public ICallbackResult callback = new ICallbackResult() {

        @Override
        public void onDownloadSuccess(String savePath) {
            Logger.d("onDownloadSuccess");
            // unbindService can throw if this connection is no longer bound; the error is only
            // printed.
            try {
                context.unbindService(DownloadServiceConnection.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownloadStart() {
            Logger.d("onDownloadStart---->");
        }

        @Override
        public void onDownloadProgress(int percent) {
            Logger.d("onDownloadProgress------>");
        }

        @Override
        public void onDownloadFail() {
            Logger.d("onDownloadFail");
            try {
                context.unbindService(DownloadServiceConnection.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDownloadCancel() {
            Logger.d("onDownloadCancel");
            try {
                context.unbindService(DownloadServiceConnection.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
