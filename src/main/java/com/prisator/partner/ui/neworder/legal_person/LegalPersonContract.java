/*
 * Declares the presenter and view contract for registering a merchant by business license. There
 * are two parallel chains of steps: a licence chain (basic info, pictures, bank info) and a
 * filiale chain (basic info, pictures, account info). Each presenter method sends one step. The
 * view has one callback per kind of step, so both chains report through the same three save
 * callbacks, plus showLicenseInfo for a loaded record.
 */
package com.prisator.partner.ui.neworder.legal_person;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.bean.MerRegLicenseBean;
import com.prisator.partner.bean.MerRegLicenseQueryBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import org.json.JSONArray;

public interface LegalPersonContract
{

    interface Presenter extends BasePresenter
    {
        void queryLicense(String autoId);

        /**
         * Basic-info step of the licence chain. LegalPersonPresenter sends it to merRegLicense1
         * and requires province and mcc to be non-null.
         */
        void submitLicenseInfo(
                String autoId,
                String bussnName,
                String bussno,
                AreaBean.RowsBean province,
                AreaBean.RowsBean city,
                AreaBean.RowsBean area,
                String name,
                String idno,
                RowsBean mcc,
                String address,
                String idcardEnd,
                String certType,
                JSONArray attach,
                String fee_1,
                String fee_2,
                String fee_3,
                String fee_4,
                String rentFeePackId,
                String clerkId);

        /**
         * Basic-info step of the filiale chain. It takes the same inputs as submitLicenseInfo, but
         * uses serviceFeeId, fee6 and fee7 in place of the fee pack id.
         */
        void submitFilialeLicenseInfo(
                String autoId,
                String bussnName,
                String bussno,
                AreaBean.RowsBean province,
                AreaBean.RowsBean city,
                AreaBean.RowsBean area,
                String name,
                String idno,
                RowsBean mcc,
                String address,
                String idcardEnd,
                String certType,
                JSONArray jsonArray,
                String fee1,
                String fee2,
                String fee3,
                String fee4,
                String serviceFeeId,
                String fee6,
                String fee7,
                String clerkId);

        /**
         * Picture step of the filiale chain; it reports through showPicturesSaved, like
         * submitLicensePictures.
         */
        void submitFilialePictures(
                String autoId,
                JSONArray jsonArray);

        /**
         * Bank step of the licence chain; bank must be non-null because its getters are read
         * directly.
         */
        void submitBankInfo(
                String autoId,
                JSONArray jsonArray,
                String type,
                String bankcard,
                BankBean.RowsBean bank,
                String phone);

        /**
         * Final account step of the filiale chain; it shares showAccountSaved with submitBankInfo.
         */
        void submitAccountInfo(
                String autoId,
                JSONArray jsonArray,
                String accountType,
                String accountName,
                String accountNo,
                BankBean.RowsBean bank,
                String mobile);

        void submitLicensePictures(
                String autoId,
                JSONArray attach);

    }

    interface View2 extends BaseView<Presenter>
    {
        void showLicenseInfo(MerRegLicenseQueryBean merRegLicenseQueryBean);

        void showBasicInfoSaved(MerRegLicenseBean merRegLicenseBean);

        void showPicturesSaved(MerRegLicenseBean merRegLicenseBean);

        void showAccountSaved(MerRegLicenseBean merRegLicenseBean);


    }
}
