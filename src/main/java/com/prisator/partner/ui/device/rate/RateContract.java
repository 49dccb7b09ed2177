/*
 * Pairs a presenter that starts the rate-screen requests with a view that receives their results.
 * loadMerchantPackage feeds showMerchantPackage, modifyFeeRate feeds showFeeRateResult,
 * modifyTerminalFeeRate feeds showModifyResult and loadProfitRules feeds showProfitRules.
 */
package com.prisator.partner.ui.device.rate;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface RateContract {
    interface Presenter extends BasePresenter{


        void loadMerchantPackage();
        void modifyFeeRate(String merNo,String rate);
        void modifyTerminalFeeRate(String physn,String rate, String physnType);
        void loadProfitRules();
    }

    interface View2 extends BaseView<RateContract.Presenter>{
        void showMerchantPackage(MerRegGetPackageBean list);
        void showFeeRateResult(BResponse bResponse);
        void showModifyResult(BResponse message);
        void showProfitRules(MyProfitRuleListBean data);
    }
}
