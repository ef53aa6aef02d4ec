// Stand-in for Aria (laoyuyu) com.arialyy.aria.core.Aria (with = Aria.download(obj)): a small downloader.
// Records (DownloadEntity) are kept in SharedPreferences as JSON; downloads run as DownloadTask on worker
// threads over OkHttp. register() finds the object's <class>$$DownloadListenerProxy, as Aria does, and
// task events are delivered to every registered proxy on the main thread.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class DownloadManager {
    static final int PRE = 0, RUNNING = 1, STOP = 2, CANCEL = 3, FAIL = 4, COMPLETE = 5;
    static final String KEY_PREFIX = "entity_";
    static final String KEY_NEXT_ID = "next_id";

    static final OkHttpClient CLIENT = new OkHttpClient();
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final Gson GSON = new Gson();
    /** Running tasks by entity id. */
    static final Map<Long, DownloadTask> RUNNING_TASKS = new ConcurrentHashMap<>();
    /** Registered objects and their proxies; touched on the main thread only. */
    static final Map<Object, AbsDownloadListener<DownloadTask>> LISTENERS = new LinkedHashMap<>();
    static SharedPreferences store;

    final Object obj;

    DownloadManager(Object obj) {
        this.obj = obj;
    }

    /**
     * @param obj the object that receives callbacks (a Dialog, View, Fragment or Context), also the
     *            source of the Context
     */
    public static DownloadManager with(Object obj) {
        synchronized (DownloadManager.class) {
            if (store == null) {
                store = contextOf(obj).getApplicationContext()
                        .getSharedPreferences("aria_download_records", Context.MODE_PRIVATE);
            }
        }
        return new DownloadManager(obj);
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
                AbsDownloadListener<DownloadTask> proxy =
                        (AbsDownloadListener<DownloadTask>) proxyClass.getDeclaredConstructor().newInstance();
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

    public void unregister() {
        LISTENERS.remove(obj);
    }

    /**
     * The newest record for url whose size is known, or null. A record that never got its size from the
     * server (it failed or stopped before) counts as none.
     */
    public DownloadEntity getDownloadEntity(String url) {
        DownloadEntity found = null;
        for (DownloadEntity entity : allRecords()) {
            if (entity.getUrl() != null && entity.getUrl().equals(url) && entity.j() > 0
                    && (found == null || entity.k() > found.k())) {
                found = entity;
            }
        }
        return found;
    }

    /** A new download of url; set the file path, then create() records and starts it. */
    public DownloadBuilder loadUrl(String url) {
        return new DownloadBuilder(url);
    }

    public TaskTarget loadTask(long id) {
        return new TaskTarget(id);
    }

    /** Runs a new task for entity on a worker thread. */
    static void start(DownloadEntity entity) {
        DownloadTask task = new DownloadTask(entity);
        RUNNING_TASKS.put(entity.k(), task);
        EXECUTOR.execute(task);
    }

    static synchronized long nextId() {
        long id = store.getLong(KEY_NEXT_ID, 1);
        store.edit().putLong(KEY_NEXT_ID, id + 1).commit();
        return id;
    }

    static synchronized void save(DownloadEntity entity) {
        store.edit().putString(KEY_PREFIX + entity.k(), GSON.toJson(entity)).apply();
    }

    static synchronized void remove(long id) {
        store.edit().remove(KEY_PREFIX + id).apply();
    }

    /** The entity of id: the live one while its task runs, else the stored record, else null. */
    static synchronized DownloadEntity load(long id) {
        DownloadTask task = RUNNING_TASKS.get(id);
        if (task != null) {
            return task.entity;
        }
        String json = store.getString(KEY_PREFIX + id, null);
        return json == null ? null : GSON.fromJson(json, DownloadEntity.class);
    }

    static synchronized ArrayList<DownloadEntity> allRecords() {
        ArrayList<DownloadEntity> list = new ArrayList<>();
        for (String key : store.getAll().keySet()) {
            if (key.startsWith(KEY_PREFIX)) {
                DownloadEntity entity = load(Long.parseLong(key.substring(KEY_PREFIX.length())));
                if (entity != null) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /** Delivers one task event to every registered proxy on the main thread. */
    static void dispatch(final int event, final DownloadTask task, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (AbsDownloadListener<DownloadTask> l : new ArrayList<>(LISTENERS.values())) {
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

    /**
     * Stand-in for Aria's HttpNormalTarget: acts on the recorded download with one id. Ids that have no
     * record (e.g. -1) are ignored.
     */
    public static class TaskTarget {
        final long id;

        TaskTarget(long id) {
            this.id = id;
        }

        /** The record, or null when there is none. */
        public DownloadEntity getEntity() {
            return load(id);
        }

        public boolean isRunning() {
            return RUNNING_TASKS.containsKey(id);
        }

        /** Pauses a running download; it reports stop, and resume() continues from where it stopped. */
        public void stop() {
            DownloadTask task = RUNNING_TASKS.get(id);
            if (task != null) {
                task.interrupt(false);
            }
        }

        /** Continues a stopped or failed download that is not complete. */
        public void resume() {
            DownloadEntity entity = load(id);
            if (entity != null && !entity.q() && !isRunning()) {
                start(entity);
            }
        }

        /** Ends the download and removes its record, deleting the file unless it was complete. */
        public void cancel() {
            DownloadTask task = RUNNING_TASKS.get(id);
            if (task != null) {
                task.interrupt(true);
                return;
            }
            DownloadEntity entity = load(id);
            if (entity != null) {
                remove(id);
                if (!entity.q()) {
                    new File(entity.s()).delete();
                }
                dispatch(CANCEL, new DownloadTask(entity), null);
            }
        }

        /** Forgets the record (a running download stops first); the file stays. */
        public void removeRecord() {
            DownloadTask task = RUNNING_TASKS.get(id);
            if (task != null) {
                task.recordRemoved = true;
                task.interrupt(false);
            }
            remove(id);
        }
    }
}
