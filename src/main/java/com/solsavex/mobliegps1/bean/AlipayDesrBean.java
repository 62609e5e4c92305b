/*
 * Holds a parsed reply whose content carries a payment subject and a recharge amount, both as
 * strings; with private fields and no setters, values can only be set reflectively, as Gson does.
 */
package com.solsavex.mobliegps1.bean;

public class AlipayDesrBean {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String alipaySubject;
        private String rechargeMoney;

        public String getAlipaySubject() {
            return alipaySubject;
        }

        public String getRechargeMoney() {
            return rechargeMoney;
        }
    }
}
