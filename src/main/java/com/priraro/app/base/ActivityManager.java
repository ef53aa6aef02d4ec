package com.priraro.app.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内 Activity 栈管理。BaseActivity 在 onCreate 时入栈、onDestroy 时出栈，栈顶即当前 Activity。
 * 与 android.app.ActivityManager 无关。
 */
public class ActivityManager {

    /**
     * Oldest first, so the last element is the current activity.
     */
    public List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    private static class ActivityManagerHolder {
        public static final ActivityManager INSTANCE = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return ActivityManagerHolder.INSTANCE;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 获取当前Activity（栈中最后一个压入的），栈为空时返回null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 结束指定的Activity，并把它移出栈，所以之后 currentActivity 返回它下面的那个
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 栈中是否有这个类的、未结束的Activity
     */
    public boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束除 except 以外的所有Activity。except 留给调用者自己跳转后再 finish；传 null 时全部结束。
     */
    public void finishAllActivity(BaseActivity except) {
        // A copy is walked, because finish can lead to removeActivity on the same list.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != except) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 退出应用：结束所有Activity
     */
    public void appExit() {
        finishAllActivity(null);
    }
}
