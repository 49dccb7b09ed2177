/*
 * Declares the view and presenter contract for the lease order screen. LeaseActivity implements
 * LeaseView and drives a LeasePresenter through the submit and query calls, receiving results on
 * the two view callbacks.
 */
package com.prisator.partner.ui.neworder.lease;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.MerRegLease1Bean;
import com.prisator.partner.bean.MerRegLeaseQueryBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import org.json.JSONArray;

public interface LeaseContract {
    interface LeaseView extends BaseView<LeasePresenter> {

        /**
         * LeaseActivity reacts by opening the success screen and finishing itself.
         */
        void onSubmitSuccess(MerRegLease1Bean bean);

        /**
         * LeaseActivity reacts by filling all four tabs from the loaded order.
         */
        void onQueryLoaded(MerRegLeaseQueryBean bean);
    }

    interface LeasePresenter extends BasePresenter {

        /**
         * Both submit variants share these twenty-four parameters; only the extended variant adds
         * withdrawPackageId and extraRemark. LeaseActivity passes "1" or "2" as lessorTypeCode and
         * picks this basic variant whenever version is not "2".
         */
        void submitLeaseBasic(String autoId, String clerkId, String lessorTypeCode, String lessorCompanyName, String lessorCertNo,
                              String lessorName, String certName, String certNo, String certExpireDate,
                              AreaBean.RowsBean province, AreaBean.RowsBean city, AreaBean.RowsBean area,
                              String detailAddress, String merchantName, String accountNo, String mobile,
                              BankBean.RowsBean bankInfo, String merchantRowId, JSONArray picArray,
                              String contractNo, String contractStartDate, String contractEndDate, String depositAmount,
                              String serviceFeeId);

        void submitLeaseExtended(String autoId, String clerkId, String lessorTypeCode, String lessorCompanyName, String lessorCertNo,
                                 String lessorName, String certName, String certNo, String certExpireDate,
                                 AreaBean.RowsBean province, AreaBean.RowsBean city, AreaBean.RowsBean area,
                                 String detailAddress, String merchantName, String accountNo, String mobile,
                                 BankBean.RowsBean bankInfo, String merchantRowId, JSONArray picArray,
                                 String contractNo, String contractStartDate, String contractEndDate, String depositAmount,
                                 String serviceFeeId, String withdrawPackageId, String extraRemark);

        /**
         * LeaseActivity calls this with the autoId from its intent when an existing order is
         * reopened.
         */
        void queryLease(String autoId);
    }
}
