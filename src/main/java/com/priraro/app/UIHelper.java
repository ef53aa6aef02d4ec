/*
 * Starts the app's screens from any Context. Most entry points put their values in a Bundle and
 * pass it to getSimpleBackIntent, which targets SimpleActivity with the page value and the
 * optional args. The showSimpleBack variants then add a title-bar extra of their own before
 * starting the activity. openBrowser hands the url to the system through ACTION_VIEW, and the IM
 * methods go to CustomerHelper or RongIM. An empty url or targetId stops with a toast instead of
 * opening anything.
 */
package com.priraro.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.priraro.app.base.XWebFragment;
import com.priraro.app.im.CustomerHelper;
import com.priraro.app.lawyer.LawyerMomentFragment;
import com.priraro.app.lawyer.api.dto.LawyerDetail;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import unnamed.ToastHelper;

/**
 * 界面跳转帮助类：SimplePage 页面都在 SimpleActivity 中打开。
 */
public class UIHelper {

    /**
     * 打开简单页面（显示标题栏）
     */
    public static void showSimpleBack(Context context, SimplePage page) {
        showSimpleBack(context, page, null);
    }

    /**
     * 打开简单页面（显示标题栏），args 作为 fragment 的参数，可为 null
     */
    public static void showSimpleBack(Context context, SimplePage page, Bundle args) {
        // When args is null, no BUNDLE_KEY_ARGS extra is put in the intent at all.
        context.startActivity(getSimpleBackIntent(context, page, args));
    }

    /**
     * 打开简单页面（不显示标题栏）
     */
    public static void showSimpleBackNoTitle(Context context, SimplePage page) {
        showSimpleBackNoTitle(context, page, null);
    }

    /**
     * 打开简单页面（不显示标题栏），args 作为 fragment 的参数，可为 null
     */
    public static void showSimpleBackNoTitle(Context context, SimplePage page, Bundle args) {
        Intent intent = getSimpleBackIntent(context, page, args);
        // The false value under BUNDLE_KEY_TITLE is what separates this variant from
        // showSimpleBack. The other variants never set this extra.
        intent.putExtra(SimpleActivity.BUNDLE_KEY_TITLE, false);
        context.startActivity(intent);
    }

    /**
     * 打开简单页面，标题栏显示 title（为空时显示页面自带的标题）
     */
    private static void showSimpleBack(Context context, SimplePage page, Bundle args, String title) {
        Intent intent = getSimpleBackIntent(context, page, args);
        // title may be null or empty. It is put as given, and SimpleActivity then falls back to
        // the page's own title.
        intent.putExtra(SimpleActivity.BUNDLE_KEY_TITLE_STRING, title);
        context.startActivity(intent);
    }

    private static Intent getSimpleBackIntent(Context context, SimplePage page, Bundle args) {
        Intent intent = new Intent(context, SimpleActivity.class);
        // Only page.getValue() travels in the intent, so that value alone must identify the page
        // on the SimpleActivity side.
        intent.putExtra(SimpleActivity.BUNDLE_KEY_PAGE, page.getValue());
        if (args != null) {
            intent.putExtra(SimpleActivity.BUNDLE_KEY_ARGS, args);
        }
        // Dialogs and item views may hand over a non-activity context.
        if (!(context instanceof Activity)) {
            // Android refuses startActivity from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK, so the screen is opened in a new task instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 在应用内的网页页面中打开 url
     */
    public static void openUrl(Context context, String url) {
        // Only null or empty is rejected here. A malformed url still reaches XWebFragment.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show(R.string.str_url_illegal);
            return;
        }
        Bundle args = new Bundle();
        args.putString(XWebFragment.BUNDLE_KEY_URL, url);
        showSimpleBack(context, SimplePage.X_HTML_WEB_PAGE, args);
    }

    /**
     * 用外部浏览器打开 url
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show(R.string.str_url_illegal);
            return;
        }
        // Uri.parse does not validate the text. A url that no app can handle fails only at
        // startActivity, and the catch below turns that into a toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(R.string.str_act_not_support);
        }
    }

    /**
     * 在线客服
     */
    public static void openIMConversation(Context context) {
        // Customer-service chat; the conversation target is chosen by CustomerHelper, not by the
        // caller.
        CustomerHelper.openCustomerIM(context);
    }

    /**
     * 与 targetId 的单聊，title 为会话标题
     */
    public static void openIMConversation(Context context, String targetId, String title) {
        openIMConversation(context, null, targetId, title);
    }

    /**
     * 与 targetId 的单聊，bundle 随会话页面的 intent 带过去（itemStatus、evaluateFlag）
     */
    public static void openIMConversation(Context context, Bundle bundle, String targetId, String title) {
        // Without a target there is no conversation to open, so the user gets the "not supported"
        // toast.
        if (TextUtils.isEmpty(targetId)) {
            ToastHelper.show(R.string.str_act_not_support);
            return;
        }
        // bundle is null when called through the three-argument overload.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title, bundle);
    }

    /**
     * 律师详情
     */
    public static void showLawyerDetail(Context context, int id, String name) {
        // For example, id 42 is stored as the string "42" under "id".
        Bundle args = new Bundle();
        args.putString("name", name);
        // LawyerDetailFragment reads the id as a string.
        args.putString("id", String.valueOf(id));
        showSimpleBack(context, SimplePage.LAWYER_DETAIL, args);
    }

    /**
     * 律师动态；lawyerDetail 为 null（详情还没加载到）时不打开
     */
    public static void showLawyerMoments(Context context, LawyerDetail lawyerDetail) {
        // A null detail returns silently, without a toast.
        if (lawyerDetail == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable(LawyerMomentFragment.BUNDLE_PARAM_OBJECT, lawyerDetail);
        // The attention flag is stored twice: inside the serialized detail and again as its own
        // boolean argument.
        args.putBoolean(LawyerMomentFragment.PARAM_ATTENTION_FLAG, lawyerDetail.isAttentionFlag());
        showSimpleBack(context, SimplePage.LAWYER_MOMENT, args);
    }

    /**
     * 文书列表，docType 为文书类型，title 为标题
     */
    public static void showDocItems(Context context, int docType, String title) {
        Bundle args = new Bundle();
        args.putInt("docType", docType);
        // The title goes through the private overload, so it lands under BUNDLE_KEY_TITLE_STRING.
        showSimpleBack(context, SimplePage.DOC_FILE_ITEMS, args, title);
    }

    /**
     * 本地已下载的文书列表，title 为标题
     */
    public static void showNativeDocItems(Context context, String title) {
        // There are no fragment arguments here, only the title.
        showSimpleBack(context, SimplePage.NATIVE_DOC_FILE_ITEMS, null, title);
    }
}
