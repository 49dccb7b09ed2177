/*
 * Declares no fields or methods of its own beyond those of BResponse.
 */
package com.prisator.partner.bean;

public class LogoutBean extends BResponse{
}
