package com.valnonor.sdk.domain;

/**
 * One coupon: its name, value, the payment it needs, how long it lasts, the game it is for
 * ("0" for any game) and whether it can be used ("1").
 */
public class DeductionInfo {

    /**
     * Every value is kept as text. In the adapter test, gid "0" reads as a common coupon and "7"
     * as a game-only one.
     */
    private String coupon_name;
    private String coupon_money;
    private String pay_money;
    private String av_time;
    private String gid;
    /**
     * In that test, "1" shows the coupon as usable and "0" as not.
     */
    private String av;

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getAv_time() {
        return av_time;
    }

    public void setAv_time(String av_time) {
        this.av_time = av_time;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String av) {
        this.av = av;
    }
}
