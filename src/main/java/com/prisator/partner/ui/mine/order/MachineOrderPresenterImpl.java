/*
 * Presenter for the order-list screen that only keeps a reference to its view; its start does
 * nothing.
 */
package com.prisator.partner.ui.mine.order;

public class MachineOrderPresenterImpl implements MachineOrderContract.MachineOrderPresenter {
    private MachineOrderContract.MachineOrderView view;

    public MachineOrderPresenterImpl(MachineOrderContract.MachineOrderView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }
}
