/*
 * Gathers the preference key names passed to SPUtils, so code that writes and code that reads
 * stored user data share one spelling. ThirdLogin stores LOGIN_TYPE as "QQ" or "WEIXIN" and fills
 * the matching platform keys.
 */
package com.solsavex.mobliegps1.bean;

public class SpBean {
    /**
     * The constant's name differs from its value; the key actually stored is "loginType".
     */
    public static final String LOGIN_TYPE="loginType";
    public static final String name = "name";
    public static final String qqOpenid="qqOpenid";//qq用户唯一识别
    public static final String qqNickname="qqNickname";//qq昵称
    public static final String figureurlQq1="figureurlQq1";//qq头像
    public static final String qqSex="qqSex";//qq性别
    public static final String wechartOpenid="wechartOpenid";//微信用户唯一识别
    public static final String wechartNickname="wechartNickname";//微信昵称
    public static final String wechartHeadimgurl="wechartHeadimgurl";//微信头像
    public static final String wechartSex="wechartSex";//微信性别
    /**
     * Unlike the avatar keys above, this one has no QQ or WeChat prefix.
     */
    public static final String Headimgurl = "Headimgurl";//头像
    public static final String Phone = "Phone";//phone
    public static final String uid = "uid";
    public static final String alias = "alias";//jpush
    public static final String isFirst = "isFirst";//第一次登录
    public static final String vipFlag = "vipFlag";//VIP用户
    public static final String getDebugFlag = "getDebugFlag";
}
