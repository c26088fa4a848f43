/*
 * One entry of the hotPush list held by BrandListItemData. It holds ids, a picture, prices, label
 * objects, int and boolean flags and display text, each in a private field behind a getter and
 * setter pair. The accessors only store and return values, with no checks, conversions or derived
 * results, so every rule about these values lives in the callers.
 */
package com.ralrenix.shoppingguide.page.brand.bean;

import java.util.List;

public class BrandHotPushBean {
    private String id;// 商品id
    /**
     * brandLabelOne, brandLabelTwo and goodsLabelOne are BrandLabel objects, while normalLabel and
     * smallLabel use the nested NormalLabel type, which carries only an img string; each of them
     * is null until set.
     */
    private BrandLabel brandLabelOne;
    private BrandLabel brandLabelTwo;
    private NormalLabel normalLabel;
    private NormalLabel smallLabel;
    private BrandLabel goodsLabelOne;
    /**
     * getGoodsLabels returns the stored list itself and setGoodsLabels keeps the caller's list, so
     * changes made through either reference show up in this bean.
     */
    private List<BrandLabel> goodsLabels;
    private String brandId; // 品牌 id
    private String pic;     // 商品图片
    /**
     * The double fields quanJine, yuanjia, discount and jiage default to 0.0 when never set, so an
     * absent value reads the same as zero; nothing here relates jiage to yuanjia or quanJine, so
     * any figure built from them has to be computed by callers.
     */
    private double quanJine;    // 优惠券面值
    private double yuanjia; // 商品原价
    private double discount;
    /**
     * Unlike the typed label fields above, labelTwo is a bare String.
     */
    private String labelTwo;
    private double jiage; //  商品价格
    private String dtitle;  // 标题
    private String sellDear;
    /**
     * tmall, flagshipStore and isHaitao are ints rather than booleans, the setters accept any int,
     * and unset they read as 0.
     */
    private int tmall;  // 是否天猫商品
    private int flagshipStore;
    private int isHaitao; // 是否海淘
    private String sellerId; // 商品所属店铺ID
    private boolean showSaleCount; // 是否显示销量
    private String xiaoliangText; // 销量文本
    /**
     * The field is named isShowSellPoint, but its accessors are isShowSellPoint and
     * setShowSellPoint, so bean introspection sees a property called showSellPoint, while anything
     * that reads fields directly sees isShowSellPoint.
     */
    private boolean isShowSellPoint; // 是否显示卖点

    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }
    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    public void setShowSellPoint(boolean showSellPoint) {
        isShowSellPoint = showSellPoint;
    }

    /**
     * Because it is static and nested, a NormalLabel holds no reference to an enclosing
     * BrandHotPushBean and can be created on its own.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
