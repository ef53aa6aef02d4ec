/*
 * Hosts a single fragment chosen by a SimplePage code carried in the launching Intent, under a
 * toolbar whose title comes from the Intent or from the page. initView looks up the views,
 * configures the toolbar, resolves the page code and calls initFromIntent. That method sets the
 * title, creates the fragment reflectively, commits it into R.id.fm_container and keeps a weak
 * reference to it. Activity results, back presses, toolbar back-icon taps and KEYCODE_UNKNOWN
 * key-downs are then forwarded through that reference when the fragment is a BaseMvpFragment.
 */
package com.priraro.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.priraro.app.base.BaseMvpActivity;
import com.priraro.app.base.BaseMvpFragment;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentTransaction;

/**
 * 简单页面就用这个activity。 通过 page 指定要显示的 fragment
 */
public class SimpleActivity extends BaseMvpActivity {
  /** fragment 的 key */
  public static final String TAG = "FLAG_TAG";

  /**
   * When the boolean extra under this key is false, showTitle hides the whole toolbar, back icon
   * included; when the extra is absent it counts as true.
   */
  public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
  // 自定义title
  public static final String BUNDLE_KEY_TITLE_STRING = "BUNDLE_KEY_TITLE_STRING";

  /** 打开 fragment 参数的 key */
  public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
  /** bundle参数的key */
  public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

  /**
   * get() may return null, so forwarding code tests it (instanceof also yields false on null)
   * before calling into the fragment.
   */
  public WeakReference<Fragment> mFragment;

  public Toolbar mToolbar;
  public TextView mTitle;
  public TextView tvRightTitle;
  /**
   * -1 means no page chosen yet, and only then does initView read BUNDLE_KEY_PAGE, so a value set
   * before initView runs takes precedence over the Intent.
   */
  public int mPageValue = -1;

  private void initToolbar() {
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // 加载程序默认的返回图标
    mToolbar.setNavigationIcon(R.drawable.ic_back_gray);
    // Routes the icon through onBackIconPressed rather than onBackPressed, so the fragment can
    // treat an icon tap differently from the system back key.
    mToolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackIconPressed();
          }
        });
  }

  private void showTitle(SimplePage page) {
    // Title priority: a non-empty BUNDLE_KEY_TITLE_STRING extra wins, otherwise the page's title
    // resource is used; e.g. an extra of "" falls back to page.getTitle().
    boolean showTitle = getIntent().getBooleanExtra(BUNDLE_KEY_TITLE, true);
    // 如果设置不显示标题，则显示不显示标题，反之加载对应的标题
    if (showTitle) {
      String title = getIntent().getStringExtra(BUNDLE_KEY_TITLE_STRING);
      if (TextUtils.isEmpty(title)) {
        mTitle.setText(page.getTitle());
      } else {
        mTitle.setText(title);
      }
    } else {
      mToolbar.setVisibility(View.GONE);
    }
  }

  /**
   * 根据page_value 初始化对应fragment
   *
   * @param page_value fragment的编码
   * @param intent activity带有的参数
   */
  public void initFromIntent(int page_value, Intent intent) {
    if (intent == null) {
      throw new RuntimeException("you must provide a page info to display");
    }
    // A missing BUNDLE_KEY_PAGE extra arrives as 0, which matches no SimplePage, so it ends in the
    // exception below.
    SimplePage page = SimplePage.getPageByValue(page_value);

    if (page == null) {
      throw new IllegalArgumentException("can not find page by value:" + page_value);
    }

    showTitle(page);

    try {
      // The page class must be a Fragment with an accessible no-argument constructor; an abstract
      // class, a missing constructor or a non-Fragment class throws here and is rethrown below as
      // IllegalArgumentException.
      Fragment fragment = (Fragment) page.getClz().newInstance();
      Bundle args = intent.getBundleExtra(BUNDLE_KEY_ARGS);
      if (args != null) {
        fragment.setArguments(args);
      }
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // replace removes whatever fragment already sits in the container, so a repeated call swaps
      // the page instead of stacking it; commit schedules the change rather than applying it at
      // once.
      transaction.replace(R.id.fm_container, fragment, TAG);
      transaction.commit();
      mFragment = new WeakReference<>(fragment);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IllegalArgumentException("generate fragment error. by value:" + page_value);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_simple_fragment;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    mToolbar = (Toolbar) getView(R.id.tb_toolbar);
    mTitle = (TextView) getView(R.id.tvTitle);
    tvRightTitle = (TextView) getView(R.id.tvRightTitle);
    // Stays hidden until one of the setRightTitle overloads shows it.
    tvRightTitle.setVisibility(View.GONE);
    initToolbar();

    if (mPageValue == -1) {
      mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
    }
    initFromIntent(mPageValue, getIntent());
  }

  @Override
  public void initData() {}

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a live BaseMvpFragment receives the result, after the activity's own handling in super.
    if (mFragment != null
        && mFragment.get() != null
        && mFragment.get() instanceof BaseMvpFragment) {
      ((BaseMvpFragment) mFragment.get()).onActivityResult(requestCode, resultCode, data);
    }
  }

  /** 点击返回图标 */
  public void onBackIconPressed() {
    if (mFragment != null
        && mFragment.get() != null
        && mFragment.get() instanceof BaseMvpFragment) {
      // A false return means the fragment did not consume the tap; super.onBackPressed is then
      // called directly, bypassing this class's onBackPressed, so the fragment's onBackPressed is
      // not consulted as well.
      if (!((BaseMvpFragment) mFragment.get()).onBackIconPressed()) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onBackPressed() {
    if (mFragment != null
        && mFragment.get() != null
        && mFragment.get() instanceof BaseMvpFragment) {
      // False from the fragment means it did not handle back, so the default activity behavior
      // follows.
      if (!((BaseMvpFragment) mFragment.get()).onBackPressed()) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void bindEvent() {}

  @Override
  public void processClick(View v) {}

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 未知按键交给 fragment 的返回处理
    if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
      // The fragment's onBackPressed result is ignored, and the key event still goes to super
      // afterwards.
      if (mFragment.get() instanceof BaseMvpFragment) {
        ((BaseMvpFragment) mFragment.get()).onBackPressed();
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  /**
   * resid is a string resource id; both overloads make the right-side view visible and replace its
   * click listener.
   */
  public void setRightTitle(int resid, View.OnClickListener listener) {
    tvRightTitle.setVisibility(View.VISIBLE);
    tvRightTitle.setText(resid);
    tvRightTitle.setOnClickListener(listener);
  }

  public void updateTitle(String title) {
    // A null or empty title leaves the current title unchanged.
    if (!TextUtils.isEmpty(title)) {
      mTitle.setText(title);
    }
  }

  public void setRightTitle(String title, View.OnClickListener listener) {
    tvRightTitle.setVisibility(View.VISIBLE);
    tvRightTitle.setText(title);
    tvRightTitle.setOnClickListener(listener);
  }
}
