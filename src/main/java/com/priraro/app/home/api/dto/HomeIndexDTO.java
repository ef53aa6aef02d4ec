/*
 * Holds the home index response as five server lists and turns them into the ordered shelf list
 * for the home page; HomeIndexContract's view receives this object through showHomeIndex.
 * parseItem is the only caller of the two private builders, which supply tiles fixed in code
 * rather than taken from the server. Each server list is mapped element by element through its
 * DTO's transform(). The shelf order is fixed: banner, quick buttons, issue shelf, contract
 * products, liked moments, lawyers, hot moments, platform support.
 */
package com.priraro.app.home.api.dto;

import com.priraro.app.R;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.pojo.BannerItem;
import com.priraro.app.home.pojo.RecommendDocGroup;
import com.priraro.app.home.pojo.RecommendGroup;
import com.priraro.app.home.pojo.TopTilesShelvesItem;
import com.priraro.app.home.vo.HeroTilesShelves;
import com.priraro.app.home.vo.HomeTilesShelves;
import com.priraro.app.home.vo.PlatformSupportShelves;
import com.priraro.app.home.vo.QuickTileItemsShelves;
import com.priraro.app.home.vo.RecommendDocGroupShelves;
import com.priraro.app.home.vo.RecommendNewsGroupShelves;
import com.priraro.app.lawyer.api.dto.LawyerDTO;
import com.priraro.app.moments.api.dto.MomentItemDTO;
import com.priraro.app.moments.api.pojo.Moment;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.wares.ProductTile;
import com.priraro.app.wares.api.dto.ProductTileDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeIndexDTO implements Serializable {

    /**
     * Any of these lists may be null or empty; parseItem checks for both and omits the matching
     * shelf.
     */
    public List<BannerDTO> wheelList;
    public List<ProductTileDTO> productClassList;
    public List<MomentItemDTO> likeList;
    public List<LawyerDTO> lawyerList;
    public List<MomentItemDTO> hotInfoList;

    /**
     * Returns a new list of four tiles on every call, always in this order. Each tile links
     * through LeSchemUrls.lapHelpUrl to a help route key and shows a local drawable; nothing here
     * depends on the response.
     */
    private List<TileItem> getQuickBtns(){
        ArrayList<TileItem> data = new ArrayList<>();
        TileItem item1 = new TileItem();
        item1.setUrl(LeSchemUrls.lapHelpUrl("ISSUES_ADVICE"));
        item1.setImageResId(R.drawable.ic_issue_advice);
        item1.setName("纠纷咨询");
        TileItem item2 = new TileItem();
        item2.setUrl(LeSchemUrls.lapHelpUrl("CONTRACT_TILES"));
        item2.setName("合同文书");
        item2.setImageResId(R.drawable.ic_contract_doc);

        TileItem item3 = new TileItem();
        item3.setUrl(LeSchemUrls.lapHelpUrl("CUSTOM_SERVICE"));
        item3.setImageResId(R.drawable.ic_custom_services);
        item3.setName("定制服务");
        TileItem item4 = new TileItem();
        item4.setUrl(LeSchemUrls.lapHelpUrl("RISK_PREVENTION"));
        item4.setImageResId(R.drawable.ic_risk_prevention);
        item4.setName("风险防范");
        data.add(item1);
        data.add(item2);
        data.add(item3);
        data.add(item4);
        return data;
    }


    /**
     * Builds the always-present issue advice shelf: a header image that opens the ISSUES_ADVICE
     * route, plus six ProductTile entries. All six open the same IM_CONVERSATION route and differ
     * only in icon and label, and each passes null as the second constructor argument.
     */
    private TopTilesShelvesItem getIssueShelvesItem(){
        TopTilesShelvesItem data = new TopTilesShelvesItem();
        data.setImageResId(R.drawable.bg_issue_advice);
        data.setUrl(LeSchemUrls.lapHelpUrl("ISSUES_ADVICE"));
        List<ProductTile> tileItems = new ArrayList<>();
        tileItems.add(new ProductTile(R.drawable.ic_issue_human_affairs,null,"劳动合同纠纷", LeSchemUrls.lapHelpUrl("IM_CONVERSATION")));
        tileItems.add(new ProductTile(R.drawable.ic_issue_intellectual_property,null,"知识产权纠纷", LeSchemUrls.lapHelpUrl("IM_CONVERSATION")));
        tileItems.add(new ProductTile(R.drawable.ic_issue_claims,null,"债权纠纷", LeSchemUrls.lapHelpUrl("IM_CONVERSATION")));
        tileItems.add(new ProductTile(R.drawable.ic_issue_opera_risk,null,"运营风险", LeSchemUrls.lapHelpUrl("IM_CONVERSATION")));
        tileItems.add(new ProductTile(R.drawable.ic_issue_commercial_tax,null,"工商税务", LeSchemUrls.lapHelpUrl("IM_CONVERSATION")));
        tileItems.add(new ProductTile(R.drawable.ic_issue_contract_issue,null,"合同纠纷", LeSchemUrls.lapHelpUrl("IM_CONVERSATION")));

        data.setTileItems(tileItems);
        return data;
    }

    public List<MomentItemDTO> getHotInfoList() {
        return hotInfoList;
    }

    public List<LawyerDTO> getLawyerList() {
        return lawyerList;
    }

    public List<MomentItemDTO> getLikeList() {
        return likeList;
    }

    public List<ProductTileDTO> getProductClassList() {
        return productClassList;
    }

    public List<BannerDTO> getWheelList() {
        return wheelList;
    }

    public void setHotInfoList(List<MomentItemDTO> hotInfoList) {
        this.hotInfoList = hotInfoList;
    }

    public void setLawyerList(List<LawyerDTO> lawyerList) {
        this.lawyerList = lawyerList;
    }

    public void setLikeList(List<MomentItemDTO> likeList) {
        this.likeList = likeList;
    }

    public void setProductClassList(List<ProductTileDTO> productClassList) {
        this.productClassList = productClassList;
    }

    public void setWheelList(List<BannerDTO> wheelList) {
        this.wheelList = wheelList;
    }



    /**
     * Builds the home page shelves; sections whose source list is empty are skipped.
     */
    public List<TreeItem> parseItem(){
        // Shelves are appended in display order, so moving a block changes where its section
        // appears. For example, with every list null the result has three shelves (quick buttons,
        // issue shelf, platform support), and with two banners and one lawyer it has five.
        ArrayList<TreeItem> groups = new ArrayList<>();

        // Each BannerDTO becomes one BannerItem in list order; a null element would throw when
        // transform() is called on it.
        if(wheelList!=null &&!wheelList.isEmpty()){
            List<BannerItem> bannerItems = new ArrayList<>();
            for (BannerDTO value : wheelList) {
                bannerItems.add(value.transform());
            }
            HeroTilesShelves item = new HeroTilesShelves();
            item.setData(bannerItems);
            groups.add(item);

        }

        // Quick buttons and the issue shelf are added regardless of the response, so they always
        // lead the fixed part of the page after any banner.
        QuickTileItemsShelves headerBtns = new QuickTileItemsShelves();
        headerBtns.setData(getQuickBtns());
        groups.add(headerBtns);

        HomeTilesShelves issueShelvesItem = new HomeTilesShelves();
        issueShelvesItem.setData(getIssueShelvesItem());

        groups.add(issueShelvesItem);

        // The contract shelf reuses the issue shelf's TopTilesShelvesItem layout but takes its
        // tiles from productClassList, and its header opens the CONTRACT_TILES route.
        if(productClassList!=null && !productClassList.isEmpty()){
            HomeTilesShelves theLawBook = new HomeTilesShelves();
            TopTilesShelvesItem contractsItem = new TopTilesShelvesItem();
            contractsItem.setImageResId(R.drawable.bg_risk_contract);
            contractsItem.setUrl(LeSchemUrls.lapHelpUrl("CONTRACT_TILES"));
            List<ProductTile> productTiles = new ArrayList<>();

            for (ProductTileDTO productTileDTO : productClassList) {

                productTiles.add(productTileDTO.transform());

            }

            contractsItem.setTileItems(productTiles);
            theLawBook.setData(contractsItem);

            groups.add(theLawBook);

        }

        // The liked-moments group links to a moment search, and its tiles are
        // MomentItemDTO.transform() results stored as TileItem.
        if(likeList!=null && !likeList.isEmpty()){
            RecommendDocGroup likeGroup = new RecommendDocGroup();
            likeGroup.setName("猜你喜欢");
            // Reads the saved login user from MMKV. When no user is stored, the default null comes
            // back and the search URL is built from an empty parameter map, so it carries no
            // queryKeyword.
            UserInfo userInfo = MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);
            HashMap<String, String> stringHashMap = new HashMap<>();
            if(userInfo!=null){
                stringHashMap.put("queryKeyword",userInfo.getIndustryLabelName());
            }
            likeGroup.setUrl( LeSchemUrls.lapHelpUrlQueryParameter("SEARCH_MOMENTS",stringHashMap));
            List<TileItem> likeTiles = new ArrayList<>();
            for (MomentItemDTO momentItemBean : likeList) {
                likeTiles.add(momentItemBean.transform());
            }
            likeGroup.setTileItems(likeTiles);
            RecommendDocGroupShelves item = new RecommendDocGroupShelves();
            item.setData(likeGroup);
            groups.add(item);
        }



        // Lawyers are wrapped in the same RecommendDocGroupShelves type as liked moments, with a
        // header link to the LAWYER_LIST route.
        if(lawyerList!=null && !lawyerList.isEmpty()){
            RecommendDocGroup lawyerGroup = new RecommendDocGroup();
            lawyerGroup.setName("合作律师");
            lawyerGroup.setUrl(LeSchemUrls.lapHelpUrl("LAWYER_LIST"));
            List<TileItem> lawyerTiles = new ArrayList<>();
            for (LawyerDTO lawyer : lawyerList) {
                lawyerTiles.add(lawyer.transform());
            }
            lawyerGroup.setTileItems(lawyerTiles);
            RecommendDocGroupShelves item = new RecommendDocGroupShelves();
            item.setData(lawyerGroup);
            groups.add(item);
        }

        if (hotInfoList!=null && !hotInfoList.isEmpty()){
            // This group is typed with Moment, while the likeList group collects the same
            // MomentItemDTO.transform() results as TileItem, which Moment extends.
            RecommendGroup<Moment> hotGroup = new RecommendGroup<>();
            hotGroup.setName("热门动态");
            hotGroup.setUrl(LeSchemUrls.lapHelpUrl("HOME_MOMENTS"));
            List<Moment> hotMoments = new ArrayList<>();
            for (MomentItemDTO newsBean : hotInfoList) {
                hotMoments.add( newsBean.transform());
            }
            hotGroup.setTileItems(hotMoments);
            // Hot moments get their own RecommendNewsGroupShelves type rather than the doc group
            // shelf used by the two groups above.
            RecommendNewsGroupShelves item = new RecommendNewsGroupShelves();
            item.setData(hotGroup);
            groups.add(item);
        }

        // The platform support shelf carries no data from the response and is always last.
        groups.add(new PlatformSupportShelves());

        return groups;
    }

}
