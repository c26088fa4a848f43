/*
 * Checks that NumberUtil reads price texts as doubles, with 0 for empty, null or non-numeric text,
 * and shows them without trailing zeros.
 */
package com.dtk.lib_base.utinity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberUtilTest {

    @Test
    public void readsAndShowsPriceTexts() {
        // The leading space is accepted.
        assertEquals(5.5, NumberUtil.toDouble(" 5.50"), 0);
        assertEquals(0, NumberUtil.toDouble(""), 0);
        assertEquals(0, NumberUtil.toDouble(null), 0);
        assertEquals(0, NumberUtil.toDouble("free"), 0);
        assertEquals("19.9", NumberUtil.formatNumber("19.90"));
        assertEquals("5", NumberUtil.formatNumber("5.00"));
        // A blank text comes back empty, while non-numeric text comes back unchanged.
        assertEquals("", NumberUtil.formatNumber(" "));
        assertEquals("free", NumberUtil.formatNumber("free"));
    }
}
