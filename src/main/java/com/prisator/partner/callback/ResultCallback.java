package com.prisator.partner.callback;

/**
 * Callback that receives an integer result.
 */

public interface ResultCallback {
    /**
     * The meaning of the status value is left to each implementer.
     */
    void onResult(int status);
}
