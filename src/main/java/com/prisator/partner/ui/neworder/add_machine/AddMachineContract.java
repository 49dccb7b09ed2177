/*
 * Declares the two sides of the add-machine screen. The presenter sends requests to query a
 * device, bind it to a merchant, and expand a short URL. The view receives each result, plus a
 * failure signal for the device query.
 */
package com.prisator.partner.ui.neworder.add_machine;

import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.BindMachineQueryBean;
import com.prisator.partner.bean.MerRegBindMachineBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface AddMachineContract {
    interface Presenter extends BasePresenter {

        /**
         * An empty or null verifyCode is allowed; the presenter then leaves the md5 field out of
         * the request.
         */
        void queryBindMachine(String deviceNumber, String verifyCode);

        /**
         * Province must not be null, but city and area may be; missing ones are sent as empty code
         * and name strings.
         */
        void bindMerchantMachine(String f42id,
                                 String customerId,
                                 String deviceNumber,
                                 String customerName,
                                 String payMethod,
                                 String verifyCode,
                                 AreaBean.RowsBean province,
                                 AreaBean.RowsBean city,
                                 AreaBean.RowsBean area,
                                 String address,
                                 String method,
                                 String machineExpense);

        void expandShortUrl(String url);
    }

    interface View2 extends BaseView<Presenter> {

        void showBindMachineQuery(BindMachineQueryBean data);

        void showBindResult(MerRegBindMachineBean data);

        void showShortUrl(BResponse shortUrl);

        /**
         * Raised only when the device query fails, after the failure message has been toasted.
         */
        void onQueryError();
    }
}
