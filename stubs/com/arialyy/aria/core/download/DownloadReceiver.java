// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.download.DownloadReceiver (what Aria.download(obj)
// returns), with the small downloader behind it. Records (DownloadEntity) are kept in SharedPreferences
// as JSON; downloads run as DownloadTask on worker threads over OkHttp. register() finds the object's
// <class>$$DownloadListenerProxy, as Aria does, and task events are delivered to every registered proxy on
// the main thread. The static members are the stand-in's own, shared with the targets and the task.
package com.arialyy.aria.core.download;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class DownloadReceiver {
    public static final int PRE = 0, RUNNING = 1, STOP = 2, CANCEL = 3, FAIL = 4, COMPLETE = 5;
    static final String KEY_PREFIX = "entity_";
    static final String KEY_NEXT_ID = "next_id";

    public static final OkHttpClient CLIENT = new OkHttpClient();
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final Gson GSON = new Gson();
    /** Running tasks by entity id. */
    public static final Map<Long, DownloadTask> RUNNING_TASKS = new ConcurrentHashMap<>();
    /** Registered objects and their proxies; touched on the main thread only. */
    static final Map<Object, AptNormalTaskListener<DownloadTask>> LISTENERS = new LinkedHashMap<>();
    static SharedPreferences store;

    final Object obj;

    /**
     * @param obj the object that receives callbacks (a Dialog, View, Fragment or Context), also the
     *            source of the Context
     */
    public DownloadReceiver(Object obj) {
        synchronized (DownloadReceiver.class) {
            if (store == null) {
                store = contextOf(obj).getApplicationContext()
                        .getSharedPreferences("aria_download_records", Context.MODE_PRIVATE);
            }
        }
        this.obj = obj;
    }

    static Context contextOf(Object obj) {
        if (obj instanceof Context) {
            return (Context) obj;
        } else if (obj instanceof Dialog) {
            return ((Dialog) obj).getContext();
        } else if (obj instanceof View) {
            return ((View) obj).getContext();
        } else if (obj instanceof Fragment) {
            return ((Fragment) obj).requireContext();
        }
        throw new IllegalArgumentException("No Context in " + obj);
    }

    /** Starts delivering task events to obj through its generated listener proxy. */
    @SuppressWarnings("unchecked")
    public void register() {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Class<?> proxyClass = Class.forName(c.getName() + "$$DownloadListenerProxy", true,
                        c.getClassLoader());
                AptNormalTaskListener<DownloadTask> proxy =
                        (AptNormalTaskListener<DownloadTask>) proxyClass.getDeclaredConstructor().newInstance();
                proxy.setListener(obj);
                LISTENERS.put(obj, proxy);
                return;
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create listener proxy for " + c, e);
            }
        }
        throw new IllegalStateException("No $$DownloadListenerProxy for " + obj.getClass());
    }

    public void unRegister() {
        LISTENERS.remove(obj);
    }

    /**
     * The newest record for url whose size is known, or null. A record that never got its size from the
     * server (it failed or stopped before) counts as none.
     */
    public DownloadEntity getFirstDownloadEntity(String url) {
        DownloadEntity found = null;
        for (DownloadEntity entity : allRecords()) {
            if (entity.getUrl() != null && entity.getUrl().equals(url) && entity.getFileSize() > 0
                    && (found == null || entity.getId() > found.getId())) {
                found = entity;
            }
        }
        return found;
    }

    /** A new download of url; set the file path, then create() records and starts it. */
    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }

    public HttpNormalTarget load(long id) {
        return new HttpNormalTarget(id);
    }

    /** Runs a new task for entity on a worker thread. */
    public static void start(DownloadEntity entity) {
        DownloadTask task = new DownloadTask(entity);
        RUNNING_TASKS.put(entity.getId(), task);
        EXECUTOR.execute(task);
    }

    public static synchronized long nextId() {
        long id = store.getLong(KEY_NEXT_ID, 1);
        store.edit().putLong(KEY_NEXT_ID, id + 1).commit();
        return id;
    }

    public static synchronized void save(DownloadEntity entity) {
        store.edit().putString(KEY_PREFIX + entity.getId(), GSON.toJson(entity)).apply();
    }

    public static synchronized void remove(long id) {
        store.edit().remove(KEY_PREFIX + id).apply();
    }

    /** The entity of id: the live one while its task runs, else the stored record, else null. */
    public static synchronized DownloadEntity loadRecord(long id) {
        DownloadTask task = RUNNING_TASKS.get(id);
        if (task != null) {
            return task.getEntity();
        }
        String json = store.getString(KEY_PREFIX + id, null);
        return json == null ? null : GSON.fromJson(json, DownloadEntity.class);
    }

    static synchronized ArrayList<DownloadEntity> allRecords() {
        ArrayList<DownloadEntity> list = new ArrayList<>();
        for (String key : store.getAll().keySet()) {
            if (key.startsWith(KEY_PREFIX)) {
                DownloadEntity entity = loadRecord(Long.parseLong(key.substring(KEY_PREFIX.length())));
                if (entity != null) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /** Delivers one task event to every registered proxy on the main thread. */
    public static void dispatch(final int event, final DownloadTask task, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (AptNormalTaskListener<DownloadTask> l : new ArrayList<>(LISTENERS.values())) {
                    switch (event) {
                        case PRE:
                            l.onTaskPre(task);
                            break;
                        case RUNNING:
                            l.onTaskRunning(task);
                            break;
                        case STOP:
                            l.onTaskStop(task);
                            break;
                        case CANCEL:
                            l.onTaskCancel(task);
                            break;
                        case FAIL:
                            l.onTaskFail(task, e);
                            break;
                        default:
                            l.onTaskComplete(task);
                            break;
                    }
                }
            }
        });
    }
}
