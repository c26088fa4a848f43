/*
 * Renders a view into a bitmap and writes bitmaps as files in an image folder on external storage.
 * convertViewToBitmap draws the view at its current size into a new ARGB_8888 bitmap. saveBitmap
 * compresses a bitmap to a file, asks the media scanner to index it, and shows a toast on success
 * or failure.
 */
package com.ralrenix.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.ralrenix.shoppingguide.ui.widget.toast.ToastUtil;
import com.ralrenix.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description: View 转 Bitmap 并保存本地工具类
 */

public class ViewToPngUtil {

    public static Bitmap convertViewToBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);//如果想设置背景色可在此设置
        int w = v.getWidth();
        int h = v.getHeight();
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->" + h);
        Bitmap bmp = null;
        // A view with zero width or height yields null. Otherwise the bitmap costs four bytes per
        // pixel, so a 1080 by 1920 view takes about 8.3 MB.
        if (w != 0 && h != 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        if (bmp == null) {
            v.destroyDrawingCache();
            return null;
        }
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);//如果想设置版本色，可在此设置

        // Laying the view out at the origin with its own size makes it draw from the bitmap's
        // top-left corner. This also moves the view's bounds to start at 0,0.
        v.layout(0, 0, w, h);
        v.draw(c);

        //如果不销毁，则该View一旦加载成功后便一直用该View生成bitmap对象
        v.destroyDrawingCache();
        return bmp;
    }

    // 根据传入的 bitmap 生成图片文件
    public static void saveBitmap(Context mContext, Bitmap mBitmap, int quality, String bitName) {
        LogUtil.log("ViewToPngUtil---saveBitmap-->开始保存");
        if (mBitmap != null) {
            String savePath;
            File filePic;
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            File dirs = new File(savePath);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            filePic = new File(savePath, bitName);
            // An existing file with the same name is deleted first, so saving twice under one name
            // overwrites the earlier image.
            if (filePic.exists()) {
                filePic.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(filePic)) {
                // The output is always WEBP whatever extension bitName carries. quality goes
                // straight to Bitmap.compress, which expects 0 to 100.
                mBitmap.compress(Bitmap.CompressFormat.WEBP, quality, fos);//格式、质量、输出流
                fos.flush();
                // The scan broadcast lets the media store index the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(filePic);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                ToastUtil.show("");
                LogUtil.log("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
        }
    }

}
