/*
 * Models the server's login reply: statusCode, message and a content object that describes the
 * account. ThirdLogin treats statusCode 1 as success and copies content's id, telephone, vipFlag
 * and platform profile fields into preferences. Content holds QQ and WeChat profile fields side by
 * side, along with contact, push, VIP and avatar data, so one class serves both login routes.
 */
package com.solsavex.mobliegps1.bean;

public class UserBean {

    private Content content;
    private String message;
    /**
     * An int, so it reads 0 when unset; ThirdLogin compares it with 1.
     */
    private int statusCode;

    public void setContent(Content content) {
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * A non-static inner class: each Content is bound to an enclosing UserBean instance, and code
     * outside UserBean creates one as userBean.new Content().
     */
    public class Content {
        private String authFlag;

        public void setAuthFlag(String authFlag) {
            this.authFlag = authFlag;
        }

        public String getAuthFlag() {
            return authFlag;
        }

        public HeadpicFileBean getHeadpicFileBean() {
            return headpicFileBean;
        }

        public void setHeadpicFileBean(HeadpicFileBean headpicFileBean) {
            this.headpicFileBean = headpicFileBean;
        }

        /**
         * Initialized when Content is constructed, so getHeadpicFileBean returns an empty bean
         * instead of null unless setHeadpicFileBean is given null.
         */
        private HeadpicFileBean headpicFileBean = new HeadpicFileBean();

        private String email;
        /**
         * figureurlQq1 through qqSex are the QQ fields that saveData stores when the flag is "QQ";
         * the wechart fields below serve the WeChat route the same way.
         */
        private String figureurlQq1;
        /**
         * The numeric account id, which ThirdLogin stores under SpBean.uid as a decimal string.
         */
        private int id;
        private String jpushAlias;
        private String jpushRegistrationId;
        private String jpushTags;
        private String name;
        private String pwd;
        private String qqNickname;
        private String qqOpenid;
        private String qqSex;
        private String telphone;
        /**
         * The begin and end times are Strings, so their format is whatever the server sends;
         * vipCount is an int and defaults to 0.
         */
        private String vipBegintime;
        private int vipCount;
        private String vipEndtime;
        /**
         * A String, stored unchanged under SpBean.vipFlag.
         */
        private String vipFlag;
        private String wechartHeadimgurl;
        private String wechartNickname;
        private String wechartOpenid;
        private String wechartSex;

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmail() {
            return email;
        }

        public void setFigureurlQq1(String figureurlQq1) {
            this.figureurlQq1 = figureurlQq1;
        }

        public String getFigureurlQq1() {
            return figureurlQq1;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setJpushAlias(String jpushAlias) {
            this.jpushAlias = jpushAlias;
        }

        public String getJpushAlias() {
            return jpushAlias;
        }

        public void setJpushRegistrationId(String jpushRegistrationId) {
            this.jpushRegistrationId = jpushRegistrationId;
        }

        public String getJpushRegistrationId() {
            return jpushRegistrationId;
        }

        public void setJpushTags(String jpushTags) {
            this.jpushTags = jpushTags;
        }

        public String getJpushTags() {
            return jpushTags;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getPwd() {
            return pwd;
        }

        public void setQqNickname(String qqNickname) {
            this.qqNickname = qqNickname;
        }

        public String getQqNickname() {
            return qqNickname;
        }

        public void setQqOpenid(String qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public String getQqOpenid() {
            return qqOpenid;
        }

        public void setQqSex(String qqSex) {
            this.qqSex = qqSex;
        }

        public String getQqSex() {
            return qqSex;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setVipBegintime(String vipBegintime) {
            this.vipBegintime = vipBegintime;
        }

        public String getVipBegintime() {
            return vipBegintime;
        }

        public void setVipCount(int vipCount) {
            this.vipCount = vipCount;
        }

        public int getVipCount() {
            return vipCount;
        }

        public void setVipEndtime(String vipEndtime) {
            this.vipEndtime = vipEndtime;
        }

        public String getVipEndtime() {
            return vipEndtime;
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
        }

        public String getVipFlag() {
            return vipFlag;
        }

        public void setWechartHeadimgurl(String wechartHeadimgurl) {
            this.wechartHeadimgurl = wechartHeadimgurl;
        }

        public String getWechartHeadimgurl() {
            return wechartHeadimgurl;
        }

        public void setWechartNickname(String wechartNickname) {
            this.wechartNickname = wechartNickname;
        }

        public String getWechartNickname() {
            return wechartNickname;
        }

        public void setWechartOpenid(String wechartOpenid) {
            this.wechartOpenid = wechartOpenid;
        }

        public String getWechartOpenid() {
            return wechartOpenid;
        }

        public void setWechartSex(String wechartSex) {
            this.wechartSex = wechartSex;
        }

        public String getWechartSex() {
            return wechartSex;
        }
    }
}
