/*
 * Builds a centered purchase popup whose pager shows up to two price pages, a 30-day page and a
 * 360-day page, taken from the coin map of the given entity. The constructor only stores the
 * entity and noCoinType. onCreate, which the popup runs when it is created, reads both to fill the
 * page list that backs the banner adapter. The buy button reads the banner's current page back
 * through the same adapter to pick the price and goods id. It hands them, with the VIP flag and
 * noCoinType, to SubmitOrderAct and then closes.
 */
package com.draneria.newapp.weight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cfbx.framework.util.DeviceUtils;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.DialogBannerEntity;
import com.draneria.newapp.http.entity.GetCoinMapEntity;
import com.draneria.newapp.view.mainInterface.SubmitOrderAct;
import com.draneria.newapp.view.mainInterface.adapter.DialogBannerImageAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogPurchaseCurrency extends CenterPopupView {

    private ImageView close_iv;
    private Button btn_buy;
    private Banner banner;
    private Context mContext;
    /**
     * Pages in display order: the 30-day page is added before the 360-day page, so a page's index
     * here depends on which coin-map lists are non-empty.
     */
    private List<DialogBannerEntity> imageList = new ArrayList<>();
    private GetCoinMapEntity entity;
    private DialogBannerImageAdapter dialogBannerImageAdapter;
    /**
     * Selects the wording, image and type of the 30-day page; it is compared with equals, so the
     * constructor must not be given null.
     */
    private String noCoinType = "0";

    public CustomDialogPurchaseCurrency(Context mContext, GetCoinMapEntity entity, String noCoinType) {
        super(mContext);
        this.mContext = mContext;
        this.entity = entity;
        this.noCoinType = noCoinType;
    }

    public ConfirmClickListener confirmClickListener;

    public interface ConfirmClickListener {
        void confirmClick(String money, String goodId);
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        banner = findViewById(R.id.banner);
        banner.isAutoLoop(false);

        close_iv = findViewById(R.id.close_iv);
        btn_buy = findViewById(R.id.btn_buy);

        // The 30-day page is only built when the month list is non-empty, and both branches below
        // read indices 0 to 3, so that list needs at least four entries.
        if (entity.getCoin_map().getMonth().size() > 0) {
            DialogBannerEntity monthPage = new DialogBannerEntity();
            // Values "2" to "5" share one image and differ only in the text; a value outside "0"
            // to "5" leaves the image and name unset.
            if (noCoinType.equals("0")) {
                monthPage.setImageUrl(R.drawable.dialog_browse_photos);
                monthPage.setName("30币/30天，不限次数浏览图片");
            } else if (noCoinType.equals("1")) {
                monthPage.setImageUrl(R.drawable.dialog_wx);
                monthPage.setName("30币/30天，不限次数交换微信");
            } else if (noCoinType.equals("2")) {
                monthPage.setImageUrl(R.drawable.dialog_like);
                monthPage.setName("10币/30天，不限次数查看浏览你的人");
            } else if (noCoinType.equals("3")) {
                monthPage.setImageUrl(R.drawable.dialog_like);
                monthPage.setName("10币/30天，不限次数查看喜欢你的人");
            } else if (noCoinType.equals("4")) {
                monthPage.setImageUrl(R.drawable.dialog_like);
                monthPage.setName("每次隐身报名，需要花费10骄莺币");
            } else if (noCoinType.equals("5")) {
                monthPage.setImageUrl(R.drawable.dialog_like);
                monthPage.setName("10币/次，查看隐身报名参加本次活动的人");
            }
            // Each price reads as rmb + "元/" + coin + "币", so rmb 30 and coin 30 give "30元/30币".
            // When is_vip is 0, the entries are read in reverse: 3 and 2 go into the not-certified
            // slots and 1 and 0 into the certified ones. Any other value reads them in list order,
            // 0 to 3.
            if (this.entity.getIs_vip() == 0) {//未认证
                monthPage.setNotCertifiedCurrency(this.entity.getCoin_map().getMonth().get(3).getRmb() + "元/" + this.entity.getCoin_map().getMonth().get(3).getCoin() + "币");
                monthPage.setNotCertifiedCurrencyGoodId(this.entity.getCoin_map().getMonth().get(3).getGoods_id() + "");
                monthPage.setNotCertifiedCurrency2(this.entity.getCoin_map().getMonth().get(2).getRmb() + "元/" + this.entity.getCoin_map().getMonth().get(2).getCoin() + "币");
                monthPage.setNotCertifiedCurrency2GoodId(this.entity.getCoin_map().getMonth().get(2).getGoods_id() + "");

                monthPage.setCertifiedCurrency(this.entity.getCoin_map().getMonth().get(1).getRmb() + "元/" + this.entity.getCoin_map().getMonth().get(1).getCoin() + "币");
                monthPage.setCertifiedCurrencyGoodId(this.entity.getCoin_map().getMonth().get(1).getGoods_id() + "");
                monthPage.setCertifiedCurrency2(this.entity.getCoin_map().getMonth().get(0).getRmb() + "元/" + this.entity.getCoin_map().getMonth().get(0).getCoin() + "币");
                monthPage.setCertifiedCurrency2GoodId(this.entity.getCoin_map().getMonth().get(0).getGoods_id() + "");
            } else {//已认证
                monthPage.setNotCertifiedCurrency(this.entity.getCoin_map().getMonth().get(0).getRmb() + "元/" + this.entity.getCoin_map().getMonth().get(0).getCoin() + "币");
                monthPage.setNotCertifiedCurrencyGoodId(this.entity.getCoin_map().getMonth().get(0).getGoods_id() + "");
                monthPage.setNotCertifiedCurrency2(this.entity.getCoin_map().getMonth().get(1).getRmb() + "元/" + this.entity.getCoin_map().getMonth().get(1).getCoin() + "币");
                monthPage.setNotCertifiedCurrency2GoodId(this.entity.getCoin_map().getMonth().get(1).getGoods_id() + "");

                monthPage.setCertifiedCurrency(this.entity.getCoin_map().getMonth().get(2).getRmb() + "元/" + this.entity.getCoin_map().getMonth().get(2).getCoin() + "币");
                monthPage.setCertifiedCurrencyGoodId(this.entity.getCoin_map().getMonth().get(2).getGoods_id() + "");
                monthPage.setCertifiedCurrency2(this.entity.getCoin_map().getMonth().get(3).getRmb() + "元/" + this.entity.getCoin_map().getMonth().get(3).getCoin() + "币");
                monthPage.setCertifiedCurrency2GoodId(this.entity.getCoin_map().getMonth().get(3).getGoods_id() + "");
            }

            // Maps noCoinType to the page type: "0" gives "1", "1" gives "2", and "2" to "5" all
            // give "0"; other values leave the type unset.
            if (noCoinType.equals("0")) {
                monthPage.setType("1");
            } else if (noCoinType.equals("1")) {
                monthPage.setType("2");
            } else if (noCoinType.equals("2")) {
                monthPage.setType("0");
            } else if (noCoinType.equals("3")) {
                monthPage.setType("0");
            } else if (noCoinType.equals("4")) {
                monthPage.setType("0");
            }  else if (noCoinType.equals("5")) {
                monthPage.setType("0");
            }
            // Authentication is set only when is_vip is exactly 1.
            monthPage.setAuthentication(this.entity.getIs_vip() == 1);
            monthPage.setDays("30");
            imageList.add(monthPage);
        }

        // The 360-day page is built only when the year list is non-empty and reads indices 0 and
        // 1, so it needs at least two entries; with is_vip 0 they are swapped the same way as the
        // month prices. Unlike the 30-day page, its image, name and type "3" do not depend on
        // noCoinType.
        if (this.entity.getCoin_map().getYear().size() > 0) {
            DialogBannerEntity yearPage = new DialogBannerEntity();
            yearPage.setImageUrl(R.drawable.dialog_vip);
            yearPage.setName("一次性购买720币，赠送红娘牵线或线下活动");
            if (this.entity.getIs_vip() == 0) {//未认证
                yearPage.setNotCertifiedCurrency(this.entity.getCoin_map().getYear().get(1).getRmb() + "元/" + this.entity.getCoin_map().getYear().get(1).getCoin() + "币");
                yearPage.setNotCertifiedCurrencyGoodId(this.entity.getCoin_map().getYear().get(1).getGoods_id() + "");

                yearPage.setCertifiedCurrency(this.entity.getCoin_map().getYear().get(0).getRmb() + "元/" + this.entity.getCoin_map().getYear().get(0).getCoin() + "币");
                yearPage.setCertifiedCurrencyGoodId(this.entity.getCoin_map().getYear().get(0).getGoods_id() + "");
            } else {//已认证
                yearPage.setNotCertifiedCurrency(this.entity.getCoin_map().getYear().get(0).getRmb() + "元/" + this.entity.getCoin_map().getYear().get(0).getCoin() + "币");
                yearPage.setNotCertifiedCurrencyGoodId(this.entity.getCoin_map().getYear().get(0).getGoods_id() + "");

                yearPage.setCertifiedCurrency(this.entity.getCoin_map().getYear().get(1).getRmb() + "元/" + this.entity.getCoin_map().getYear().get(1).getCoin() + "币");
                yearPage.setCertifiedCurrencyGoodId(this.entity.getCoin_map().getYear().get(1).getGoods_id() + "");
            }
            yearPage.setType("3");
            yearPage.setAuthentication(this.entity.getIs_vip() == 1);
            yearPage.setDays("360");
            imageList.add(yearPage);
        }
        // The adapter keeps the page list and is later asked, by page index and noCoinType, for
        // the selected price and goods id.
        dialogBannerImageAdapter = new DialogBannerImageAdapter(imageList);
        banner.setAdapter(dialogBannerImageAdapter);

        // Indicator dots are 10 dp wide with 10 dp spacing, converted to pixels for the current
        // screen density.
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setIndicatorSelectedColorRes(R.color.color_555555);
        banner.setIndicatorNormalColorRes(R.color.color_FF5436);
        banner.setIndicatorSpace(DeviceUtils.dip2px(mContext, 10));
        banner.setIndicatorWidth(DeviceUtils.dip2px(mContext, 10), DeviceUtils.dip2px(mContext, 10));

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The banner's current item minus one is used as the page index for the adapter and is
        // also sent as "position". Indices follow imageList, so with both pages present 0 is the
        // 30-day page and 1 the 360-day page; if the month list is empty, the 360-day page is 0.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("money", dialogBannerImageAdapter.getSelectMoney(banner.getCurrentItem() - 1, noCoinType));
                bundle.putString("goodId", dialogBannerImageAdapter.getGoodId(banner.getCurrentItem() - 1, noCoinType));
                // Every extra is a string; isVip and position are converted with + "", so position
                // 1 is sent as "1".
                bundle.putString("isVip", entity.getIs_vip() + "");
                bundle.putString("position", (banner.getCurrentItem() - 1) + "");
                bundle.putString("noCoinType", noCoinType);
                Intent intent = new Intent(mContext, SubmitOrderAct.class);
                intent.putExtras(bundle);
                // The popup dismisses itself right after starting the order screen, so one buy tap
                // opens that screen once and closes the dialog.
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated as the popup's content; the ids looked up in onCreate (banner, close_iv,
        // btn_buy) must exist in it.
        return R.layout.dialog_purchase_currency;
    }
}
