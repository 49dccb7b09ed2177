/*
 * Pairs a view and a presenter for the add-package screen: each presenter load method has a view
 * callback that receives its parsed response, and parseJsonToMap turns the JSON tables in those
 * responses into key-to-text maps.
 */
package com.prisator.partner.ui.partner.fenlun;

import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.Map;

public interface AddFenLunContract {

    /**
     * The presenter calls these only on success; on failure it shows a toast instead.
     */
    interface View2 extends BaseView<Presenter> {
        void onPhysnTypeLoaded(PhysnTypeBean physnTypeBean);

        void onProfitConfigLoaded(ProfitConfigBean profitConfigBean);

        void onCardTypeLoaded(CardTypeBean cardTypeBean);

        void onRuleTypeLoaded(RuleTypeBean ruleTypeBean);

        void onProfitLoaded(ProfitBean profitBean);

        void onFenlunLoaded(FenlunBean profitBean);
    }

    /**
     * loadProfitConfigs takes a device-type key; the other loads take no input.
     */
    interface Presenter extends BasePresenter {
        void loadPhysnTypes();

        void loadProfitConfigs(String physnType);

        Map<String, String> parseJsonToMap(String json);

        void loadCardTypes();

        void loadRuleTypes();

        void loadProfitTypes();

        void loadFenlunRules();
    }

}
