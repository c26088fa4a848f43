/*
 * Contract for the list page's presenter: build the list adapter, load a round's goods by load
 * type, and update the header for a list position.
 */
package com.ralrenix.shoppingguide.page.mrbj.presenter;

/**
 * 半价买新每轮列表页业务接口
 */
public interface HalfFareListPresenter {

    /**
     * @param position last visible list position (1 before the first load)
     */
    void updatePosition(int position);

    void initAdapter();

    /**
     * @param loadType 70004 first load, 70001 pull-to-refresh
     */
    void loadData(int loadType);
}
