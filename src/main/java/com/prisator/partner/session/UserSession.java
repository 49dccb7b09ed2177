/*
 * Keeps username, password and token in preferences under fixed keys through a lazily created
 * singleton. User and operator details are derived by decoding the token's middle segment; the
 * user bean is cached until setToken or clear resets it.
 */
package com.prisator.partner.session;

import android.text.TextUtils;
import android.util.Log;

import com.prisator.partner.bean.UserInfo;
import com.prisator.partner.net.JsonUtils;
import android.util.Base64;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.PreferenceUtils;

public final class UserSession {
    private static UserSession instance;

    /**
     * Fixed preference keys, so every instance, including one created after clear, reads and
     * writes the same stored values.
     */
    private String tokenKey = "KEY_TOKEN";
    private String signKey = "KEY_SIGN";
    private String usernameKey = "USERNAME";
    private String userPwdKey = "USERPWD";

    /**
     * Synchronized so threads calling at once share one instance; after clear sets instance to
     * null, the next call builds a new one.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * 保存用户名
     */
    public void setUsername(String username) {
        PreferenceUtils.putString(usernameKey, username);
    }

    public String getUsername() {
        return PreferenceUtils.getString(usernameKey, "");
    }

    /**
     * 保存用户密码
     */
    public void setUserPwd(String userPwd) {
        PreferenceUtils.putString(userPwdKey, userPwd);
    }

    public String getUserPwd() {
        return PreferenceUtils.getString(userPwdKey, "");
    }


    /**
     * 保存token
     */
    public void setToken(String token) {
        PreferenceUtils.putString(tokenKey, token);
        // Drops the cached user so the next getUserBean parses the new token instead of returning
        // data from the old one.
        userBean = null;
    }

    public String getToken() {
        return PreferenceUtils.getString(tokenKey, "");
    }

    /**
     * Blanks the token and password but leaves the username stored.
     */
    public void clear() {
        PreferenceUtils.putString(tokenKey, "");
        PreferenceUtils.putString(userPwdKey, "");
        userBean = null;
        instance = null;
    }

    /**
     * 解析token，获取用户信息
     */
    public UserInfo parseUserInfo() {
        UserInfo userInfo = new UserInfo();
        if (!TextUtils.isEmpty(getToken())) {
            String token = getToken();
            String[] tokens = token.split("\\.");
            // Anything other than exactly three dot-separated parts, such as a token with only one
            // dot, yields an empty UserInfo instead of an exception.
            if (tokens == null || tokens.length != 3) {
                return userInfo;
            }
            String payLoad = tokens[1];
            // 8 = URL-safe Base64
            userInfo = JsonUtils.fromJson(new String(Base64.decode(payLoad, 8)), UserInfo.class);
        }

        return userInfo;
    }

    private UserInfo.UserBean userBean;

    public UserInfo.UserBean getUserBean() {
        if (userBean == null) {
            UserInfo userInfo = parseUserInfo();
            if (userInfo != null) {
                userBean = userInfo.getUser();
                LogUtils.logInfo("userInfo===" + userInfo.toString());
            }
        }

        // When nothing could be parsed, a fresh empty bean is returned but not cached, so the next
        // call tries parsing again.
        return userBean == null ? new UserInfo.UserBean() : userBean;
    }

    public String getUserId() {
        return getUserBean().getUserId();
    }

    /**
     * Unlike getUserBean, nothing is cached: each call re-reads and re-parses the token.
     */
    public UserInfo.OperatorBean getOperatorInfo() {
        UserInfo userInfo = parseUserInfo();
        UserInfo.OperatorBean operatorBean = userInfo.getOperator();
        LogUtils.logInfo("userInfo===" + userInfo.toString());
        return operatorBean == null ? new UserInfo.OperatorBean() : operatorBean;
    }

    public int getOperatorUserFlag() {
        return getOperatorInfo().getUserFlag();
    }

    /**
     * Each getOperatorUserFlag call parses the token again, so this method parses it twice.
     */
    public boolean isUserFlagNotSix() {
        Log.e("=====UserFlag=====", Integer.toString(getOperatorUserFlag()));
        return getOperatorUserFlag() != 6;
    }
}
