/*
 * Holds one half-fare round from a response: a title, a subtitle and a goods list. Each Goods
 * carries an id, title, picture, half price and original price. Fields have getters only, and
 * getGoods returns the held list itself.
 */
package com.ralrenix.shoppingguide.page.halffare.bean;

import java.util.List;

/**
 * 半价买新一轮：标题、副标题和本轮商品
 */
public class HalfFareRoundGoods {
    private String title;
    private String subtitle;
    private List<Goods> goods;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public static class Goods {
        private String id;      // 商品id
        private String dtitle;  // 标题
        private String pic;     // 商品图片
        /**
         * Prices are doubles; HalfFareGoodsAdapter turns them into formatted text.
         */
        private double jiage;   // 半价
        private double yuanjia; // 原价

        public String getId() {
            return id;
        }

        public String getDtitle() {
            return dtitle;
        }

        public String getPic() {
            return pic;
        }

        public double getJiage() {
            return jiage;
        }

        public double getYuanjia() {
            return yuanjia;
        }
    }
}
