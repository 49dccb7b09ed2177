/*
 * Declares the presenter and view roles for the small/micro merchant application screen. The view
 * asks the presenter to load an existing application or to submit one, and the presenter answers
 * through showLeaseInfo or showSubmitSuccess.
 */
package com.prisator.partner.ui.neworder.small_micro;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.MerRegLeaseQueryBean;
import com.prisator.partner.bean.MerRegMicroBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import org.json.JSONArray;

public interface SMNeworderContract {
    interface Presenter extends BasePresenter {

        /**
         * Fetches an existing application by its id; the result comes back through
         * View2.showLeaseInfo.
         */
        void loadDetail(String id);

        /**
         * Older submit form: the pictures arrive as one JSON string, with no application id,
         * withdrawal fee or extra fee, and clerkBean carries the clerk id as text.
         */
        void submitSmallMicro(String rate, AreaBean.RowsBean province, AreaBean.RowsBean city, AreaBean.RowsBean district,
                              String certName, String withdrawPackageId, RowsBean cardInfo, String salesId, String auditInfo,
                              String accessory, String feeRateSetting, String topFee, String cardRate, String creditRate,
                              String serviceFeeId, String accountNo, BankBean.RowsBean bank, String mobile, String clerkBean);

        /**
         * Current submit form: takes the application id and the pictures as a JSON array of
         * picType, picPath and picDesc objects, plus the withdrawal and extra fees.
         */
        void submitSmallMicroWithPics(String autoId, String rate, AreaBean.RowsBean province, AreaBean.RowsBean city,
                                      AreaBean.RowsBean district, String name, String pkgId, RowsBean cardInfo, String salesId,
                                      String auditInfo, JSONArray pics, String feeRateSetting, String topFee, String cardRate,
                                      String creditRate, String serviceFeeId, String withdrawFee, String extraFee,
                                      String accountNo, BankBean.RowsBean bank, String mobile, String clerkBean);
    }

    interface View2 extends BaseView<Presenter> {

        /**
         * Receives a loaded application to spread across the three forms.
         */
        void showLeaseInfo(MerRegLeaseQueryBean merRegLeaseQueryBean);

        /**
         * Called after a successful submit.
         */
        void showSubmitSuccess(MerRegMicroBean merRegMicroBean);
    }
}
