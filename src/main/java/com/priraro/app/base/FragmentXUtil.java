package com.priraro.app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 用 show/hide 切换同一容器中的多个 Fragment（主页 tab）。
 */
public class FragmentXUtil {

    /**
     * 把 fragments 加到 containerId（已加过的不再加），tag 为类的 simpleName，只显示 showIndex 那个，其余隐藏。
     */
    public static void loadFragmentsTransaction(FragmentManager fragmentManager, List<Fragment> fragments,
            int containerId, int showIndex) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) {
                continue;
            }
            // MainActivity finds restored tabs again by this tag.
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
            }
            if (i == showIndex) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示 showFragment，隐藏与它在同一容器中的其他 Fragment。
     */
    public static void showHideFragmentTransaction(FragmentManager fragmentManager, Fragment showFragment) {
        if (showFragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Only fragments of the same container: headless fragments such as Glide's stay as
            // they are.
            if (fragment != showFragment && fragment.getId() == showFragment.getId()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(showFragment);
        transaction.commitAllowingStateLoss();
    }
}
