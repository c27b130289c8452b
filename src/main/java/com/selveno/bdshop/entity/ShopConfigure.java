/*
 * A plain data holder for shop settings, with four Integer and four String fields. Each field has
 * a getter and a setter, and none of them contain logic or validation.
 */
package com.selveno.bdshop.entity;

public class ShopConfigure {

    /**
     * The numeric settings are boxed Integers, so each can be null when it was never set, and
     * callers that unbox them must allow for that.
     */
    private Integer cloase;

    private Integer isshopping;

    private String shopId;

    private Integer shopStatus;

    /**
     * The underscore field names carry over into the accessor names, e.g. getShop_back and
     * setShop_back.
     */
    private String shop_back;

    private String shop_front;

    private String shop_merchants;

    private Integer shopowner;

    public Integer getCloase() {
        return cloase;
    }

    public Integer getIsshopping() {
        return isshopping;
    }

    public String getShopId() {
        return shopId;
    }

    public Integer getShopStatus() {
        return shopStatus;
    }

    public String getShop_back() {
        return shop_back;
    }

    public String getShop_front() {
        return shop_front;
    }

    public String getShop_merchants() {
        return shop_merchants;
    }

    public Integer getShopowner() {
        return shopowner;
    }

    public void setCloase(Integer cloase) {
        this.cloase = cloase;
    }

    public void setIsshopping(Integer isshopping) {
        this.isshopping = isshopping;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopStatus(Integer shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setShop_back(String shop_back) {
        this.shop_back = shop_back;
    }

    public void setShop_front(String shop_front) {
        this.shop_front = shop_front;
    }

    public void setShop_merchants(String shop_merchants) {
        this.shop_merchants = shop_merchants;
    }

    public void setShopowner(Integer shopowner) {
        this.shopowner = shopowner;
    }
}
