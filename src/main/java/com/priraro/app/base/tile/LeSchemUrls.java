/*
 * Builds help-scheme links of the form HELP_LAP_DOMAIN_PREFIX + page name + optional query, which
 * TileHelper.openLapUrl later routes by that page name. The string constants are the page names
 * the router switches on, and the QUERY_PARAMETER_* keys name query arguments. Every builder
 * funnels into lapHelpUrlQueryParameter, so the prefix, the '?' and the '&' joining are decided in
 * one place. Builders that need an id return null when the id is empty instead of producing a link
 * without it.
 */
package com.priraro.app.base.tile;

import com.priraro.app.utils.StringTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * LeSch协议帮助
 */
public class LeSchemUrls {

    /**
     * Each value below is used as the path segment after HELP_LAP_DOMAIN_PREFIX; TileUri.getPath
     * strips the leading '/' and TileHelper.openLapUrl compares the result to these values
     * exactly, so changing a value changes which page a stored link opens.
     */
    public static final String ISSUES_ADVICE_TILES = "ISSUES_ADVICE";   //   常见问题

    public static final String CONTRACT_TILES = "CONTRACT_TILES";   //   合同

    public static final String PURCHASE_DETAIL_DIALOG = "PURCHASE_DETAIL_DIALOG"; //采购详情弹窗

    public static final String PURCHASE_SIMPLE_DETAIL_DIALOG = "PURCHASE_SIMPLE_DETAIL_DIALOG"; //采购简单详情弹窗

    public static final String PURCHASE_PRICE_DIALOG = "PURCHASE_PRICE_DIALOG"; //报价弹窗

    public static final String IM_CONVERSATION = "IM_CONVERSATION";     // 进入聊天会话列表

    public static final String CUSTOM_SERVICE = "CUSTOM_SERVICE";     // 法务顾问

    public static final String RISK_PREVENTION = "RISK_PREVENTION";     // 风险防范

    public static final String LAWYER_LIST = "LAWYER_LIST"; //   律师页

    public static final String LAWYER_DETAIL = "LAWYER_DETAIL"; //   律师详情
    public static final String MOMENT_DETAIL = "MOMENT_DETAIL"; //   动态详情

    public static final String HOME_MOMENTS = "HOME_MOMENTS"; //   首页动态
    public static final String SEARCH_MOMENTS = "SEARCH_MOMENTS"; //   搜索结果
    public static final String TILES_DOOR = "TILES_DOOR";    // 入口门户

    public static final String MINE_USER_INFO = "MINE_USER_INFO";           // 我的-个人信息
    public static final String MINE_SETTINGS = "MINE_SETTINGS";          // 我的-设置

    public static final String MINE_FOLLOW = "MINE_FOLLOW";              // 我的-关注
    public static final String MINE_FAVORITE = "MINE_FAVORITE";          // 我的-收藏

    public static final String MINE_RECEIPT_HISTORY = "MINE_RECEIPT_HISTORY";          // 我的-发票开具 -开票历史
    public static final String MINE_ADD_RECEIPT = "MINE_ADD_RECEIPT";          // 我的-添加发票信息
    public static final String MINE_EDIT_RECEIPT = "MINE_EDIT_RECEIPT";          // 我的-编辑信息

    public static final String MINE_MESSAGE = "MINE_MESSAGE";            // 我的-消息

    public static final String MINE_ORDER = "MINE_ORDER";            // 我的-订单
    public static final String OREDER_DETAILED = "OREDER_DETAILED";            // 订单详情

    public static final String MINE_RECEIPT = "MINE_RECEIPT";            // 我的-发票
    public static final String MINE_FEEDBACK = "MINE_FEEDBACK";          // 我的-反馈

    public static final String MINE_USER_REGISTER = "MINE_USER_REGISTER";           // 我的-新用户注册
    public static final String MINE_USER_LOGIN = "MINE_USER_LOGIN";           // 我的-登录
    public static final String MINE_USER_VALIDCODE = "MINE_USER_VALIDCODE";           // 我的-登录-验证码

    public static final String FORGET_PASSWORD = "FORGET_PASSWORD";  // 忘记密码
    public static final String MODIFY_PASSWORD = "MODIFY_PASSWORD";  // 修改密码

    //eid
    public static final String MINE_ENTERPRISE_IDENTIFY = "MINE_ENTERPRISE_IDENTIFY";  // 我的-EID企业实名认证
    public static final String MINE_ENTERPRISE_IDENTIFY_INFO = "MINE_ENTERPRISE_IDENTIFY_INFO";  // 我的-EID企业实名认证 授权信息


    public static final String TRADE_TAG = "TRADE_TAG";             // 交易类型标签

    public static final String MINE_CHANGE_MEMBER = "MINE_CHANGE_MEMBER";             // 会员切换
    public static final String MINE_MEMVER = "MINE_MEMVER";             // 会员管理

    public static final String CONTRACT_DRAFTING = "CONTRACT_DRAFTING"; //合同起草
    public static final String CONTRACT_DOC_TEMPLATE = "CONTRACT_DOC_TEMPLATE"; //合同范本

    /**
     * Query keys; the builders in this class write only QUERY_PARAMETER_ID, and the receiving page
     * reads it from the Bundle made by TileUri.getQueryParameters.
     */
    public static final String QUERY_PARAMETER_ID = "id";
    public static final String QUERY_PARAMETER_CODE = "code";
    public static final String QUERY_PARAMETER_DOCID = "docId";

    public static String getContractDraftUrl(String id) {
        if (StringTools.isEmpty(id)) return null;
        Map<String, String> params = new HashMap<>();
        params.put(QUERY_PARAMETER_ID, id);
        return lapHelpUrlQueryParameter(CONTRACT_DRAFTING, params);
    }

    /**
     * Same shape as getContractDraftUrl but for CONTRACT_DOC_TEMPLATE, which openLapUrl opens
     * without a title bar.
     */
    public static String getContractDocTemplateUrl(String id) {
        if (StringTools.isEmpty(id)) return null;
        Map<String, String> params = new HashMap<>();
        params.put(QUERY_PARAMETER_ID, id);
        return lapHelpUrlQueryParameter(CONTRACT_DOC_TEMPLATE, params);
    }


    /**
     * With no parameters the result is just the prefix plus url, with no '?'; an empty url still
     * yields null.
     */
    public static String lapHelpUrl(String url) {
        return lapHelpUrlQueryParameter(url, null);
    }

    /**
     * A missing id makes the whole result null, even when url is valid; callers must handle null
     * rather than expect a bare link.
     */
    public static String lapHelpUrl(String url, String id) {
        if (StringTools.isEmpty(id)) return null;
        Map<String, String> params = new HashMap<>();
        params.put(QUERY_PARAMETER_ID, id);
        return lapHelpUrlQueryParameter(url, params);
    }

    /**
     * Returns null for an empty url; otherwise prefix + url, plus "?k=v&k=v" when parameters are
     * present.
     */
    public static String lapHelpUrlQueryParameter(String url, Map<String, String> parameters) {
        if (StringTools.isEmpty(url)) return null;
        // Returning early here keeps a link without parameters from ending in a stray '?'.
        if (parameters == null || parameters.isEmpty()) {
            return TileUri.HELP_LAP_DOMAIN_PREFIX + url;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(TileUri.HELP_LAP_DOMAIN_PREFIX)
                .append(url)
                .append("?");
        // Parameters appear in the map's iteration order; with a HashMap that order is
        // unspecified, so receivers must read by key, not position.
        Set<Map.Entry<String, String>> entries = parameters.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            sb.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
