/*
 * Contract for the new-order screen. The presenter loads the profit rules and one level of the MCC
 * catalogue. The view receives each result.
 */
package com.prisator.partner.ui.neworder;

import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.MerRegGetMCCBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface NewOrderContract {
    interface Presenter extends BasePresenter {
        void loadProfitRules();

        /**
         * An empty categoryId asks for the top level. A non-empty categoryId asks for the children
         * of that entry.
         */
        void loadMcc(String nextLevel, String categoryId);

    }

    interface View2 extends BaseView<Presenter> {
        void onProfitRulesLoaded(FenlunBean bean);

        /**
         * Hands back the nextLevel and categoryId of the request, unchanged, so the view can tell
         * a top-level response from a child response.
         */
        void onMccLoaded(MerRegGetMCCBean bean, String nextLevel, String categoryId);

    }
}
