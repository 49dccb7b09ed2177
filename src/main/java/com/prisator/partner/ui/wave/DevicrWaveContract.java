package com.prisator.partner.ui.wave;

import com.prisator.partner.bean.ListPhysnRpcBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Contract between the device transfer entry screen and its presenter.
 */
public interface DevicrWaveContract {

    interface View extends BaseView<Presenter> {

        /**
         * Called only on success. The rows may be null or empty.
         */
        void onDevicesLoaded(ListPhysnRpcBean bean);
    }

    /**
     * Failures do not reach the view; the presenter toasts them itself.
     */
    interface Presenter extends BasePresenter {

        /**
         * The signed-in user's own devices from startPhysn to endPhysn with the given bind status
         * ("1" bound, "2" unbound).
         */
        void queryDevices(String startPhysn, String endPhysn, String bindStatus);
    }
}
