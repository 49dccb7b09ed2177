/*
 * Pairs a View2 typed to Presenter with a Presenter; neither adds members to its base interface.
 */
package com.prisator.partner.ui.home.deal.fragment;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

public interface DealContract
{
  interface View2 extends BaseView<Presenter>
  {

  }

  interface Presenter extends BasePresenter
  {

  }
}
