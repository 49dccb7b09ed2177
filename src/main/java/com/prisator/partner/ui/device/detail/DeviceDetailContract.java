/*
 * Declares both sides of the device detail screen's presenter and view pair: the requests the
 * screen can make about a device, keyed by its serial number, and the callbacks through which
 * results and errors come back. Each presenter request has matching view callbacks, so
 * loadPackageWithCodes, for example, ends in showPackageWithCodes with the same codes.
 */
package com.prisator.partner.ui.device.detail;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BackMachineQueryBean;
import com.prisator.partner.bean.MerRegGetPackageBean;
import com.prisator.partner.bean.QueryNowFeeRateRpcBean;
import com.prisator.partner.bean.SnMerchantReqBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface DeviceDetailContract {
    /**
     * 查询设备信息
     */
    interface Presenter extends BasePresenter {

        void loadPackage();

        void querySnMerchant(String sn);

        void queryNowFeeRate(String physn, String deviceInfo);

        /**
         * The codes are not sent anywhere; they are handed back unchanged with the package result.
         */
        void loadPackageWithCodes(String[] codes);

        void queryBackMachine(String physn);

        void checkRateFixable(String physn, String code);

        void returnMachine(String physn);
    }

    /**
     * Through BaseView the view is typed to this contract's Presenter.
     */
    interface View2 extends BaseView<DeviceDetailContract.Presenter> {

        void showPackage(MerRegGetPackageBean bean);

        void showRateInfo(QueryNowFeeRateRpcBean data);

        /**
         * In the presenter, both querySnMerchant and checkRateFixable deliver their results here.
         */
        void showSnMerchant(SnMerchantReqBean data);

        /**
         * Used for failures of the current fee rate query, both remote errors and unaccepted
         * return codes.
         */
        void showError(String message);

        void showPackageWithCodes(MerRegGetPackageBean bean, String[] codes);

        void showBackMachineQuery(BackMachineQueryBean data);

        void showBackMachineResult(BResponse data);

        /**
         * Called only when checkRateFixable fails, kept apart from showError so the screen can
         * react to that check on its own.
         */
        void showCheckError(String message);
    }
}
