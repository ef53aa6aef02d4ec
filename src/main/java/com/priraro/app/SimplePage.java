/*
 * Enum table mapping integer page codes to a title string resource and a fragment class for the
 * single-fragment host activities. getPageByValue scans the constants in declaration order and
 * returns the first whose value matches, or null when none does, and the hosts turn that null into
 * an exception. The codes are not contiguous (1 to 12, 21, then 100 to 123), and no constant uses
 * 0. Fields are public and have setters, and since each constant exists once per process, a change
 * made through them is seen by every later lookup.
 */
package com.priraro.app;

import com.priraro.app.base.XWebFragment;
import com.priraro.app.chat.ChatOptionFragment;
import com.priraro.app.home.GuideFragment;
import com.priraro.app.identify.EnterpriseIdentifyFragment;
import com.priraro.app.identify.EnterpriseIdentifyInfoFragment;
import com.priraro.app.im.IssueConsultationTilesFragment;
import com.priraro.app.lawyer.FollowFragment;
import com.priraro.app.lawyer.LawyerDetailFragment;
import com.priraro.app.lawyer.LawyerListFragment;
import com.priraro.app.lawyer.LawyerMomentFragment;
import com.priraro.app.mine.FeedbackFragment;
import com.priraro.app.mine.MineInfoFragment;
import com.priraro.app.mine.MineMemberFragment;
import com.priraro.app.mine.MineMessageFragment;
import com.priraro.app.mine.MineReceiptAddFragment;
import com.priraro.app.mine.MineReceiptEditFragment;
import com.priraro.app.mine.MineReceiptFragment;
import com.priraro.app.mine.MineReceiptHistoryFragment;
import com.priraro.app.mine.SettingsFragment;
import com.priraro.app.moments.FavoriteMomentsFragment;
import com.priraro.app.moments.RichTextDetailFragment;
import com.priraro.app.pay.OrderDetailedFragment;
import com.priraro.app.pay.PayOrderFragment;
import com.priraro.app.search.SearchFragment;
import com.priraro.app.user.ForgetPasswordFragment;
import com.priraro.app.user.LoginAccountFragment;
import com.priraro.app.user.LoginValidCodeFragment;
import com.priraro.app.user.ModifyPasswordFragment;
import com.priraro.app.user.RegisterFragment;
import com.priraro.app.user.TradeTagsFragment;
import com.priraro.app.wares.ContractDocTemplateFragment;
import com.priraro.app.wares.ContractDraftFragment;
import com.priraro.app.wares.ContractTilesFragment;
import com.priraro.app.wares.CustomizedServiceFragment;
import com.priraro.app.wares.RiskPreventionFragment;
import com.priraro.app.worktop.DocItemsFragment;
import com.priraro.app.worktop.FileDocItemsFragment;

/**
 * 存放简单页面的枚举，只有一个 fragment。
 */
public enum SimplePage {
  /**
   * Each clz here is instantiated by reflection and cast to Fragment by the host activities, so a
   * new entry needs a Fragment subclass with a public no-argument constructor.
   */
  SETTINGS(1, R.string.title_settings, SettingsFragment.class),
  MINE_MEMBER(2, R.string.title_mine_member, MineMemberFragment.class),
  MINE_FOLLOW(3, R.string.title_mine_follow, FollowFragment.class),
  MINE_FAVORITE(4, R.string.title_mine_favorite, FavoriteMomentsFragment.class),
  MINE_ORDER(5, R.string.title_mine_order, PayOrderFragment.class),
  MINE_MESSAGE(6, R.string.title_mine_message, MineMessageFragment.class),
  MINE_RECEIPT(7, R.string.title_mine_receipt, MineReceiptFragment.class),
  MINE_FEEDBACK(8, R.string.title_mine_feedback, FeedbackFragment.class),
  MINE_INFO(9, R.string.title_mine_info, MineInfoFragment.class),
  MINE_RECEIPT_HISTORY(
      10, R.string.title_mine_receipt_history, MineReceiptHistoryFragment.class),
  MINE_EDIT_RECEIPT(11, R.string.title_mine_edit_receipt, MineReceiptEditFragment.class),
  /**
   * Shares its title resource with MINE_EDIT_RECEIPT, so both pages show the same heading unless
   * the caller passes a title string.
   */
  MINE_ADD_RECEIPT(12, R.string.title_mine_edit_receipt, MineReceiptAddFragment.class),
  /**
   * Code 21 sits alone between the 1 to 12 block and the block from 100 up; a lookup of 13 to 20
   * returns null.
   */
  X_HTML_WEB_PAGE(21, R.string.app_name, XWebFragment.class),
  CHAT_OPTION_MAIN(100, R.string.str_chat_now, ChatOptionFragment.class),
  ISSUE_CONSULTATION_TILES(
      101, R.string.str_issue_advice, IssueConsultationTilesFragment.class),
  RISK_PREVENTION(102, R.string.str_risk_prevention, RiskPreventionFragment.class),
  CUSTOM_SERVICE(103, R.string.str_custom_service, CustomizedServiceFragment.class),
  LAWYER_LIST(104, R.string.str_coorp_lawyer, LawyerListFragment.class),
  SEARCH_RESULT(105, R.string.str_search, SearchFragment.class),
  LAWYER_DETAIL(106, R.string.str_lawyer_detail, LawyerDetailFragment.class),
  /**
   * Uses the same title resource as LAWYER_DETAIL.
   */
  LAWYER_MOMENT(107, R.string.str_lawyer_detail, LawyerMomentFragment.class),
  CONTRACT_DRAFTING(108, R.string.str_contract_draft, ContractDraftFragment.class),
  CONTRACT_DOC_TEMPLATE(109, R.string.str_contract_doc, ContractDocTemplateFragment.class),
  MOMENT_DETAIL(110, R.string.str_detail, RichTextDetailFragment.class),
  LOGIN(111, R.string.str_mine_login, LoginAccountFragment.class),
  REGISTER(112, R.string.str_mine_register, RegisterFragment.class),
  FORGET_PASSWORD(113, R.string.str_mine_forgetpassword, ForgetPasswordFragment.class),
  LOGIN_VALIDCODE(114, R.string.str_mine_login_validcode, LoginValidCodeFragment.class),
  ENTERPRISE_IDENTIFY(
      115, R.string.str_mine_enterprise_identify, EnterpriseIdentifyFragment.class),
  ENTERPRISE_IDENTIFY_INFO(
      116, R.string.str_mine_enterprise_identify, EnterpriseIdentifyInfoFragment.class),
  /**
   * Reuses the title resource of MINE_ORDER.
   */
  OREDER_DETAILED(117, R.string.title_mine_order, OrderDetailedFragment.class),
  TRADE_TAG(118, R.string.str_trade_tags, TradeTagsFragment.class),
  CONTRACT_TILES(119, R.string.str_contract_doc, ContractTilesFragment.class),
  MODIFY_PASSWORD(120, R.string.str_mine_modifypassword, ModifyPasswordFragment.class),

  /**
   * DOC_FILE_ITEMS, NATIVE_DOC_FILE_ITEMS and GUIDE_PAGE all take str_doc_generate as their title
   * resource.
   */
  DOC_FILE_ITEMS(121, R.string.str_doc_generate, DocItemsFragment.class),
  NATIVE_DOC_FILE_ITEMS(122, R.string.str_doc_generate, FileDocItemsFragment.class),
  GUIDE_PAGE(123, R.string.str_doc_generate, GuideFragment.class);

  /**
   * Lookup key; values must stay unique, because getPageByValue stops at the first match and a
   * later constant with the same code would never be found.
   */
  public int value;
  /**
   * A string resource id, which the hosts pass to TextView.setText(int).
   */
  public int title;
  public Class<?> clz;

  SimplePage(int value, int title, Class<?> clz) {
    this.value = value;
    this.title = title;
    this.clz = clz;
  }

  /**
   * Linear scan over values(), which returns a new copy of the constant array on each call; e.g.
   * 105 yields SEARCH_RESULT, while 0 or 50 yields null.
   */
  public static SimplePage getPageByValue(int value) {
    SimplePage resultPage = null;

    for (SimplePage page : SimplePage.values()) {
      if (page.getValue() == value) {
        resultPage = page;
        break;
      }
    }

    return resultPage;
  }

  public Class<?> getClz() {
    return clz;
  }

  public int getTitle() {
    return title;
  }

  public int getValue() {
    return value;
  }

  /**
   * Mutates the shared constant, so every host that later resolves this page creates the new class
   * instead.
   */
  public void setClz(Class<?> clz) {
    this.clz = clz;
  }

  public void setTitle(int title) {
    this.title = title;
  }

  /**
   * Changing a code here can make two constants share a value, after which the one declared later
   * is unreachable through getPageByValue.
   */
  public void setValue(int value) {
    this.value = value;
  }
}
