/*
 * Presenter for the Mine screen; it only stores its view, and start() does nothing.
 */
package com.prisator.partner.ui.mine;

public class MinePresenterImpl implements MineContract.MinePresenter {
    private MineContract.MineView view;

    public MinePresenterImpl(MineContract.MineView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

}
