/*
 * Carries a merchant application's review state; status and its explanatory text sit under data,
 * so both are unavailable when the reply has no data object.
 */
package com.prisator.partner.bean;

/**
 * Review status of a merchant application, with the text explaining it.
 */
public class MerRegGetStatusBean extends BResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a string, so callers compare status codes as text.
         */
        private String status;
        private String text;

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
