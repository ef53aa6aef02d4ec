/*
 * Hosts one fragment picked by a SimplePage code from the launching Intent, using the same extra
 * keys, layout and container as SimpleActivity. initView binds the toolbar and title, reads the
 * menu flag and the page code, then calls initFromIntent. That method sets the title, instantiates
 * the page's fragment, commits it into R.id.fm_container and keeps a weak reference. Unlike
 * SimpleActivity, the toolbar back icon goes straight to onBackPressed, so the fragment's
 * onBackPressed handles both icon taps and the system back key, and there is no right-side title
 * view.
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
 * 简单页面容器。 通过 page 指定要显示的 fragment
 */
public class SimpleShopActivity extends BaseMvpActivity {
  /** fragment 的 key */
  public static final String TAG = "FLAG_TAG";

  public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
  public static final String BUNDLE_KEY_TITLE_STRING = "BUNDLE_KEY_TITLE_STRING";
  /**
   * Read into isShowMenu by initView; when the extra is absent the flag is false.
   */
  public static final String BUNDLE_KEY_ARGS_MENU = "BUNDLE_KEY_ARGS_MENU";
  /** 打开 fragment 参数的 key */
  public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
  /** bundle参数的key */
  public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

  /**
   * get() can return null once the fragment is collected, so forwarding code tests it before use.
   */
  public WeakReference<Fragment> mFragment;

  public Toolbar mToolbar;
  public TextView mTitle;
  /**
   * -1 marks that no code has been set; a value assigned before initView runs overrides
   * BUNDLE_KEY_PAGE.
   */
  public int mPageValue = -1;
  public boolean isShowMenu;

  private void initToolbar() {
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mToolbar.setNavigationIcon(R.drawable.ic_back_gray);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Goes through this class's override, so a BaseMvpFragment can consume the tap.
        onBackPressed();
      }
    });
  }

  private void showTitle(SimplePage page) {
    // With this extra false the entire toolbar, back icon included, is hidden; otherwise a
    // non-empty BUNDLE_KEY_TITLE_STRING replaces the page's title resource.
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
    // With no BUNDLE_KEY_PAGE extra the code is 0, which no SimplePage uses, so the null check
    // below throws.
    SimplePage page = SimplePage.getPageByValue(page_value);

    if (page == null) {
      throw new IllegalArgumentException("can not find page by value:" + page_value);
    }

    showTitle(page);

    try {
      // Any failure creating or casting the page class is printed and rethrown as
      // IllegalArgumentException naming the code.
      Fragment fragment = (Fragment) page.getClz().newInstance();
      Bundle args = intent.getBundleExtra(BUNDLE_KEY_ARGS);
      if (args != null) {
        fragment.setArguments(args);
      }
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // replace drops any fragment already in the container; commit only schedules the
      // transaction.
      transaction.replace(R.id.fm_container, fragment, TAG);
      transaction.commit();
      mFragment = new WeakReference<>(fragment);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IllegalArgumentException(
          "generate fragment error. by value:" + page_value);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_simple_fragment;
  }

  @Override public void initView(Bundle savedInstanceState) {
    mToolbar = (Toolbar) getView(R.id.tb_toolbar);
    mTitle = (TextView) getView(R.id.tvTitle);
    initToolbar();

    isShowMenu = getIntent().getBooleanExtra(BUNDLE_KEY_ARGS_MENU, false);
    if (mPageValue == -1) {
      mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
    }
    initFromIntent(mPageValue, getIntent());
  }

  @Override public void initData() {
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (mFragment != null
        && mFragment.get() != null
        && mFragment.get() instanceof BaseMvpFragment) {
      ((BaseMvpFragment) mFragment.get()).onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onBackPressed() {
    if (mFragment != null
        && mFragment.get() != null
        && mFragment.get() instanceof BaseMvpFragment) {
      // The fragment returns true when it handled back itself; false falls through to the default
      // activity behavior.
      if (!((BaseMvpFragment) mFragment.get()).onBackPressed()) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override public void bindEvent() {
  }

  @Override public void processClick(View v) {
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 未知按键交给 fragment 的返回处理
    if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
      // The fragment's back result is discarded, and the event still reaches super.
      if (mFragment.get() instanceof BaseMvpFragment) {
        ((BaseMvpFragment) mFragment.get()).onBackPressed();
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  public void updateTitle(String title) {
    // Skips the update while the activity is finishing, and also ignores a null or empty title.
    if (!TextUtils.isEmpty(title) && !isFinishing()) {
      mTitle.setText(title);
    }
  }
}
