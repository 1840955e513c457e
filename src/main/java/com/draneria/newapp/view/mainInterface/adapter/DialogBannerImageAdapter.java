/*
 * Drives a banner of purchase cards. Each card's type string picks one of three option layouts and
 * one gradient header. Prices are read from a DialogBannerEntity, choosing the certified or
 * not-certified variant by isAuthentication(). onBindView and the click listeners it installs
 * write the chosen price and good id into per-type fields (live, browse, changeWx, vipYear,
 * vipMonth). getSelectMoney and getGoodId later read those fields, so they reflect whatever was
 * bound or clicked most recently for each type, not the card at a given position.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.R;
import com.draneria.newapp.customview.BuyCoinLayout;
import com.draneria.newapp.http.entity.DialogBannerEntity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * BannerAdapter subclass whose fields are shared by every card it binds; a later bind or click of
 * the same type overwrites the earlier values.
 */
public class DialogBannerImageAdapter extends BannerAdapter<DialogBannerEntity, DialogBannerImageAdapter.ViewHolder> {
    private List<DialogBannerEntity> mdatas;
    /**
     * Each Money/Id pair holds the displayed price string and its good id for one card type,
     * always written together in onBindView or a click listener.
     */
    private String liveMoney;
    private String liveId;
    private String browseMoney;
    private String browseId;
    private String changeWxMoney;
    private String changeWxId;
    private String vipYearMoney;
    private String vipYearId;
    private String vipMonthMoney;
    private String vipMonthId;
    /**
     * goodId and money keep the last value returned by getGoodId and getSelectMoney, so a call
     * that matches no branch returns the previous result, or null if none was ever set.
     */
    private String goodId;
    private String money;
    /**
     * Written by no code in this class; getSelectDialogBannerEntity returns it as is.
     */
    private DialogBannerEntity dialogBannerEntity;
    /**
     * Each of these holds the entity whose price was last stored in the matching money field.
     */
    private DialogBannerEntity liveEntity;
    private DialogBannerEntity browseEntity;
    private DialogBannerEntity changeWxEntity;
    private DialogBannerEntity vipYearEntity;
    private DialogBannerEntity vipMonthEntity;

    /**
     * The list goes to BannerAdapter, which holds the data the banner pages are built from.
     */
    public DialogBannerImageAdapter(List<DialogBannerEntity> mDatas) {
        super(mDatas);
        this.mdatas = mdatas;
    }


    /**
     * Maps a position and type string to one of the cached prices. Position 0 branches on type:
     * "0" gives browseMoney, "1" gives changeWxMoney, and "2" to "5" all give liveMoney. Position
     * 1 gives vipYearMoney whatever the type is. Example: getSelectMoney(0, "1") returns
     * changeWxMoney, while getSelectMoney(3, "0") changes nothing and returns the previous money.
     * type must be non-null when position is 0.
     */
    public String getSelectMoney(int position, String type) {
        if (position == 0) {
            if (type.equals("0")) {
                money = browseMoney;
            } else if (type.equals("1")) {
                money = changeWxMoney;
            } else if (type.equals("2")) {
                money = liveMoney;
            } else if (type.equals("3")) {
                money = liveMoney;
            } else if (type.equals("4")) {
                money = liveMoney;
            } else if (type.equals("5")) {
                money = liveMoney;
            }
        } else if (position == 1) {
            // type is not consulted for position 1.
            money = vipYearMoney;
        }
        return money;
    }

    /**
     * The position argument is not used.
     */
    public DialogBannerEntity getSelectDialogBannerEntity(int position) {
        return dialogBannerEntity;
    }

    /**
     * Same branching as getSelectMoney, applied to the id fields: for example, (0, "2") gives
     * liveId and (1, anything) gives vipYearId. Any other input returns the previous goodId
     * unchanged.
     */
    public String getGoodId(int position, String type) {
        if (position == 0) {
            if (type.equals("0")) {
                goodId = browseId;
            } else if (type.equals("1")) {
                goodId = changeWxId;
            } else if (type.equals("2")) {
                goodId = liveId;
            } else if (type.equals("3")) {
                goodId = liveId;
            } else if (type.equals("4")) {
                goodId = liveId;
            } else if (type.equals("5")) {
                goodId = liveId;
            }
        } else if (position == 1) {
            goodId = vipYearId;
        }
        return goodId;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every card inflates the same item layout, which holds all three option groups;
        // onBindView shows only one of them.
        return new ViewHolder(BannerUtils.getView(parent, R.layout.dialog_purchase_currency_banner_item));
    }

    /**
     * Runs once per page the banner binds. It sets the image and name, then branches on the entity
     * type. The branch fills the per-type price and id fields with the preselected option, shows
     * the matching layout, and sets the header gradient. Finally it attaches click listeners to
     * buyCoin5 through buyCoin9, capturing this holder and data; those views sit only in the
     * four-option and three-option groups.
     */
    @Override
    public void onBindView(ViewHolder holder, DialogBannerEntity data, int position, int size) {
        // getImageUrl is passed straight to setImageResource, so it must return a drawable
        // resource id.
        holder.imageView.setImageResource(data.getImageUrl());
        holder.banner_text_tv.setText(data.getName());
        // Type "0" preselects the first currency pair, matching the option that showTowLayout
        // highlights in buyCoin2.
        if (data.getType().equals("0")) {
            if (data.isAuthentication()) {
                liveMoney = data.getCertifiedCurrency();
                liveId = data.getCertifiedCurrencyGoodId();
            } else {
                liveMoney = data.getNotCertifiedCurrency();
                liveId = data.getNotCertifiedCurrencyGoodId();
            }
            liveEntity = data;
            showTowLayout(holder, data);
            holder.top_bg_ll.setBackgroundResource(R.drawable.bt_shape_ff795a_ff4e53);
        } else if (data.getType().equals("1")) {
            if (data.isAuthentication()) {
                browseMoney = data.getCertifiedCurrency2();
                browseId = data.getCertifiedCurrency2GoodId();
            } else {
                browseMoney = data.getNotCertifiedCurrency2();
                browseId = data.getNotCertifiedCurrency2GoodId();
            }
            browseEntity = data;
            showFourLayout(holder, data);
            holder.top_bg_ll.setBackgroundResource(R.drawable.bt_shape_66beed_2d89e1);
        } else if (data.getType().equals("2")) {
            if (data.isAuthentication()) {
                changeWxMoney = data.getCertifiedCurrency2();
                changeWxId = data.getCertifiedCurrency2GoodId();
            } else {
                changeWxMoney = data.getNotCertifiedCurrency2();
                changeWxId = data.getNotCertifiedCurrency2GoodId();
            }
            changeWxEntity = data;
            showFourLayout(holder, data);
            holder.top_bg_ll.setBackgroundResource(R.drawable.bt_shape_6ee182_26c57c);
        } else if (data.getType().equals("3")) {
            if (data.isAuthentication()) {
                vipYearMoney = data.getCertifiedCurrency();
                vipYearId = data.getCertifiedCurrencyGoodId();
            } else {
                vipYearMoney = data.getNotCertifiedCurrency();
                vipYearId = data.getNotCertifiedCurrencyGoodId();
            }
            vipYearEntity = data;
            showTowLayout(holder, data);
            holder.top_bg_ll.setBackgroundResource(R.drawable.bt_shape_ff8067_f65073);
        } else {
            if (data.isAuthentication()) {
                vipMonthMoney = data.getCertifiedCurrency3();
                vipMonthId = data.getCertifiedCurrency3GoodId();
            } else {
                vipMonthMoney = data.getNotCertifiedCurrency3();
                vipMonthId = data.getNotCertifiedCurrency3GoodId();
            }
            vipMonthEntity = data;
            showThreeLayout(holder, data);
            holder.top_bg_ll.setBackgroundResource(R.drawable.bt_shape_00f5c4_00c1b0);
        }
        // Switches selection from buyCoin6 to buyCoin5 in the four-option layout. It stores the
        // first currency pair for the card's type.
        holder.buyCoin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags "0"/"1" mark unselected/selected and are set by showFourLayout. The click
                // acts only when buyCoin6 is the selected one, so a second tap on an already
                // selected buyCoin5 does nothing. A null tag would throw here.
                if (holder.buyCoin5.getTag().equals("0") && holder.buyCoin6.getTag().equals("1")) {
                    holder.buyCoin5.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
                    if (data.isAuthentication()) {
                        holder.buyCoin5.setIsAuthenticationTv("已认证");
                        holder.buyCoin5.setMoneyTv(data.getCertifiedCurrency());
                        // Type "1" writes the browse fields. Any other type writes changeWx; in
                        // this layout the only other type is "2".
                        if (data.getType().equals("1")) {
                            browseMoney = data.getCertifiedCurrency();
                            browseEntity = data;
                            browseId = data.getCertifiedCurrencyGoodId();
                        } else {
                            changeWxMoney = data.getCertifiedCurrency();
                            changeWxEntity = data;
                            changeWxId = data.getCertifiedCurrencyGoodId();
                        }
                    } else {
                        holder.buyCoin5.setIsAuthenticationTv("未认证");
                        holder.buyCoin5.setMoneyTv(data.getNotCertifiedCurrency());
                        if (data.getType().equals("1")) {
                            browseMoney = data.getNotCertifiedCurrency();
                            browseEntity = data;
                            browseId = data.getNotCertifiedCurrencyGoodId();
                        } else {
                            changeWxMoney = data.getNotCertifiedCurrency();
                            changeWxEntity = data;
                            changeWxId = data.getNotCertifiedCurrencyGoodId();
                        }
                    }
                    holder.buyCoin5.setTextColor(R.color.color_FF5436);
                    // The deselected option gets a transparent background and an empty status
                    // label, but keeps its price text for the same certification state.
                    holder.buyCoin6.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
                    holder.buyCoin6.setIsAuthenticationTv("");
                    if (data.isAuthentication()) {
                        holder.buyCoin6.setMoneyTv(data.getCertifiedCurrency2());
                    } else {
                        holder.buyCoin6.setMoneyTv(data.getNotCertifiedCurrency2());
                    }
                    holder.buyCoin6.setTextColor(R.color.color_333);
                    // Swapping the tags enables the opposite listener, so the two views toggle
                    // back and forth.
                    holder.buyCoin5.setTag("1");
                    holder.buyCoin6.setTag("0");
                }
            }
        });
        // Mirror of the buyCoin5 listener. It reselects buyCoin6 and stores the second currency
        // pair into the browse or changeWx fields.
        holder.buyCoin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when buyCoin5 is currently selected, which is the state left by a
                // buyCoin5 click.
                if (holder.buyCoin5.getTag().equals("1") && holder.buyCoin6.getTag().equals("0")) {
                    holder.buyCoin5.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
                    holder.buyCoin5.setIsAuthenticationTv("");
                    if (data.isAuthentication()) {
                        holder.buyCoin5.setMoneyTv(data.getCertifiedCurrency());
                    } else {
                        holder.buyCoin5.setMoneyTv(data.getNotCertifiedCurrency());
                    }
                    holder.buyCoin5.setTextColor(R.color.color_333);
                    holder.buyCoin6.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
                    if (data.isAuthentication()) {
                        holder.buyCoin6.setIsAuthenticationTv("已认证");
                        holder.buyCoin6.setMoneyTv(data.getCertifiedCurrency2());
                        if (data.getType().equals("1")) {
                            browseMoney = data.getCertifiedCurrency2();
                            browseEntity = data;
                            browseId = data.getCertifiedCurrency2GoodId();
                        } else {
                            changeWxMoney = data.getCertifiedCurrency2();
                            changeWxEntity = data;
                            changeWxId = data.getCertifiedCurrency2GoodId();
                        }
                    } else {
                        holder.buyCoin6.setIsAuthenticationTv("未认证");
                        holder.buyCoin6.setMoneyTv(data.getNotCertifiedCurrency2());
                        if (data.getType().equals("1")) {
                            browseMoney = data.getNotCertifiedCurrency2();
                            browseEntity = data;
                            browseId = data.getNotCertifiedCurrency2GoodId();
                        } else {
                            changeWxMoney = data.getNotCertifiedCurrency2();
                            changeWxEntity = data;
                            changeWxId = data.getNotCertifiedCurrency2GoodId();
                        }
                    }
                    holder.buyCoin6.setTextColor(R.color.color_FF5436);
                    holder.buyCoin5.setTag("0");
                    holder.buyCoin6.setTag("1");
                }
            }
        });
        // First of the three-option selectors. Selecting buyCoin7 stores the first currency pair
        // in the vipMonth fields and redraws buyCoin8 and buyCoin9 as unselected.
        holder.buyCoin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only buyCoin7's own tag is checked, unlike the two-way toggle. It works because
                // each of the three listeners resets all three tags, so exactly one option is "1"
                // after showThreeLayout or any click.
                if (holder.buyCoin7.getTag().equals("0")) {
                    holder.buyCoin7.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
                    if (data.isAuthentication()) {
                        holder.buyCoin7.setIsAuthenticationTv("已认证");
                        holder.buyCoin7.setMoneyTv(data.getCertifiedCurrency());
                        vipMonthMoney = data.getCertifiedCurrency();
                        vipMonthEntity = data;
                        vipMonthId = data.getCertifiedCurrencyGoodId();
                    } else {
                        holder.buyCoin7.setIsAuthenticationTv("未认证");
                        holder.buyCoin7.setMoneyTv(data.getNotCertifiedCurrency());
                        vipMonthMoney = data.getNotCertifiedCurrency();
                        vipMonthEntity = data;
                        vipMonthId = data.getNotCertifiedCurrencyGoodId();
                    }
                    holder.buyCoin7.setTextColor(R.color.color_FF5436);
                    // Unselected options in this group use color_9B999A text, while the
                    // four-option group uses color_333.
                    holder.buyCoin8.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
                    holder.buyCoin8.setIsAuthenticationTv("");
                    if (data.isAuthentication()) {
                        holder.buyCoin8.setMoneyTv(data.getCertifiedCurrency2());
                    } else {
                        holder.buyCoin8.setMoneyTv(data.getNotCertifiedCurrency2());
                    }
                    holder.buyCoin8.setTextColor(R.color.color_9B999A);
                    holder.buyCoin9.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
                    holder.buyCoin9.setIsAuthenticationTv("");
                    if (data.isAuthentication()) {
                        holder.buyCoin9.setMoneyTv(data.getCertifiedCurrency3());
                    } else {
                        holder.buyCoin9.setMoneyTv(data.getNotCertifiedCurrency3());
                    }
                    holder.buyCoin9.setTextColor(R.color.color_9B999A);
                    // Marks this option as selected and the other two as unselected, keeping
                    // exactly one "1".
                    holder.buyCoin7.setTag("1");
                    holder.buyCoin8.setTag("0");
                    holder.buyCoin9.setTag("0");
                }
            }
        });

        // Selects buyCoin8. The vipMonth fields take the second currency pair, and buyCoin7 and
        // buyCoin9 are redrawn unselected with their own price variants.
        holder.buyCoin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.buyCoin8.getTag().equals("0")) {
                    holder.buyCoin7.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
                    holder.buyCoin7.setIsAuthenticationTv("");
                    if (data.isAuthentication()) {
                        holder.buyCoin7.setMoneyTv(data.getCertifiedCurrency());
                    } else {
                        holder.buyCoin7.setMoneyTv(data.getNotCertifiedCurrency());
                    }
                    holder.buyCoin7.setTextColor(R.color.color_9B999A);
                    holder.buyCoin8.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
                    if (data.isAuthentication()) {
                        holder.buyCoin8.setIsAuthenticationTv("已认证");
                        holder.buyCoin8.setMoneyTv(data.getCertifiedCurrency2());
                        vipMonthMoney = data.getCertifiedCurrency2();
                        vipMonthEntity = data;
                        vipMonthId = data.getCertifiedCurrency2GoodId();
                    } else {
                        holder.buyCoin8.setIsAuthenticationTv("未认证");
                        holder.buyCoin8.setMoneyTv(data.getNotCertifiedCurrency2());
                        vipMonthMoney = data.getNotCertifiedCurrency2();
                        vipMonthEntity = data;
                        vipMonthId = data.getNotCertifiedCurrency2GoodId();
                    }
                    holder.buyCoin8.setTextColor(R.color.color_FF5436);
                    holder.buyCoin9.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
                    holder.buyCoin9.setIsAuthenticationTv("");
                    if (data.isAuthentication()) {
                        holder.buyCoin9.setMoneyTv(data.getCertifiedCurrency3());
                    } else {
                        holder.buyCoin9.setMoneyTv(data.getNotCertifiedCurrency3());
                    }
                    holder.buyCoin9.setTextColor(R.color.color_9B999A);
                    holder.buyCoin7.setTag("0");
                    holder.buyCoin8.setTag("1");
                    holder.buyCoin9.setTag("0");
                }
            }
        });
        // Selects buyCoin9 and stores the third currency pair. This matches the state
        // showThreeLayout starts in, so after a rebind the stored vipMonth values agree with the
        // highlighted option again.
        holder.buyCoin9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.buyCoin9.getTag().equals("0")) {
                    holder.buyCoin7.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
                    holder.buyCoin7.setIsAuthenticationTv("");
                    if (data.isAuthentication()) {
                        holder.buyCoin7.setMoneyTv(data.getCertifiedCurrency());
                    } else {
                        holder.buyCoin7.setMoneyTv(data.getNotCertifiedCurrency());
                    }
                    holder.buyCoin7.setTextColor(R.color.color_9B999A);
                    holder.buyCoin8.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
                    holder.buyCoin8.setIsAuthenticationTv("");
                    if (data.isAuthentication()) {
                        holder.buyCoin8.setMoneyTv(data.getCertifiedCurrency2());
                    } else {
                        holder.buyCoin8.setMoneyTv(data.getNotCertifiedCurrency2());
                    }
                    holder.buyCoin8.setTextColor(R.color.color_9B999A);
                    holder.buyCoin9.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
                    if (data.isAuthentication()) {
                        holder.buyCoin9.setIsAuthenticationTv("已认证");
                        holder.buyCoin9.setMoneyTv(data.getCertifiedCurrency3());
                        vipMonthMoney = data.getCertifiedCurrency3();
                        vipMonthEntity = data;
                        vipMonthId = data.getCertifiedCurrency3GoodId();
                    } else {
                        holder.buyCoin9.setIsAuthenticationTv("未认证");
                        holder.buyCoin9.setMoneyTv(data.getNotCertifiedCurrency3());
                        vipMonthMoney = data.getNotCertifiedCurrency3();
                        vipMonthEntity = data;
                        vipMonthId = data.getNotCertifiedCurrency3GoodId();
                    }
                    holder.buyCoin9.setTextColor(R.color.color_FF5436);
                    holder.buyCoin7.setTag("0");
                    holder.buyCoin8.setTag("0");
                    holder.buyCoin9.setTag("1");
                }
            }
        });
    }


    /**
     * Looks up every view of the shared item layout once per holder; all three option groups exist
     * in each holder and are only shown or hidden per bind.
     */
    public class ViewHolder extends BaseViewHolder {
        public ImageView imageView;
        public TextView banner_text_tv;
        public ConstraintLayout two_cl;
        public LinearLayout four_ll;
        /**
         * These are private, but the outer adapter can still read them because this is an inner
         * class.
         */
        private BuyCoinLayout buyCoin1, buyCoin2, buyCoin3, buyCoin4, buyCoin5, buyCoin6, buyCoin7, buyCoin8, buyCoin9;
        public LinearLayout three_ll, top_bg_ll;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_image);
            banner_text_tv = view.findViewById(R.id.banner_text_tv);
            two_cl = view.findViewById(R.id.two_cl);
            four_ll = view.findViewById(R.id.four_ll);
            buyCoin1 = view.findViewById(R.id.buyCoin1);
            buyCoin2 = view.findViewById(R.id.buyCoin2);
            buyCoin3 = view.findViewById(R.id.buyCoin3);
            buyCoin4 = view.findViewById(R.id.buyCoin4);
            buyCoin5 = view.findViewById(R.id.buyCoin5);
            buyCoin6 = view.findViewById(R.id.buyCoin6);
            buyCoin7 = view.findViewById(R.id.buyCoin7);
            buyCoin8 = view.findViewById(R.id.buyCoin8);
            buyCoin9 = view.findViewById(R.id.buyCoin9);
            three_ll = view.findViewById(R.id.three_ll);
            top_bg_ll = view.findViewById(R.id.top_bg_ll);
        }
    }

    /**
     * Shows only the two-option group. buyCoin2 is highlighted with the price for the user's own
     * certification state, and buyCoin1 shows the other state in grey. The day count shown is the
     * text before the first "元" in the price string: "30元" would give "30". A price with no "元" is
     * shown whole. No tags or listeners are set for these two views.
     */
    private void showTowLayout(ViewHolder holder, DialogBannerEntity data) {
        holder.two_cl.setVisibility(View.VISIBLE);
        holder.four_ll.setVisibility(View.GONE);
        holder.three_ll.setVisibility(View.GONE);
        if (data.isAuthentication()) {
            holder.buyCoin1.setBgColor(R.color.white, R.color.color_9B999A, R.color.white);
            holder.buyCoin1.setIsAuthenticationTv("未认证");
            // split on "元" returns the whole string when the character is absent, so index 0
            // always exists for a non-empty price. A null price would throw.
            holder.buyCoin1.setDaysNumTv(data.getNotCertifiedCurrency().split("元")[0]);
            holder.buyCoin1.setMoneyTv(data.getNotCertifiedCurrency());
            holder.buyCoin1.setTextColor(R.color.color_9B999A);
            holder.buyCoin2.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
            holder.buyCoin2.setIsAuthenticationTv("已认证");
            holder.buyCoin2.setDaysNumTv(data.getCertifiedCurrency().split("元")[0]);
            holder.buyCoin2.setMoneyTv(data.getCertifiedCurrency());
            holder.buyCoin2.setTextColor(R.color.color_FF5436);
        } else {
            holder.buyCoin1.setBgColor(R.color.white, R.color.color_9B999A, R.color.white);
            holder.buyCoin1.setIsAuthenticationTv("已认证");
            holder.buyCoin1.setDaysNumTv(data.getCertifiedCurrency().split("元")[0]);
            holder.buyCoin1.setMoneyTv(data.getCertifiedCurrency());
            holder.buyCoin1.setTextColor(R.color.color_9B999A);
            holder.buyCoin2.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
            holder.buyCoin2.setIsAuthenticationTv("未认证");
            holder.buyCoin2.setDaysNumTv(data.getNotCertifiedCurrency().split("元")[0]);
            holder.buyCoin2.setMoneyTv(data.getNotCertifiedCurrency());
            holder.buyCoin2.setTextColor(R.color.color_FF5436);
        }
    }

    /**
     * Shows only the three-option group. The day count comes from getDays rather than from
     * splitting the price. Prices use the certified or not-certified variants of the first, second
     * and third currency. buyCoin9 starts selected with tag "1", which the buyCoin7 to buyCoin9
     * click listeners depend on.
     */
    private void showThreeLayout(ViewHolder holder, DialogBannerEntity data) {
        holder.two_cl.setVisibility(View.GONE);
        holder.four_ll.setVisibility(View.GONE);
        holder.three_ll.setVisibility(View.VISIBLE);
        if (data.isAuthentication()) {
            holder.buyCoin7.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
            holder.buyCoin7.setIsAuthenticationTv("");
            holder.buyCoin7.setDaysNumTv(data.getDays());
            holder.buyCoin7.setMoneyTv(data.getCertifiedCurrency());
            holder.buyCoin7.setTextColor(R.color.color_9B999A);
            // Resetting the tags on every bind clears any selection a recycled holder kept from an
            // earlier card.
            holder.buyCoin7.setTag("0");
            holder.buyCoin8.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
            holder.buyCoin8.setIsAuthenticationTv("");
            holder.buyCoin8.setDaysNumTv(data.getDays());
            holder.buyCoin8.setMoneyTv(data.getCertifiedCurrency2());
            holder.buyCoin8.setTextColor(R.color.color_9B999A);
            holder.buyCoin8.setTag("0");
            // The third option is preselected, matching the vipMonth fields that onBindView stored
            // from the third currency.
            holder.buyCoin9.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
            holder.buyCoin9.setIsAuthenticationTv("已认证");
            holder.buyCoin9.setDaysNumTv(data.getDays());
            holder.buyCoin9.setMoneyTv(data.getCertifiedCurrency3());
            holder.buyCoin9.setTextColor(R.color.color_FF5436);
            holder.buyCoin9.setTag("1");
        } else {
            holder.buyCoin7.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
            holder.buyCoin7.setIsAuthenticationTv("");
            holder.buyCoin7.setDaysNumTv(data.getDays());
            holder.buyCoin7.setMoneyTv(data.getNotCertifiedCurrency());
            holder.buyCoin7.setTextColor(R.color.color_9B999A);
            holder.buyCoin7.setTag("0");
            holder.buyCoin8.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
            holder.buyCoin8.setIsAuthenticationTv("");
            holder.buyCoin8.setDaysNumTv(data.getDays());
            holder.buyCoin8.setMoneyTv(data.getNotCertifiedCurrency2());
            holder.buyCoin8.setTextColor(R.color.color_9B999A);
            holder.buyCoin8.setTag("0");
            holder.buyCoin9.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
            holder.buyCoin9.setIsAuthenticationTv("未认证");
            holder.buyCoin9.setDaysNumTv(data.getDays());
            holder.buyCoin9.setMoneyTv(data.getNotCertifiedCurrency3());
            holder.buyCoin9.setTextColor(R.color.color_FF5436);
            holder.buyCoin9.setTag("1");
        }
    }

    /**
     * Shows only the four-option group. buyCoin3 and buyCoin4 show the prices for the opposite
     * certification state in grey. buyCoin5 and buyCoin6 show the user's own state's first and
     * second prices, with buyCoin6 selected. Only buyCoin5 and buyCoin6 get tags, and only they
     * have click listeners.
     */
    private void showFourLayout(ViewHolder holder, DialogBannerEntity data) {
        holder.two_cl.setVisibility(View.GONE);
        holder.four_ll.setVisibility(View.VISIBLE);
        holder.three_ll.setVisibility(View.GONE);
        if (data.isAuthentication()) {
            holder.buyCoin3.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
            holder.buyCoin3.setIsAuthenticationTv("");
            // When authenticated, buyCoin3 and buyCoin4 show the not-certified prices; in the else
            // branch they show the certified ones. The two left options always show the other
            // state.
            holder.buyCoin3.setMoneyTv(data.getNotCertifiedCurrency());
            holder.buyCoin3.setDaysNumTv(data.getNotCertifiedCurrency().split("元")[0]);
            holder.buyCoin3.setTextColor(R.color.color_9B999A);
            holder.buyCoin4.setBgColor(R.color.white, R.color.color_9B999A, R.color.white);
            holder.buyCoin4.setIsAuthenticationTv("未认证");
            holder.buyCoin4.setDaysNumTv(data.getNotCertifiedCurrency2().split("元")[0]);
            holder.buyCoin4.setMoneyTv(data.getNotCertifiedCurrency2());
            holder.buyCoin4.setTextColor(R.color.color_9B999A);
            holder.buyCoin5.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
            holder.buyCoin5.setIsAuthenticationTv("");
            holder.buyCoin5.setDaysNumTv(data.getCertifiedCurrency().split("元")[0]);
            holder.buyCoin5.setMoneyTv(data.getCertifiedCurrency());
            holder.buyCoin5.setTextColor(R.color.color_333);
            holder.buyCoin5.setTag("0");
            // buyCoin6 starts selected with tag "1", so the first tap on buyCoin5 passes its
            // listener's guard and switches the selection.
            holder.buyCoin6.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
            holder.buyCoin6.setIsAuthenticationTv("已认证");
            holder.buyCoin6.setDaysNumTv(data.getCertifiedCurrency2().split("元")[0]);
            holder.buyCoin6.setMoneyTv(data.getCertifiedCurrency2());
            holder.buyCoin6.setTextColor(R.color.color_FF5436);
            holder.buyCoin6.setTag("1");
        } else {
            holder.buyCoin3.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
            holder.buyCoin3.setIsAuthenticationTv("");
            holder.buyCoin3.setDaysNumTv(data.getCertifiedCurrency().split("元")[0]);
            holder.buyCoin3.setMoneyTv(data.getCertifiedCurrency());
            holder.buyCoin3.setTextColor(R.color.color_9B999A);
            holder.buyCoin4.setBgColor(R.color.white, R.color.color_9B999A, R.color.white);
            holder.buyCoin4.setIsAuthenticationTv("已认证");
            holder.buyCoin4.setDaysNumTv(data.getCertifiedCurrency2().split("元")[0]);
            holder.buyCoin4.setMoneyTv(data.getCertifiedCurrency2());
            holder.buyCoin4.setTextColor(R.color.color_9B999A);
            holder.buyCoin5.setBgColor(R.color.transparent, R.color.transparent, R.color.transparent);
            holder.buyCoin5.setIsAuthenticationTv("");
            holder.buyCoin5.setDaysNumTv(data.getNotCertifiedCurrency().split("元")[0]);
            holder.buyCoin5.setMoneyTv(data.getNotCertifiedCurrency());
            holder.buyCoin5.setTextColor(R.color.color_333);
            holder.buyCoin5.setTag("0");
            holder.buyCoin6.setBgColor(R.color.white, R.color.color_FF5436, R.color.white);
            holder.buyCoin6.setIsAuthenticationTv("未认证");
            holder.buyCoin6.setDaysNumTv(data.getNotCertifiedCurrency2().split("元")[0]);
            holder.buyCoin6.setMoneyTv(data.getNotCertifiedCurrency2());
            holder.buyCoin6.setTextColor(R.color.color_FF5436);
            holder.buyCoin6.setTag("1");
        }
    }

}
