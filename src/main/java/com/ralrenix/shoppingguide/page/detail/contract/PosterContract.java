/*
 * Splits the poster screen into a view that receives the QR result, success with its URL or
 * failure, and a call that returns the save request as an Observable for the caller to subscribe
 * to.
 */
package com.ralrenix.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Observable;

/**
 * The poster screen's view and its call that saves the picked pictures and answers with the QR
 * text.
 */
public interface PosterContract {

    interface PosterView {
        /** The QR request failed: the poster shows the QR error image. */
        void onQrCodeFailed();

        /**
         * Called with the QR URL when the request succeeds.
         */
        void onQrCodeLoaded(String qrCodeUrl);
    }

    interface SavePicCall {
        /**
         * The picked pictures travel as one string, next to the two ids and two flag strings.
         */
        Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String id, String goodsId, String imgs, String has_quan, String type);
    }
}
