/*
 * Keeps the view passed in and a CompositeSubscription. start clears that set, unsubscribing
 * whatever it holds, and does nothing more.
 */
package com.prisator.partner.ui.home.deal.fragment;

public class DealPresenter implements DealContract.Presenter {
  private DealContract.View2 view;
  private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();


  public DealPresenter(DealContract.View2 view) {
    this.view = view;
  }


  @Override
  public void start() {
    subscriptions.clear();
  }
}
