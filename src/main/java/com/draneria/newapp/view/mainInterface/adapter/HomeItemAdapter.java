/*
 * Binds each HomeRecommendationEntity into an item_swipe_layout card showing the avatar, name,
 * constellation, distance, an identity badge, an age tag and a trust image. The badge style
 * depends on has_identity and gender, and the trust image on gender and star-level score. Because
 * BaseQuickAdapter reuses holders, convert sets every background it touches on each bind rather
 * than relying on what the holder showed before. A click on the like or change-wx image goes to
 * the optional ItemClickListener with the row's current adapter position and the item's uid. A
 * like click also shows the LikeView for three seconds, using a Handler that all rows share.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaren.lib.view.LikeView;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.HomeRecommendationEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.weight.WaveView;

import java.util.List;

public class HomeItemAdapter extends BaseQuickAdapter<HomeRecommendationEntity, HomeItemAdapter.ViewHolder> {
    public HomeItemAdapter(List<HomeRecommendationEntity> data) {
        // Every id looked up in ViewHolder and convert must exist in this layout; otherwise
        // findViewById returns null and the first use of that field throws.
        super(R.layout.item_swipe_layout, data);
    }

    /**
     * Looks up the five views that convert uses directly once, when the row view is created,
     * instead of on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        public ImageView avatarImageView;
        public LikeView lv;
        public ImageView iv_change_like;
        public ImageView iv_trust;
        public ImageView iv_change_wx;

        public ViewHolder(View view) {
            super(view);
            avatarImageView = view.findViewById(R.id.iv_avatar);
            lv = view.findViewById(R.id.lv);
            iv_change_like = view.findViewById(R.id.iv_change_like);
            iv_trust = view.findViewById(R.id.iv_trust);
            iv_change_wx = view.findViewById(R.id.iv_change_wx);
        }
    }

    /**
     * 点击事件监听
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Public and null until a listener is set; both click handlers check it first, so rows still
     * work without a listener and just skip the callback.
     */
    public ItemClickListener itemClickListener;

    public WaveView waveview;

    /**
     * Both callbacks get the holder's adapter position at the moment of the click, not at bind
     * time, plus the entity's uid.
     */
    public interface ItemClickListener {

        void itemLikeClick(int pos, int uid);

        void itemChangeWxClick(int pos, int uid);

    }

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter; all rows share this one Handler.
     */
    private Handler handler = new Handler();

    @Override
    protected void convert(ViewHolder helper, HomeRecommendationEntity item) {
        // This is the same iv_avatar view that the holder also keeps in avatarImageView.
        ImageView iv = helper.getView(R.id.iv_avatar);

        ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), item.getPicture(), iv);
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_constellation, item.getConstellation());

        helper.setText(R.id.tv_distance, item.getDistance());

        // Only has_identity 0 gets the grey unverified badge. Any other value counts as verified
        // and gets bt_shape_00cff5 for gender 1 or bt_shape_fd83b6 for every other gender value.
        if (item.getHas_identity() == 0) {
            helper.setText(R.id.tv_is_authentication,"未认证用户");
            helper.setBackgroundRes(R.id.tv_is_authentication, R.drawable.bt_shape_d4d4d4);
        } else {
            helper.setText(R.id.tv_is_authentication,"真实用户");
            if (item.getGender() == 1){
                helper.setBackgroundRes(R.id.tv_is_authentication, R.drawable.bt_shape_00cff5);
            }else {
                helper.setBackgroundRes(R.id.tv_is_authentication, R.drawable.bt_shape_fd83b6);
            }
        }

        // Gender 1 takes the b_ trust images and the ♂ prefix. Any other value, including 0, takes
        // the g_ images and ♀, so for example age 25 shows as "♀ 25".
        if (item.getGender()==1){
            helper.setBackgroundRes(R.id.tv_age, R.drawable.bt_shape_00cff5);
            helper.setBackgroundRes(R.id.tv_constellation, R.drawable.bt_shape_00cff5);
            helper.setText(R.id.tv_age, "♂ " + item.getAge());
            // Preset so a male score outside the six steps falls back to the 20 image, not to the
            // background this recycled holder had from an earlier row.
            helper.iv_trust.setBackgroundResource(R.drawable.b_trust_20);
            // Matching is exact, so a score of 45 is not rounded to 40. A score of 0 maps to
            // trust_zero, the one image both gender branches share.
            switch (item.getStar_level_score()) {
                case 0:
                    helper.iv_trust.setBackgroundResource(R.drawable.trust_zero);
                    break;
                case 20:
                    helper.iv_trust.setBackgroundResource(R.drawable.b_trust_20);
                    break;
                case 40:
                    helper.iv_trust.setBackgroundResource(R.drawable.b_trust_40);
                    break;
                case 60:
                    helper.iv_trust.setBackgroundResource(R.drawable.b_trust_60);
                    break;
                case 80:
                    helper.iv_trust.setBackgroundResource(R.drawable.b_trust_80);
                    break;
                case 100:
                    helper.iv_trust.setBackgroundResource(R.drawable.b_trust_100);
                    break;
            }
        }else {
            helper.setBackgroundRes(R.id.tv_constellation, R.drawable.bt_shape_fd83b6);
            helper.setBackgroundRes(R.id.tv_age, R.drawable.bt_shape_fd83b6);
            helper.setText(R.id.tv_age, "♀ " + item.getAge());
            // Same preset step as in the male branch, with g_trust_20 as the fallback when the
            // score matches none of the six cases.
            helper.iv_trust.setBackgroundResource(R.drawable.g_trust_20);
            switch (item.getStar_level_score()) {
                case 0:
                    helper.iv_trust.setBackgroundResource(R.drawable.trust_zero);
                    break;
                case 20:
                    helper.iv_trust.setBackgroundResource(R.drawable.g_trust_20);
                    break;
                case 40:
                    helper.iv_trust.setBackgroundResource(R.drawable.g_trust_40);
                    break;
                case 60:
                    helper.iv_trust.setBackgroundResource(R.drawable.g_trust_60);
                    break;
                case 80:
                    helper.iv_trust.setBackgroundResource(R.drawable.g_trust_80);
                    break;
                case 100:
                    helper.iv_trust.setBackgroundResource(R.drawable.g_trust_100);
                    break;
            }
        }

        /**
         * 喜欢按钮
         */
        helper.iv_change_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is attached on each bind and replaces the previous one, so the
                // captured item is always the row currently bound. The LikeView appears checked at
                // once.
                helper.lv.setVisibility(View.VISIBLE);
                helper.lv.setChecked(true);
                // Each click posts its own runnable and none is removed, so two clicks one second
                // apart hide the view three seconds after the first click. The runnable holds the
                // holder, not the item, so it acts on whatever row the holder shows when it fires.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        helper.lv.setChecked(false);
                        helper.lv.setVisibility(View.GONE);
                    }
                }, 3000);
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is being
                // removed when the click lands.
                if (itemClickListener != null) {
                    itemClickListener.itemLikeClick(helper.getAdapterPosition(), item.getUid());
                }
            }
        });
        /**
         * 微信按钮
         */
        helper.iv_change_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Same null check and click-time position lookup as the like click, but with
                    // no local animation.
                    itemClickListener.itemChangeWxClick(helper.getAdapterPosition(), item.getUid());
                }
            }
        });
    }
}
