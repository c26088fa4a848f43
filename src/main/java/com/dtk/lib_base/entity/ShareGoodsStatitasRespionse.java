/*
 * Filled by Gson from ApiHelper.getShareStatistics; estimateIncome stays text, which
 * NumberUtil.formatNumber can show without trailing zeros.
 */
package com.dtk.lib_base.entity;

/**
 * Reply to the share statistics call: how often goods were shared and the income they are expected
 * to bring.
 */
public class ShareGoodsStatitasRespionse {

    private int shareNum;
    private String estimateIncome;

    public int getShareNum() {
        return shareNum;
    }

    public String getEstimateIncome() {
        return estimateIncome;
    }
}
