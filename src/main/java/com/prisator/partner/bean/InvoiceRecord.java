/*
 * Holds one invoice record with plain getters and setters, plus one derived accessor,
 * getStatusDes, that maps the numeric status to a Chinese review label for display. amount is a
 * double while taxAmount, ticketAmount and quantity are Strings, so arithmetic across them needs
 * parsing first. Unlike the list beans it does not extend BResponse, and it is the element type of
 * InvoiceRecordList's rows.
 */
package com.prisator.partner.bean;

public class InvoiceRecord {

    /**
     * A double, so sums of amounts can pick up binary rounding error; format before display.
     */
    private double amount;

    private String applyId;

    private String auditProcess;

    private String auditTime;

    private String auditUser;

    /**
     * createTime is a long while auditTime and ticketDate are Strings, so the time fields come in
     * two forms.
     */
    private long createTime;

    private String createUser;

    private String img;

    private String invoiceNo;

    private String invoiceUnit;

    private String postName;

    private String postNo;

    private String quantity;

    private String remarks;

    /**
     * Read by getStatusDes; values 1 to 4 have labels, and anything else, including the default 0,
     * yields an empty string.
     */
    private int status;

    private String taxAmount;

    private String ticketAmount;

    private String ticketDate;

    private String userId;

    public double getAmount() {
        return amount;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getAuditProcess() {
        return auditProcess;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getImg() {
        return img;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceUnit() {
        return invoiceUnit;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostNo() {
        return postNo;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Switches on getStatus(): 1 and 4 both give the pending-review label, 2 gives the approved
     * label and 3 the not-approved label. Any other value returns "" rather than null, so the
     * result can be shown directly. For example, a record whose status was never set (0) displays
     * an empty label.
     */
    public String getStatusDes() {
        switch (getStatus()) {
            // Cases 1 and 4 fall through to the same return, so both show as pending review;
            // giving 4 a separate label needs its own return.
            case 1:
            case 4:
                return "待审核";
            case 2:
                return "已审核通过";
            case 3:
                return "审核未通过";
            default:
                return "";
        }
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public String getTicketDate() {
        return ticketDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setAuditProcess(String auditProcess) {
        this.auditProcess = auditProcess;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceUnit(String invoiceUnit) {
        this.invoiceUnit = invoiceUnit;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTicketAmount(String ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public void setTicketDate(String ticketDate) {
        this.ticketDate = ticketDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
