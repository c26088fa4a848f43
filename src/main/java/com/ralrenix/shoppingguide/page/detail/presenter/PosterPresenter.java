/*
 * Requests the poster's link through a SharePicSaver and reports the result to the poster view as
 * either a URL or a failure. It also renders a view into a Bitmap through ViewToPngUtil. The
 * request's subscription is registered with addDisposable from BasePresenter.
 */
package com.ralrenix.shoppingguide.page.detail.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dtk.lib_base.mvp.BasePresenter;
import com.ralrenix.shoppingguide.page.detail.contract.PosterContract;
import com.ralrenix.shoppingguide.page.detail.model.SharePicSaver;
import com.ralrenix.shoppingguide.page.detail.util.ViewToPngUtil;

/**
 * Asks for the poster's QR text and turns the poster into a bitmap.
 */
public class PosterPresenter extends BasePresenter<PosterContract.PosterView> {

    /**
     * One saver per presenter; every requestQrCode call goes through it.
     */
    private final PosterContract.SavePicCall savePicCall = new SharePicSaver();

    public void requestQrCode(Context context, String id, String goodsId, String imgs, String hasQuan, String type) {
        // Success needs both status 0 and non-null data. A nonzero status, null data or an error
        // in the stream all end in onQrCodeFailed.
        addDisposable(savePicCall.saveSharePic(context, id, goodsId, imgs, hasQuan, type)
                .subscribe(result -> {
                    if (result.getStatus() == 0 && result.getData() != null) {
                        getView().onQrCodeLoaded(result.getData().getUrl());
                    } else {
                        getView().onQrCodeFailed();
                    }
                }, throwable -> getView().onQrCodeFailed()));
    }

    /**
     * Returns whatever ViewToPngUtil builds from the view, with no further work here.
     */
    public Bitmap createBitmap(View view) {
        return ViewToPngUtil.convertViewToBitmap(view);
    }
}
