/*
 * Builds a shelf-style tree adapter for search results that, on construction, appends three
 * shelves to its inherited data list: two service shelves and one news shelf. Each shelf is then
 * filled with a group built inside this class from fixed text, image URLs and a drawable. Both
 * constructors run the base constructor first and then initData, which relies on the data field
 * the base class sets up.
 */
package com.priraro.app.search.adapter;

import com.priraro.app.R;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.home.pojo.RecommendDocGroup;
import com.priraro.app.home.pojo.RecommendGroup;
import com.priraro.app.search.pojo.SearchResultItemNews;
import com.priraro.app.search.vo.SearchNewsGroupShelves;
import com.priraro.app.search.vo.SearchServiceGroupShelves;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends ShelveItemsAdapter {

    /**
     * Created in initData and appended to data in the order docService, itemService,
     * newsGroupShelves; they are public, so other code can reach a shelf directly.
     */
    public SearchServiceGroupShelves docService;
    public SearchServiceGroupShelves itemService;
    public SearchNewsGroupShelves newsGroupShelves;

    /**
     * Returns a new group with a fixed title and three news items; the third constructor argument
     * is false for the first item and true for the other two, and only the second item also has
     * setFollowLawyer(true).
     */
    private RecommendGroup<SearchResultItemNews> getMomentData() {
        RecommendGroup<SearchResultItemNews> data = new RecommendGroup<>();
        data.setName("文章&视频");
        List<SearchResultItemNews> tileItems = new ArrayList<>();
        SearchResultItemNews searchResultItemNew1 = new SearchResultItemNews("陈安律师 资深大拿，神奇律师，幽默搞笑，视察水擦拭迟迟下hi吃喝完成金额",
                "https://p2.lefile.cn/fes/cms/2020/01/09/ap9ioxn9k1c2btcnfd2gwls16x5rhp018539.jpg", false);
        searchResultItemNew1.setUserAvataUrl("https://avatar.example/profilehead.jpg");
        searchResultItemNew1.setDesc("吃的豆浆哦等等我问为此我就哦为了诗礼传家饿哦奖金额家长们打开两位村民们都来买点菜");
        searchResultItemNew1.setName("陈安律师 资深大拿，神奇律师");
        tileItems.add(searchResultItemNew1);
        SearchResultItemNews searchResultItemNew2 = new SearchResultItemNews("林晓律师,然后还能在结婚，但是离婚协议怎么写，请你瞎写吃蔬菜 打补丁",
                "https://p2.lefile.cn/fes/cms/2020/01/09/0mt9j7rkow8ac0nvn88yw1p5jp3nma279531.jpg", true);
        searchResultItemNew2.setUserAvataUrl("https://avatar.example/profilehead.jpg");
        searchResultItemNew2.setDesc("吃的豆浆哦等等我问为此我就哦为了诗礼传家饿哦奖金额家长们打开两位村民们都来买点菜");
        searchResultItemNew2.setName("陈安律师 资深大拿，神奇律师");
        searchResultItemNew2.setFollowLawyer(true);
        tileItems.add(searchResultItemNew2);
        SearchResultItemNews searchResultItemNew3 = new SearchResultItemNews("林晓律师,然后还能在结婚，但是离婚协议怎么写，请你瞎写吃蔬菜 打补丁",
                "https://p4.lefile.cn/fes/cms/2020/01/09/nr38b8zo1ndrziytgmyzk0dznfigb0394791.jpg", true);
        searchResultItemNew3.setUserAvataUrl("https://avatar.example/profilehead.jpg");
        searchResultItemNew3.setDesc("吃的豆浆哦等等我问为此我就哦为了诗礼传家饿哦奖金额家长们打开两位村民们都来买点菜");
        searchResultItemNew3.setName("陈安律师 资深大拿，神奇律师");
        tileItems.add(searchResultItemNew3);
        data.setTileItems(tileItems);
        return data;
    }

    /**
     * Builds a fresh group on each call, so docService and itemService receive two separate group
     * objects with equal content; each tile uses a drawable resource and an empty third
     * constructor argument.
     */
    private RecommendDocGroup  getServiceData() {
        RecommendDocGroup data = new RecommendDocGroup();
        data.setName("猜你喜欢");
        List<TileItem> tileItems = new ArrayList<>();
        TileItem tileItem = new TileItem("离婚协议书模板", "签署完离婚协议后到民政局进行离婚协议办理,然后还能在结婚，但是离婚协议怎么写，请你瞎写", "");
        tileItem.setImageResId(R.drawable.ic_issue_advice);
        tileItem.setName("纠纷咨询");
        tileItems.add(tileItem);
        tileItem = new TileItem("离婚协议书模板", "签署完离婚协议后到民政局进行离婚协议办理,然后还能在结婚，但是离婚协议怎么写，请你瞎写", "");
        tileItem.setImageResId(R.drawable.ic_issue_advice);
        tileItem.setName("纠纷咨询");
        tileItems.add(tileItem);
        tileItems.add(tileItem);
        tileItems.add(tileItem);
        data.setTileItems(tileItems);
        return data;
    }

    public SearchResultAdapter() {
        super();
        initData();
    }

    /**
     * A passed-in list is appended to, not copied: a list holding two tree items ends with five
     * entries, the original two followed by the three shelves.
     */
    public SearchResultAdapter(List<TreeItem> data) {
        super(data);
        initData();
    }

    private void initData() {
        docService = new SearchServiceGroupShelves();
        itemService = new SearchServiceGroupShelves();
        newsGroupShelves = new SearchNewsGroupShelves();
        // Covers the case where the base constructor leaves data null, such as the no-argument
        // constructor or a null argument, so the adds below have a list to go into.
        if(data == null) {
            data = new ArrayList<>();
        }
        data.add(docService);
        data.add(itemService);
        data.add(newsGroupShelves);

        // The shelves are already in the list, so filling them here changes their content but not
        // their position.
        docService.setData(getServiceData());
        itemService.setData(getServiceData());
        newsGroupShelves.setData(getMomentData());
    }
}
