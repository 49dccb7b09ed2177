/* Small replacement for the intsig ID-card scan SDK (com.intsig.idcardscan.sdk), which is not served here. */
package com.intsig.idcardscan.sdk;

public class CommonUtil {

    /** Error code sent by the stand-in scan screen when the card image cannot be written. */
    static final int ERROR_IMAGE_WRITE = -1;

    /** Message for an EXTRA_KEY_RESULT_ERROR_CODE value. */
    public static String commentMsg(int code) {
        switch (code) {
            case 0:
                return "成功";
            case ERROR_IMAGE_WRITE:
                return "身份证图片保存失败";
            default:
                return "识别失败（错误码 " + code + "）";
        }
    }
}
