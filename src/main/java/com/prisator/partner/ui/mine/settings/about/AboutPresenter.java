/*
 * Presenter for the About screen. It keeps the context and the view it is given and owns a
 * CompositeSubscription. Its start only clears that set, and nothing in this class adds to it.
 */
package com.prisator.partner.ui.mine.settings.about;

import android.content.Context;

public class AboutPresenter implements AboutContract.Presenter {
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private Context context;
    private AboutContract.View2 view;

    public AboutPresenter(Context context, AboutContract.View2 view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
        subscriptions.clear();
    }
}
