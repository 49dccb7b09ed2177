/*
 * Response whose only own field, rows, holds the supported bill types as one String rather than a
 * list.
 */
package com.prisator.partner.bean;

/**
 * bean for BillType Response
 * 返回支持的开票类型
 */

public class BillTypeBean extends BResponse {

    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
