/*
 * Robolectric tests of four helpers, each checked against exact expected output: DateUtil's month
 * and day, EventReporter's stat-key chaining, BitmapUtil's QR bitmap read back by ZXing's decoder,
 * and UrlCodec's entity unescaping.
 */
package com.ralrenix.shoppingguide.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralrenix.shoppingguide.util.codec.UrlCodec;
import com.ralrenix.shoppingguide.util.picload.BitmapUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;
import com.ralrenix.shoppingguide.util.text.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void dateUtilGivesCalendarMonthAndDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.NOVEMBER is 10, yet getMonth is expected to give 11, so DateUtil counts months
        // from 1.
        calendar.set(2023, Calendar.NOVEMBER, 5, 23, 30, 0);
        long ms = calendar.getTimeInMillis();
        assertEquals(11, DateUtil.getMonth(ms));
        assertEquals(5, DateUtil.getDay(ms));
    }

    @Test
    public void statKeyChainsFromAndRestartsAtRoot() {
        // An empty from with root false gives just the key, a non-empty one is joined with "/",
        // and root true drops from altogether.
        String from = EventReporter.buildStatKey(false, "", "half");
        assertEquals("half", from);
        assertEquals("half/3", EventReporter.buildStatKey(false, from, "3"));
        assertEquals("3", EventReporter.buildStatKey(true, from, "3"));
    }

    @Test
    public void qrBitmapDecodesBackToItsText() throws Exception {
        // The query characters and non-ASCII text check that the encoding survives the bitmap
        // round trip.
        String text = "http://127.0.0.1/goods?id=42&t=券后价";
        Bitmap bitmap = BitmapUtil.createQrBitmap(text);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels fills ARGB ints row by row with stride w, the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void urlCodecUnescapesAmpersandLast() {
        // "&amp;lt;" must end as the literal "&lt;", so &amp; is replaced after &lt; has been;
        // done first, it would yield a second "<".
        assertEquals("<p>&lt;</p>", UrlCodec.convert("&lt;p&gt;&amp;lt;&lt;/p&gt;"));
    }
}
