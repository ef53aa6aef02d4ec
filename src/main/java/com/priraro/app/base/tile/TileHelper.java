/*
 * Routes a tile's link to the screen it names. doJump wraps a raw string into a TileItem, TileUri
 * parses it, and the scheme picks the route: http and https open the original URL, while the help
 * scheme goes to openHelpScheme. openHelpScheme accepts only HOST_LAP and hands off to openLapUrl,
 * which maps the page name to a SimplePage, a dialog, an event or the moments tab. Query arguments
 * travel as a Bundle, and the tile's name feeds the purchase dialog. Every rejected step shows the
 * same "not supported" toast, except an empty string, which gets its own toast.
 */
package com.priraro.app.base.tile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.priraro.app.MainActivity;
import com.priraro.app.MainTab;
import com.priraro.app.R;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.im.event.IMEvent;
import com.priraro.app.utils.StringTools;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;

import io.rong.eventbus.EventBus;

import unnamed.ToastHelper;

public class TileHelper {
    public TileHelper() {
    }

    /**
     * Convenience entry for a bare URL; the TileItem it creates has no name, so a purchase-detail
     * link reached this way passes a null tileName.
     */
    public static void doJump(Context context, String url) {
        // An empty string is reported as an illegal URL, distinct from the "not supported" toast
        // used for URLs that parse but have no route.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show(R.string.str_url_illegal);
        } else {
            TileItem item = new TileItem();
            item.setUrl(url);
            TileHelper.doJump(context, item);
        }
    }

    /**
     * Second stage of routing, after doJump has confirmed the help scheme; only the host is
     * checked here and the path is left to openLapUrl.
     */
    public static void openHelpScheme(Context context, TileUri helpUri, String tileName) {
        String host = helpUri.getHost();
        if (host == null) {
            ToastHelper.show(R.string.str_act_not_support);
            return;
        }
        switch (host) {
            case TileUri.HOST_LAP:
                openLapUrl(context, helpUri, tileName);
                break;
            default:
                ToastHelper.show(R.string.str_act_not_support);
                break;
        }
    }

    public static void openLapUrl(Context context, TileUri helpUri, String tileName) {
        String path = helpUri.getPath();
        if (StringTools.isEmpty(path)) {
            ToastHelper.show(R.string.str_act_not_support);
            return;
        }
        switch (path) {

            case LeSchemUrls.ISSUES_ADVICE_TILES:
                UIHelper.showSimpleBack(context, SimplePage.ISSUE_CONSULTATION_TILES);
                break;

            case LeSchemUrls.CONTRACT_TILES:
                UIHelper.showSimpleBack(context, SimplePage.CONTRACT_TILES, null);
                break;

            // Opens no page; instead it posts an IMEvent(true) on the shared EventBus, so whatever
            // subscribes to IMEvent performs the switch.
            case LeSchemUrls.IM_CONVERSATION:
                EventBus.getDefault().post(new IMEvent(true));
                break;

            // The dialog is given the tile's name, not any query parameter from the link.
            case LeSchemUrls.PURCHASE_DETAIL_DIALOG:
                PurchaseDetailDialog.showDetail(context, tileName);
                break;


            // Pages that need arguments get the Bundle from getQueryParameters, which is null when
            // the link has no query, so these pages must accept a null Bundle.
            case LeSchemUrls.CONTRACT_DRAFTING:
                UIHelper.showSimpleBack(context, SimplePage.CONTRACT_DRAFTING, helpUri.getQueryParameters());
                break;
            case LeSchemUrls.CONTRACT_DOC_TEMPLATE:
                UIHelper.showSimpleBackNoTitle(context, SimplePage.CONTRACT_DOC_TEMPLATE, helpUri.getQueryParameters());
                break;

            case LeSchemUrls.CUSTOM_SERVICE:
                UIHelper.showSimpleBack(context, SimplePage.CUSTOM_SERVICE, null);
                break;
            case LeSchemUrls.RISK_PREVENTION:
                UIHelper.showSimpleBack(context, SimplePage.RISK_PREVENTION, null);
                break;
            case LeSchemUrls.LAWYER_LIST:
                UIHelper.showSimpleBack(context, SimplePage.LAWYER_LIST, helpUri.getQueryParameters());
                break;
            case LeSchemUrls.LAWYER_DETAIL:
                UIHelper.showSimpleBack(context, SimplePage.LAWYER_DETAIL, helpUri.getQueryParameters());
                break;

            case LeSchemUrls.SEARCH_MOMENTS:
                UIHelper.showSimpleBackNoTitle(context, SimplePage.SEARCH_RESULT, helpUri.getQueryParameters());
                break;
            // Opens the moments tab of MainActivity instead of a SimplePage.
            case LeSchemUrls.HOME_MOMENTS:
                openMoments(context);
                break;
            case LeSchemUrls.MINE_SETTINGS:
                UIHelper.showSimpleBack(context, SimplePage.SETTINGS);
                break;
            case LeSchemUrls.MINE_USER_INFO:
                UIHelper.showSimpleBack(context, SimplePage.MINE_INFO, helpUri.getQueryParameters());
                break;
            // Both member keys open the same MINE_MEMBER page with the same arguments.
            case LeSchemUrls.MINE_CHANGE_MEMBER:
            case LeSchemUrls.MINE_MEMVER:
                UIHelper.showSimpleBackNoTitle(context, SimplePage.MINE_MEMBER, helpUri.getQueryParameters());
                break;
            case LeSchemUrls.MINE_FOLLOW:
                UIHelper.showSimpleBack(context, SimplePage.MINE_FOLLOW);
                break;
            case LeSchemUrls.MINE_FAVORITE:
                UIHelper.showSimpleBack(context, SimplePage.MINE_FAVORITE);
                break;
            case LeSchemUrls.MINE_RECEIPT_HISTORY:
                UIHelper.showSimpleBack(context, SimplePage.MINE_RECEIPT_HISTORY);
                break;
            case LeSchemUrls.MINE_EDIT_RECEIPT:
                UIHelper.showSimpleBack(context, SimplePage.MINE_EDIT_RECEIPT);
                break;
            case LeSchemUrls.MINE_ADD_RECEIPT:
                UIHelper.showSimpleBack(context, SimplePage.MINE_ADD_RECEIPT);
                break;
            case LeSchemUrls.MINE_ORDER:
                UIHelper.showSimpleBack(context, SimplePage.MINE_ORDER);
                break;
            case LeSchemUrls.OREDER_DETAILED:
                UIHelper.showSimpleBack(context, SimplePage.OREDER_DETAILED, helpUri.getQueryParameters());
                break;
            case LeSchemUrls.MINE_MESSAGE:
                UIHelper.showSimpleBack(context, SimplePage.MINE_MESSAGE);
                break;
            case LeSchemUrls.MINE_RECEIPT:
                UIHelper.showSimpleBack(context, SimplePage.MINE_RECEIPT);
                break;
            case LeSchemUrls.MINE_FEEDBACK:
                UIHelper.showSimpleBack(context, SimplePage.MINE_FEEDBACK);
                break;
            case LeSchemUrls.MINE_USER_LOGIN:
                UIHelper.showSimpleBackNoTitle(context, SimplePage.LOGIN);
                break;
            case LeSchemUrls.MINE_USER_REGISTER:
                UIHelper.showSimpleBack(context, SimplePage.REGISTER);
                break;

            case LeSchemUrls.FORGET_PASSWORD:
                UIHelper.showSimpleBack(context, SimplePage.FORGET_PASSWORD);
                break;

            case LeSchemUrls.MODIFY_PASSWORD:
                UIHelper.showSimpleBack(context, SimplePage.MODIFY_PASSWORD);
                break;

            case LeSchemUrls.MINE_USER_VALIDCODE:
                UIHelper.showSimpleBackNoTitle(context, SimplePage.LOGIN_VALIDCODE);
                break;
            case LeSchemUrls.MINE_ENTERPRISE_IDENTIFY:
                UIHelper.showSimpleBack(context, SimplePage.ENTERPRISE_IDENTIFY);
                break;
            case LeSchemUrls.MINE_ENTERPRISE_IDENTIFY_INFO:
                UIHelper.showSimpleBack(context, SimplePage.ENTERPRISE_IDENTIFY_INFO);
                break;

            case LeSchemUrls.TRADE_TAG:
                UIHelper.showSimpleBackNoTitle(context, SimplePage.TRADE_TAG);
                break;

            case LeSchemUrls.MOMENT_DETAIL:
                UIHelper.showSimpleBackNoTitle(context, SimplePage.MOMENT_DETAIL, helpUri.getQueryParameters());
                break;
            // Any path without a case lands here and only shows the toast.
            default:
                ToastHelper.show(R.string.str_act_not_support);
                break;
        }

    }

    /**
     * Starts MainActivity with the tab index of MainTab.MAIN_MOMENTS in PARAM_TABLE_INDEX, so
     * MainActivity picks the tab to show from that extra.
     */
    public static void openMoments(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TABLE_INDEX, MainTab.MAIN_MOMENTS.getIndex());
        context.startActivity(intent);
    }

    /**
     * First stage of routing; a null item or an empty URL makes TileUri.parseUrl return null.
     */
    public static void doJump(Context context, TileItem item) {
        TileUri helpUri = TileUri.parseUrl(item);
        if (helpUri == null) {
            ToastHelper.show(R.string.str_act_not_support);
            return;
        }
        String scheme = helpUri.getScheme();
        // A string such as "MINE_ORDER" with no "scheme:" part parses with a null scheme and is
        // rejected here.
        if (StringTools.isEmpty(scheme)) {
            ToastHelper.show(R.string.str_act_not_support);
            return;
        }
        scheme = scheme.toLowerCase();
        switch (scheme) {
            case TileUri.SCHEME_HTTP:
            case TileUri.SCHEME_HTTPS:
                // The untouched original string is opened, not the parsed Uri.
                UIHelper.openUrl(context, item.getUrl());
                break;
            case TileUri.SCHEME_HELP:
                // The item's name is passed down because PURCHASE_DETAIL_DIALOG needs it.
                openHelpScheme(context, helpUri, item.getName());
                break;

            default:
                ToastHelper.show(R.string.str_act_not_support);
                break;
        }

    }
}
