package com.prisator.partner.ui.home.invoice;

import android.graphics.Bitmap;

import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseView;

/**
 * Contract of the invoice form: the presenter compresses the picked photo, checks the fields and
 * submits the invoice; the view shows the compressed photo.
 */
public interface InvoiceContract {

    /**
     * The view only receives the compressed photo path. Checks and submit results are handled in
     * the presenter.
     */
    interface View2 extends BaseView<Presenter> {
        void showPhoto(String path);
    }

    interface Presenter extends BasePresenter {
        void handleImagePath(String path);

        /**
         * Either this method or handleImagePath takes the picked photo, by bitmap or by file path.
         */
        void handleImageBitmap(Bitmap bitmap);

        void submitInvoice(String ticketAmount, String taxAmount, String quantity, String amount, String invoiceStartNo, String invoiceEndNo, String invoiceUnit, String ticketDate, String postName, String postNo, String subject);
    }
}
