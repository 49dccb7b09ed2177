package com.prisator.partner.bean;

/**
 * Image upload returns no fields beyond the BResponse base: ret_msg carries the uploaded image's
 * id or URL.
 */
public class UploadImgRpcBean extends BResponse {
}
