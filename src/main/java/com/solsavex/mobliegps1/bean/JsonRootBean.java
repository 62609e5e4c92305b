/*
 * Models a server reply with the same envelope as UserBean: a statusCode, a message and a content
 * object. Here content links a location to a pair of user ids. Content records a sender (uid_from,
 * with its alias, telephone, latitude and longitude) and a receiver (uid_to, with its alias), plus
 * an address, an address name, a flag and a gpsCheckID. Its only constructor takes latitude,
 * longitude and address and leaves every other field at null or 0 until a setter fills it.
 */
package com.solsavex.mobliegps1.bean;

public class JsonRootBean {

    private Content content;
    private String message;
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
     * Being static, Content can be created without an enclosing JsonRootBean, e.g. new
     * JsonRootBean.Content(lat, lng, address).
     */
    public static class Content {

        private String addressName;
        private String flag;
        /**
         * The int fields default to 0, so an unset gpsCheckID, uid_from or uid_to reads as 0, not
         * null.
         */
        private int gpsCheckID;
        private int uid_from;
        private String uid_from_jpush_alias;
        /**
         * Coordinates are kept as Strings, not numbers, and no code here parses them.
         */
        private String uid_from_latitude;
        private String uid_from_longitude;
        private String uid_from_telphone;
        private int uid_to;
        private String uid_to_jpush_alias;
        private String address;

        /**
         * Declaring this constructor removes the implicit no-argument one, so any Content built in
         * code must supply these three values.
         */
        public Content(String uid_from_latitude,String uid_from_longitude,String address){
            this.uid_from_latitude = uid_from_latitude;
            this.uid_from_longitude = uid_from_longitude;
            this.address = address;
        }


        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlag() {
            return flag;
        }

        public void setGpsCheckID(int gpsCheckID) {
            this.gpsCheckID = gpsCheckID;
        }

        public int getGpsCheckID() {
            return gpsCheckID;
        }

        public void setUid_from(int uid_from) {
            this.uid_from = uid_from;
        }

        public int getUid_from() {
            return uid_from;
        }

        public void setUid_from_jpush_alias(String uid_from_jpush_alias) {
            this.uid_from_jpush_alias = uid_from_jpush_alias;
        }

        public String getUid_from_jpush_alias() {
            return uid_from_jpush_alias;
        }

        public void setUid_from_latitude(String uid_from_latitude) {
            this.uid_from_latitude = uid_from_latitude;
        }

        public String getUid_from_latitude() {
            return uid_from_latitude;
        }

        public void setUid_from_longitude(String uid_from_longitude) {
            this.uid_from_longitude = uid_from_longitude;
        }

        public String getUid_from_longitude() {
            return uid_from_longitude;
        }

        public void setUid_from_telphone(String uid_from_telphone) {
            this.uid_from_telphone = uid_from_telphone;
        }

        public String getUid_from_telphone() {
            return uid_from_telphone;
        }

        public void setUid_to(int uid_to) {
            this.uid_to = uid_to;
        }

        public int getUid_to() {
            return uid_to;
        }

        public void setUid_to_jpush_alias(String uid_to_jpush_alias) {
            this.uid_to_jpush_alias = uid_to_jpush_alias;
        }

        public String getUid_to_jpush_alias() {
            return uid_to_jpush_alias;
        }
    }
}
