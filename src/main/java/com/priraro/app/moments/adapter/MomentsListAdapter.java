/*
 * Binds Moment items into rows of the item_search_news layout, loading the cover and avatar
 * through the shared loader or falling back to local drawables when no address is given. The three
 * update methods change matching items in the adapter's own list in place and then redraw every
 * row, so the new flags show on the next convert pass. Taps on the follow label, the star and
 * follow areas and the avatar are registered as child clicks for the hosting screen to handle.
 */
package com.priraro.app.moments.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.moments.MomentConstants;
import com.priraro.app.moments.api.pojo.Moment;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

import java.util.List;

public class MomentsListAdapter extends BaseQuickAdapter<Moment, BaseViewHolder> {

    public MomentsListAdapter() {
        this(null);
    }

    public MomentsListAdapter(List<Moment> data) {
        super(R.layout.item_search_news, data);
    }

    /* 切换收藏状态 */
    public void updateCollectFlag(int momentId){
        // Every item whose id matches is flipped, so duplicate ids each toggle; an id not in the
        // list changes no data but still redraws all rows.
        for (Moment moment:mData) {
            if (momentId == moment.getId()){
                // The flag is inverted locally without a server result, e.g. true becomes false.
                moment.setCollectFlag(!moment.isCollectFlag());
            }
        }
        notifyDataSetChanged();
    }

    public void updateFollowFlag(int momentId){
        for (Moment moment:mData) {
            if (momentId == moment.getId()){
                moment.setAttentionFlag(!moment.isAttentionFlag());
            }
        }
        notifyDataSetChanged();
    }

    public void updateFlag(MomentActionStatus actionStatus){
        for (Moment moment:mData) {
            // Unlike the toggles, this copies the three flags from the server status, so the row
            // ends up matching the reported state whatever it showed before.
            if (actionStatus.getPkId() == moment.getId()){
                moment.setCollectFlag(actionStatus.isCollectFlag());
                moment.setHitFlag(actionStatus.isHitFlag());
                moment.setAttentionFlag(actionStatus.isAttentionFlag());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, Moment item) {
        String imageUrl = item.getImageUrl();

        // A null or empty address falls back to the item's local image resource.
        if (TextUtils.isEmpty(imageUrl))
            helper.setImageResource(R.id.ivPic, item.getImageResId());
        else
            LoaderManager.getLoader().loadNet((ImageView) helper.getView(R.id.ivPic), imageUrl, ILoader.Options.defaultRoundCornerOptions());

        if (TextUtils.isEmpty(item.getLawyerHeadPic())){
            helper.setImageResource(R.id.ivUserAvata,R.drawable.iv_mine_unlogin);
        }else{
            LoaderManager.getLoader().loadNet((ImageView) helper.getView(R.id.ivUserAvata),item.getLawyerHeadPic(),null);
        }
        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // the previous item's play overlay.
        if(item.getContentType() == MomentConstants.CONTENT_VIDEO){
            helper.setVisible(R.id.ivVideo,true);
        }else{
            helper.setVisible(R.id.ivVideo,false);
        }

        helper.setText(R.id.tvVipUserName,item.getLawyerName());

        if (item.isAttentionFlag()){
            helper.setText(R.id.tvStarLawyer,R.string.str_followed_yes);
            helper.getView(R.id.tvStarLawyer).setSelected(true);
        }else{
            helper.setText(R.id.tvStarLawyer,R.string.str_follow_yes);
            helper.getView(R.id.tvStarLawyer).setSelected(false);
        }

        helper.addOnClickListener(R.id.tvStarLawyer);
        helper.addOnClickListener(R.id.llStarCount);
        helper.addOnClickListener(R.id.llFollow);
        helper.addOnClickListener(R.id.ivUserAvata);

        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvDesc, item.getHeadingTxt());

        helper.setText(R.id.tvCommentCount, String.valueOf(item.getReplyCount()));
        helper.setText(R.id.tvStarCount, String.valueOf(item.getStarCount()));
        helper.setText(R.id.tvFollowCount, String.valueOf(item.getFollowCount()));

        // The selected state drives the icon look from the collect and hit flags.
        helper.getView(R.id.ivFollow).setSelected(item.isCollectFlag());
        helper.getView(R.id.ivHitStar).setSelected(item.isHitFlag());
    }
}
