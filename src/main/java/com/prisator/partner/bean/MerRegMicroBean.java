/*
 * Declares no members of its own; everything comes from BResponse.
 */
package com.prisator.partner.bean;

public class MerRegMicroBean extends BResponse {
}
