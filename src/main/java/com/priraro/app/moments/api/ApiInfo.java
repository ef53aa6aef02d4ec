package com.priraro.app.moments.api;

/**
 * API 接口管理类
*/
public class ApiInfo {

    /* 文章列表接口 */
    public static final String ARTICLES_LIST_URL = "api/interaction/getContentList/";

    /* 文章详情页 */
    public static final String ARTICLES_DETAIL_URL = "api/interaction/getContentDetail/";

    /* 添加评论接口 */
    public static final String ARTICLES_ADD_COMMENT_URL = "api/interaction/addComment";

    /* 点赞接口 */
    public static final String ARTICLES_HIT_URL= "api/interaction/hitLike/";

    /* 收藏接口 */
    public static final String ARTICLES_COLLECT_URL= "api/interaction/collectContent/";

}
