/*
 * Pairs the view and presenter interfaces of the POS merchant detail screen. The presenter sends
 * four requests and hands each reply to a show method on the view, and BaseView ties the view to
 * this presenter type.
 */
package com.prisator.partner.ui.merchant.pos.detail;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BusinessDetail3Bean;
import com.prisator.partner.bean.QueryNowFeeRateRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface PosMerchantDetailContract {
    interface PosMerchantDetailView  extends BaseView<PosMerchantDetailPresenter>{
        void showBusinessDetail(BusinessDetail3Bean businessDetail2Bean);
        void showChangePhysn(BResponse bResponse);
        void showShortUrl(BResponse bResponse);
        void showNowFeeRate(QueryNowFeeRateRpcBean rpcBean);
    }

    interface  PosMerchantDetailPresenter extends BasePresenter{
        /**
         * cid and mno are sent together to look up a single merchant.
         */
        void queryBusinessDetail(String cid, String mno);
        void changePhysn(String orgPhysn, String newPhysn, String md5);
        void expandShortUrl(String shortUrl);
        void queryNowFeeRate(String mno);
    }
}
