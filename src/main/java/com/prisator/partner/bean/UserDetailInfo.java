/*
 * Pairs two UserDetail records under the BResponse base, user and operator, each null until its
 * setter runs, with no link enforced between them.
 */
package com.prisator.partner.bean;

public class UserDetailInfo extends BResponse {

    private UserDetail operator;
    private UserDetail user;

    public UserDetail getOperator() {
        return operator;
    }

    public UserDetail getUser() {
        return user;
    }

    public void setOperator(UserDetail operator) {
        this.operator = operator;

    }

    public void setUser(UserDetail user) {
        this.user = user;
    }


}
