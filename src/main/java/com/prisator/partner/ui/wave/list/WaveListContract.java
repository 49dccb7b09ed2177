/*
 * The contract between the wave list screen and its presenter: the view asks the presenter to look
 * up a merchant by serial or to transfer serials, and the presenter answers through onSnQueried or
 * onResult.
 */
package com.prisator.partner.ui.wave.list;

import com.prisator.partner.bean.BResponse;
import com.prisator.partner.bean.SnMerchantReqBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import org.json.JSONArray;

public interface WaveListContract {
    interface Presenter extends BasePresenter{


        /**
         * type is not sent anywhere; it comes back unchanged in onSnQueried so the view knows
         * which action to continue.
         */
        void querySn(String physn,String type);

        void transfer(JSONArray physns, String merchno);

    }

    interface View2 extends BaseView<WaveListContract.Presenter>{

        void onResult(BResponse response);

        void onSnQueried(SnMerchantReqBean rsp,String type);
    }
}
