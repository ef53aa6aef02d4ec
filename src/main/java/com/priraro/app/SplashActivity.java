/*
 * Launch screen that waits 2500 ms, then opens the guide page on first run, or otherwise leaves
 * for the main screen or the login page. If MainActivity already exists when initView runs, it
 * navigates at once.
 */
package com.priraro.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.priraro.app.base.ActivityManager;
import com.priraro.app.base.BaseMvpActivity;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.utils.StatusBarUtil;
import com.priraro.app.utils.storage.MmkvHelper;

/**
 * 启动页面
 */
public class SplashActivity extends BaseMvpActivity {
  @Override public int getLayoutId() {
    return R.layout.activity_splash;
  }

  private void navigaition2Main() {
    // When logged in, opens MainActivity with this Intent's extras copied over; otherwise jumps to
    // the login entry through TileHelper. Both branches finish the splash.
    if (LvdaAplication.isLogin()) {
      Intent intent = new Intent(SplashActivity.this, MainActivity.class);
      Bundle args = getIntent().getExtras();
      if (args != null) {
        intent.putExtras(args);
      }
      startActivity(intent);
    } else {
      // 跳转登录页面
      TileHelper.doJump(this, LeSchemUrls.lapHelpUrl("MINE_USER_LOGIN"));
    }
    finish();
  }

  private void nextPage() {
    // An absent key reads as false in MMKV, so a fresh install shows the guide; that branch does
    // not finish the splash.
    boolean hasShow = MmkvHelper.getInstance()
        .getMmkv()
        .decodeBool("KEY_GUIDE_HAS_SHOW");
    if (hasShow) {
      navigaition2Main();
    } else {
      UIHelper.showSimpleBackNoTitle(this, SimplePage.GUIDE_PAGE);
    }
  }

  @Override public void initView(Bundle savedInstanceState) {
    if (ActivityManager.getInstance().isActivityExist(MainActivity.class)) {
      navigaition2Main();
    }
  }

  /**
   * Posts nextPage with a 2500 ms delay on the splash image view, so it runs on the main thread.
   */
  @Override public void initData() {
    ((ImageView) findViewById(R.id.ivSplash)).postDelayed(new Runnable() {
      @Override public void run() {
        nextPage();
      }
    }, 2500);
  }

  @Override public void bindEvent() {
  }

  @Override public void processClick(View v) {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applied after super.onCreate, with a transparent color.
    StatusBarUtil.initWindowStyle(this,
        getResources().getColor(android.R.color.transparent), false, false);
  }
}
