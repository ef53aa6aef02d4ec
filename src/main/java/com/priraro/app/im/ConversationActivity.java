/*
 * Hosts a RongIM conversation screen for one target and lets the user rate that target. initView
 * reads the target id and conversation type from the launching intent's data URI. It then mounts a
 * ConversationFragmentEx with a rebuilt URI that carries itemStatus. initData installs an app-wide
 * receive listener and may open the rating dialog at once. A rating chosen in LawyerEvaluateDialog
 * comes back through doEvaluate to a lazily made presenter, whose outcome arrives in
 * showEvaluateResult or showError, and onDestroy removes the listener and detaches the presenter.
 */
package com.priraro.app.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpActivity;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.lawyer.LawyerEvaluateDialog;
import com.priraro.app.lawyer.api.LawyerEvaluateContract;
import com.priraro.app.lawyer.api.impl.LawyerEvaluatePresenterImpl;
import com.priraro.app.utils.LogTools;
import com.priraro.app.utils.StringTools;
import com.priraro.app.worktop.event.EvaluateEvent;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.Locale;

import androidx.fragment.app.FragmentTransaction;
import unnamed.ToastHelper;

public class ConversationActivity extends BaseMvpActivity implements LawyerEvaluateContract.View, LawyerEvaluateDialog.DoEvaluateListener {
    public ImageView ivBack;
    public TextView tvTitle;

    public ConversationFragmentEx mConversationFragment;

    /**
     * Taken from the targetId query parameter of the data URI; it filters incoming messages, is
     * the id sent with a rating, and is posted in EvaluateEvent.
     */
    public String targetId;
    public Conversation.ConversationType conversationType;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void bindEvent() {
        setViewClick(ivBack);
    }

    @Override
    public void initData() {
        // A text message of this conversation whose extra equals "1" in any case opens the rating
        // dialog. Every other message is left alone here. The listener is released in onDestroy.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                LogTools.d(message.toString());
                //当消息不为空。
                if (message != null) {
                    MessageContent messageContent = message.getContent();
                    if (messageContent != null && messageContent instanceof TextMessage && targetId != null && targetId.equals(message.getTargetId())) {
                        String extra = ((TextMessage) messageContent).getExtra();
                        //扩展字段为 "1" 时弹出评价框
                        if (!StringTools.isEmpty(extra) && "1".equalsIgnoreCase(extra)) {
                            showEvaluateDialog();
                        }
                    }
                }
                return false;
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getInt yields 0 when itemStatus is absent and evaluateFlag defaults to true, so
                // the dialog opens on entry only when the caller passes evaluateFlag=false
                // together with itemStatus=1; extras of just itemStatus=1 do not open it.
                int itemStatus = bundle.getInt("itemStatus");
                boolean evaluateFlag = bundle.getBoolean("evaluateFlag", true);
                if (!evaluateFlag && itemStatus == 1) {
                    showEvaluateDialog();
                }
            }
        }
    }

    @Override
    public void initView(Bundle state) {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);

        Intent intent = getIntent();
        // Without a data URI there is no target or type to read, so the screen closes before any
        // of these fields is set.
        if (intent == null || intent.getData() == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        // -1 stands for no extras at all; extras without the key make getInt return 0 instead, and
        // only the value 1 hides the input area in the fragment.
        int itemStatus = -1;
        if (bundle != null) {
            itemStatus = bundle.getInt("itemStatus");
        }

        targetId = intent.getData().getQueryParameter("targetId");

        // The last path segment names the type, so a segment of private becomes PRIVATE; Locale.US
        // keeps the uppercase mapping independent of the device language, and a segment matching
        // no constant makes valueOf throw IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

        title = intent.getData().getQueryParameter("title");
        tvTitle.setText("咨询");

        LogTools.d("conversationType--> " + conversationType);
        LogTools.d("conversationTitle--> " + title);

        mConversationFragment = new ConversationFragmentEx();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("itemStatus", String.valueOf(itemStatus))
                .build();

        mConversationFragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add keeps a single conversation fragment in R.id.rong_content.
        transaction.replace(R.id.rong_content, mConversationFragment);
        transaction.commit();
    }

    @Override
    public void showWaitDailog() {

    }

    @Override
    public void hideWaitDailog() {

    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle Back, and the activity finishes only when
        // it reports false.
        if (!mConversationFragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is offered to the fragment here, once: when the fragment does not consume it,
        // the screen closes here rather than through onBackPressed. Returning true ends dispatch.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!mConversationFragment.onBackPressed()) {
            finish();
        }
        return true;
    }

    @Override
    public void showError(ErrorMsg error) {
        // Every presenter error is reported as a failed-rating toast, and the ErrorMsg content is
        // not shown.
        ToastHelper.show("评价失败！");
    }

    @Override
    public void showEvaluateResult(String message) {
        // Posting EvaluateEvent with the target id lets EventBus subscribers elsewhere learn that
        // this target was rated, before the success toast appears.
        EventBus.getDefault().post(new EvaluateEvent(targetId));
        ToastHelper.show("评价成功！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // setOnReceiveMessageListener is a static, app-wide setter, so clearing it stops the
        // listener from initData calling back into this finished activity.
        RongIM.setOnReceiveMessageListener(null);
        if (mEvaluatePresenter != null) {
            mEvaluatePresenter.detachView();
        }
    }

    /**
     * Created on the first rating and kept for later ones; it stays null if the user never rates,
     * which is why onDestroy checks it.
     */
    public LawyerEvaluateContract.Presenter mEvaluatePresenter;
    private void addLawyerEvaluate(int evaluateStar) {
        if (mEvaluatePresenter == null) {
            mEvaluatePresenter = new LawyerEvaluatePresenterImpl(this);
            mEvaluatePresenter.attachView(this);
        }
        // The star count is sent as text, so 4 becomes "4", with targetId as the rated party.
        mEvaluatePresenter.evaluateLawyer(targetId, String.valueOf(evaluateStar));
    }

    @Override
    public void doEvaluate(int evaluateStar) {
        addLawyerEvaluate(evaluateStar);
    }

    public void showEvaluateDialog() {
        // A fresh dialog is built on each call, so a "1" message arriving after the dialog already
        // opened on entry shows a second one.
        LawyerEvaluateDialog evaluateDialog = new LawyerEvaluateDialog(this, R.style.AwakenDialog);
        evaluateDialog.setOnDoEvaluateListener(this);
        evaluateDialog.show();
    }
}
