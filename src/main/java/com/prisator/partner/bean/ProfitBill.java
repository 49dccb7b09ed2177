/*
 * Plain record of one profit bill entry that also derives two values from its numeric type: a
 * display label through getTypeName and a direction flag through isAdd. Both read only the type
 * field, so setType is the one input they depend on.
 */
package com.prisator.partner.bean;

/**
 *  分润账单实体类
 */
public class ProfitBill {

    private String autoId; // 主键
    /**
     * userId is a String here, while NextUserQueryBean rows hold a long userId, so comparing the
     * two needs conversion.
     */
    private String userId;
    private int type; // 业务类型(记账科目类型)
    private String key;
    private double val1; // 金额
    private double val2; // 欠款
    private double val3; // 小计
    private long profitTotalDate; // 统计日期
    private String createUser; // 合作人账号
    private long createTime;

    public String getAutoId() {
        return autoId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getKey() {
        return key;
    }

    public long getProfitTotalDate() {
        return profitTotalDate;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps each listed code to a fixed label, and several codes share one label; for example 6,
     * 306 and 4001 all return the same string. Codes not listed, including 0 for a bill whose type
     * was never set, fall through the switch and return an empty string.
     */
    public String getTypeName(){
        switch (getType()){
            case 1:
                return "mpos分润";
            case 2:
                return "合伙人提现";
            case 3:
                return "提现未通过退回";
            case 4:
                return "分润扣税";
            case 5:
                return "扣税加给上级";
            case 8:
                return "pos+分润";
            case 9:
                return "扣服务";
            case 10:
                return "激活奖励MPOS";
            case 11:
                return "扣工资包";
            case 6:
            case 7:
            case 306:
            case 307:
            case 406:
            case 407:
            case 1001:
            case 3001:
            case 4001:
                return "运营调整";
            case 401:
                return "立刷商户版分润";
            case 402:
                return "合作账户提现";
            case 202:
                return "营销提现";
            case -1:
                return "我的提现";
            case 414:
                return "会员费分润";
            case 415:
                return "押金分润";
        }
        return "";
    }

    public String getUserId() {
        return userId;
    }

    public double getVal1() {
        return val1;
    }

    public double getVal2() {
        return val2;
    }

    public double getVal3() {
        return val3;
    }

    /**
     * True only for types 1, 3, 5, 7 and 8; every other code, including unlisted ones, gives
     * false. Of the codes that share a label in getTypeName, only 7 is counted here, so 6 and 7
     * show the same label yet give different results.
     */
    public boolean isAdd(){
        int type = getType();
        if (type==1||type==3||type==5||type==7
                ||type==8){
            return true ;
        }
        return false;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProfitTotalDate(long profitTotalDate) {
        this.profitTotalDate = profitTotalDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVal1(double val1) {
        this.val1 = val1;
    }

    public void setVal2(double val2) {
        this.val2 = val2;
    }

    public void setVal3(double val3) {
        this.val3 = val3;
    }
}
