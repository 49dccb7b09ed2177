/*
 * Pairs the screen with its loader. The presenter issues five config requests, and the view
 * receives each parsed reply through its own callback.
 */
package com.prisator.partner.ui.partner.fenlun.detail;

import com.prisator.partner.bean.CardTypeBean;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitBean;
import com.prisator.partner.bean.RuleTypeBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

import java.util.Map;

public interface FenLunDetailContract {
	interface View2 extends BaseView<Presenter> {
		void onPhysnTypeLoaded(PhysnTypeBean physnTypeBean);
		void onCardTypeLoaded(CardTypeBean cardTypeBean);
		void onRuleTypeLoaded(RuleTypeBean ruleTypeBean);
		void onProfitLoaded(ProfitBean profitBean);
		void onFenlunLoaded(FenlunBean fenlunBean);
	}

	interface Presenter extends BasePresenter {
		/**
		 * Turns a JSON object string into a flat map of key to value text, and is shared by the
		 * view for all of its lookups.
		 */
		Map<String, String> parseMap(String physnTypeRows);
		void loadPhysnTypes();
		void loadCardTypes();
		void loadRuleTypes();
		void loadProfitConfig();
		void loadFenlunRules();
	}
}
