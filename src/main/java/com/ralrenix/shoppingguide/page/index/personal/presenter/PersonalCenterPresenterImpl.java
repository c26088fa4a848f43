package com.ralrenix.shoppingguide.page.index.personal.presenter;

import com.ralrenix.shoppingguide.page.index.personal.PersonalCenterView;

/**
 * Shows the user's sign-in state, points and the personal center's entries.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final PersonalCenterView view;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void setUp() {
        // Empty until the personal issue.
    }

    @Override
    public void refresh() {
        // Empty until the personal issue.
    }

    @Override
    public void requestData() {
        // Empty until the personal issue.
    }
}
