/*
 * Contract for a brand list page: set it up once with init, then load by type.
 */
package com.ralrenix.shoppingguide.page.brand.presenter;

/**
 * 品牌团子分类列表业务接口
 */
public interface BrandListController {

    void init();

    /**
     * @param loadType 70004 first load, 70001 pull-to-refresh
     */
    void loadData(int loadType);
}
