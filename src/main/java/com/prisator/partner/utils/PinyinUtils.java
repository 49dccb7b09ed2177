/*
 * Turns text into uppercase, toneless pinyin, one character at a time, with whitespace removed and
 * non-Chinese characters kept as they are.
 */
package com.prisator.partner.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

public class PinyinUtils {

    public static String toPinyin(String pinyin){
        StringBuilder sb = new StringBuilder();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        char[] arr = pinyin.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            if (Character.isWhitespace(arr[i])) {
                //去除转换到拼音文字之间的空格
                continue;
            }
            try {
                String[] s = PinyinHelper.toHanyuPinyinStringArray(arr[i], format);//转换为对应的拼音
                // Polyphonic characters use their first reading only. A null array means the
                // character is not Chinese, so it is copied through unchanged; for example, "北京 A"
                // gives "BEIJINGA".
                if (s != null) {
                    sb.append(s[0]);
                } else {
                    sb.append(arr[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sb.append(arr[i]);
            }
        }
        return sb.toString();
    }

}
