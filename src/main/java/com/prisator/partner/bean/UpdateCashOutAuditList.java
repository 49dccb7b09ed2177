/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.prisator.partner.bean;

public class UpdateCashOutAuditList {

}
