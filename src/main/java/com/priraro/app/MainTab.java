/*
 * Defines the five bottom tabs of the main screen in display order, each holding a position, a
 * title string, normal and selected icons, and the fragment class to show. MainActivity walks
 * values() to build both the tab entries and the fragment list, so declaration order fixes tab
 * positions, and each index field equals that constant's ordinal. The fields are public and have
 * setters, so any change affects every user of that constant for the rest of the process.
 */
package com.priraro.app;

import androidx.fragment.app.Fragment;

import com.priraro.app.chat.ChatOptionFragment;
import com.priraro.app.home.HomeFragment;
import com.priraro.app.mine.MineFragment;
import com.priraro.app.moments.MomentsFragment;
import com.priraro.app.worktop.WorktopConsultFragment;

public enum MainTab {

    // 构建实例
    MAIN_HOME(0, R.string.str_main_home, R.drawable.ic_home_normal, R.drawable.ic_home_selected, HomeFragment.class),
    MAIN_WORKTOP(1, R.string.str_main_worktop, R.drawable.ic_worktop_normal, R.drawable.ic_worktop_selected, WorktopConsultFragment.class),
    MAIN_CHAT(2, R.string.str_main_chat, R.drawable.ic_chat_normal, R.drawable.ic_chat_selected, ChatOptionFragment.class),
    MAIN_MOMENTS(3, R.string.str_main_news, R.drawable.ic_news_normal, R.drawable.ic_news_selected, MomentsFragment.class),
    MIAN_MINE(4, R.string.str_main_mine, R.drawable.ic_mine_normal, R.drawable.ic_mine_selected, MineFragment.class);

    public int index;
    public int resTitleName;
    public int resIconNormal;
    public int resIconSelected;
    public Class<? extends Fragment> fragment;

    /**
     * Holds resources and the fragment class only; no fragment is created here.
     */
    private MainTab(int index, int resTitleName, int resIconNormal, int resIconSelected, Class<? extends Fragment> fragment) {
        this.index = index;
        this.resTitleName = resTitleName;
        this.resIconNormal = resIconNormal;
        this.resIconSelected = resIconSelected;
        this.fragment = fragment;
    }

    /**
     * Its simple name also serves as the lookup tag when fragments are restored from saved state.
     */
    public Class<? extends Fragment> getFragment() {
        return fragment;
    }

    public int getIndex() {
        return index;
    }

    public int getResIconNormal() {
        return resIconNormal;
    }

    public int getResIconSelected() {
        return resIconSelected;
    }

    public int getResTitleName() {
        return resTitleName;
    }

    /**
     * Changing the class after fragments were added breaks the tag lookup on restore, because the
     * new simple name will not match.
     */
    public void setFragment(Class<? extends Fragment> fragment) {
        this.fragment = fragment;
    }

    /**
     * MainActivity positions tabs by values() order, not by this field.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setResIconNormal(int resIconNormal) {
        this.resIconNormal = resIconNormal;
    }

    public void setResIconSelected(int resIconSelected) {
        this.resIconSelected = resIconSelected;
    }

    public void setResTitleName(int resTitleName) {
        this.resTitleName = resTitleName;
    }

}
