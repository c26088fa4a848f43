/*
 * Fetches the share help text from ShareTextRepository and passes it to the question view's
 * showContent when the result status is 0.
 */
package com.ralrenix.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.ralrenix.shoppingguide.page.detail.contract.QuestionContract;
import com.ralrenix.shoppingguide.page.detail.model.ShareTextRepository;

/**
 * Loads the share help text and hands it to the view.
 */
public class QuestionPresenter extends BasePresenter<QuestionContract.QuestionView> {

    private final ShareTextRepository repository = new ShareTextRepository();

    public void loadQuestion(Context context) {
        addDisposable(repository.fetchShareText(context)
                .subscribe(result -> {
                    // A nonzero status and a stream error both leave the view untouched. Errors
                    // are only printed, so the screen keeps whatever it showed.
                    if (result.getStatus() == 0) {
                        getView().showContent(result.getData());
                    }
                }, Throwable::printStackTrace));
    }
}
