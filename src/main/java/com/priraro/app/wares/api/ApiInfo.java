/*
 * Holds the relative endpoint paths for the contract product screens, which the presenters hand to
 * RxHttp, some after adding ids through UrlTools.getRealUrl. The fields are public static and not
 * final, so any code can reassign them.
 */
package com.priraro.app.wares.api;

public class ApiInfo {
    public static String URL_CONTRACT_DETAIL = "api/contract/getContractDetail/";
    public static String URL_CONTRACT_LEVEL_LIST = "api/contract/getProductList/";
    public static String URL_CUSTOM_SERVICE = "api/contract/getCustomServiceList/";
    public static String URL_CONTRACT_SECOND_LIST = "api/contract/getLevelSecendList/";
    public static String URL_CONTRACT_ONE_LIST = "api/contract/getLevelOneList/";
}
