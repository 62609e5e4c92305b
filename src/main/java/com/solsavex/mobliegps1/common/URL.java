/*
 * Holds the server endpoint addresses the app posts to, as public string constants that each join
 * one shared base address with an API path. The constants are built once when the class
 * initializes, so changing the base changes every endpoint together. They fall into groups: app
 * version and download, payment, location upload and query, login and registration, account
 * binding and profile, the service category list, and the two text pages for instructions and
 * disclaimer.
 */
package com.solsavex.mobliegps1.common;

public class URL {
    /**
     * Base address for every constant below; it has no trailing slash, so each path must start
     * with a slash, and it uses plain http.
     */
    private static final String domain = "http://api.example";
    //getversion.do（获取app最新版本)
    public static final String getversion = domain + "/api/getversion.do";
    //versionNewDownload.do（下载最新版本的接口)
    public static final String versionNewDownload = domain + "/api/versionNewDownload.do";
    //getAlipayDesr.do（获取支付宝拼接字符串参数）
    public static final String getAlipayDesr = domain + "/api/getAlipayDesr.do";
    //pay/paySuccessVerify.do（支付宝支付成功验证接口）
    public static final String paySuccessVerify = domain + "/api/pay/paySuccessVerify.do";
    //user/payRecordList.do（获取支付记录）
    public static final String payRecordList = domain + "/api/user/payRecordList.do";
    //个人中心首页调试状态请求
    public static final String getDebugFlag = domain + "/api/getDebugFlag.do";

    //---------------------常用位置上传和查询----------------------------------
    //core/uploadLocation.do（定位上传）
    public static final String uploadLocation = domain + "/api/core/uploadLocation.do";
    //user/uploadLocationV2.do（带基站IP信息定位上传接口）
    public static final String uploadLocationV2 = domain + "/api/user/uploadLocationV2.do";
    /**
     * Location query under the core path, the read-side partner of the upload endpoints above.
     */
    public static final String getLocation = domain + "/api/core/getLocation.do";
    /**
     * The constant name ends in NO while the path it holds ends in getLocationON.do, so search by
     * both when tracing callers.
     */
    public static final String getLocationNO = domain + "/api/core/getLocationON.do";
    //----------------用户登录注册找回密码-------------------------------------
    //用户登录login.do
    public static final String login = domain + "/api/user/login.do";
    //user/loginByQQ.do（qq登录）
    public static final String loginByQQ = domain + "/api/user/loginByQQ.do";
    //user/loginByWechat.do（微信登陆）
    public static final String loginByWechat = domain + "/api/user/loginByWechat.do";
    //注册register.do （注册）
    public static final String register = domain + "/api/user/register.do";
    //message/sendcode.do（验证码】
    public static final String sendcode = domain + "/api/message/sendcode.do";
    //user/forgetPwd.do（忘记密码）
    public static final String forgetPwd = domain + "/api/user/forgetPwd.do";

    //core/sendJpush.do（要求上传位置）
    public static final String sendJpush = domain + "/api/core/sendJpush.do";
    //user/bindtelphone.do（绑定）
    public static final String bindtelphone = domain + "/api/user/bindtelphone.do";
    //packageOff/selectOffstatus.do（查询是否关机了）
    public static final String selectOffstatus = domain + "/api/packageOff/selectOffstatus.do";

    //用户信息更改updatePic.do拍照头像
    public static final String updatePic = domain + "/api/user/updatePic.do";
    //user/get.do（获取信息】
    public static final String get = domain + "/api/user/get.do";
    //常用位置查询服务列表-----------------------------------------------------
    //categorylist.do（选定常用查询）
    public static final String categorylist = domain + "/api/categorylist.do";
    /**
     * Payment request under the pay path, in the same group as paySuccessVerify.
     */
    public static final String gopay = domain + "/api/pay/goPay.do";
    //获得服务说明
    public static final String editInstruct = domain + "/api/html/editInstruct.do";
    //获得免责声明
    public static final String editExempt = domain + "/api/html/editExempt.do";

}
