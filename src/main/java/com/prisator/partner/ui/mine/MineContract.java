/*
 * Groups the empty view and presenter interfaces for the Mine screen, linked through BaseView.
 */
package com.prisator.partner.ui.mine;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

 public  class MineContract {
      interface MineView  extends BaseView<MinePresenter>{}
      interface MinePresenter extends BasePresenter {}

}
