/*
 * Finds the view with id frame_empty_base inside the holder's item view and stores it in the
 * target's field during bind. unbind sets that field back to null, so the holder stops referencing
 * the view.
 */
package com.ralrenix.shoppingguide.page.index.ddq.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // R.id.frame_empty_base
        view = finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'");
        // castView converts the found view to the field's FrameLayout type. If the layout puts
        // another widget type at this id, the cast fails.
        target.frame_empty_base = finder.castView(view, R.id.frame_empty_base, "field 'frame_empty_base'");

    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
