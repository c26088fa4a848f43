/*
 * Describes one brand list entry: brand id, name, texts and images, int counters, two BrandLabel
 * objects, a hotPush list of BrandHotPushBean entries and jump data. All of it is exposed through
 * getter and setter pairs that store and return values unchanged. Nesting hotPush means a brand
 * entry and its goods entries travel together in one object.
 */
package com.ralrenix.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

public class BrandListItemData {
    private String brandId; // 品牌id
    private String brandName; // 品牌名称
    private String label;
    /**
     * brandLabelOne and brandLabelTwo use the same BrandLabel type that BrandHotPushBean uses for
     * its own label fields.
     */
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;
    private String brandDes; // 品牌简介
    private String brandLogo; // 品牌logo
    private String backgroundImg; // 品牌背景图片
    /**
     * fansNum, recentSale and maxQuanJia are ints that read 0 when unset; maxQuanJia is an int
     * here while each BrandHotPushBean keeps quanJine as a double, and nothing in this class
     * derives one from the other.
     */
    private int fansNum; // 品牌粉丝数
    private int recentSale; // 近期销量
    private int maxQuanJia; //商品最大券额
    private double discount;
    /**
     * getHotPush returns the stored list itself and setHotPush keeps the caller's list, so a null
     * list stays null and later changes made through either reference show through.
     */
    private List<BrandHotPushBean> hotPush; // 推荐商品列表
    /**
     * startTime and endTime are plain Strings that are never parsed here, so their format is
     * whatever the setter was given.
     */
    private String startTime;
    private String endTime;
    /**
     * longProfit and selfProfit are likewise kept as Strings, with no numeric checks.
     */
    private String longProfit;
    private String selfProfit;

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    /// 页面跳转类型
    private int jumpType;
    /// 跳转的url
    private String mjumpHref;
    /// 跳转的url
    private String pcjumpHref;

    /**
     * jump holds a JumpBean next to the separate jumpType, mjumpHref and pcjumpHref fields;
     * nothing in this class keeps the two forms in step, so each is read and written on its own.
     */
    private JumpBean jump;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLongProfit() {
        return longProfit;
    }

    public void setLongProfit(String longProfit) {
        this.longProfit = longProfit;
    }

    public String getSelfProfit() {
        return selfProfit;
    }

    public void setSelfProfit(String selfProfit) {
        this.selfProfit = selfProfit;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public void setBrandDes(String brandDes) {
        this.brandDes = brandDes;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getRecentSale() {
        return recentSale;
    }

    public void setRecentSale(int recentSale) {
        this.recentSale = recentSale;
    }

    public int getMaxQuanJia() {
        return maxQuanJia;
    }

    public void setMaxQuanJia(int maxQuanJia) {
        this.maxQuanJia = maxQuanJia;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<BrandHotPushBean> getHotPush() {
        return hotPush;
    }

    public void setHotPush(List<BrandHotPushBean> hotPush) {
        this.hotPush = hotPush;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getMjumpHref() {
        return mjumpHref;
    }

    public void setMjumpHref(String mjumpHref) {
        this.mjumpHref = mjumpHref;
    }

    public String getPcjumpHref() {
        return pcjumpHref;
    }

    public void setPcjumpHref(String pcjumpHref) {
        this.pcjumpHref = pcjumpHref;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }
}
