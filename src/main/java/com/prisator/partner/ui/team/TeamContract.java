/*
 * Declares the presenter and view pair for the team screen: the presenter offers fetchFenlun and
 * fetchTeamData over a begin and end time, and the view receives a FenlunBean or a TeamBean back.
 */
package com.prisator.partner.ui.team;

import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.TeamBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface TeamContract {

  interface TeamContractPresenter extends BasePresenter{
    void fetchFenlun();
    void fetchTeamData(String beginTime,String endTime);
  }

  interface TeamContractView extends BaseView<TeamContractPresenter>{

    void showFenlunResult(FenlunBean result);

    void showTeamData(TeamBean teamBean);
  }
}
