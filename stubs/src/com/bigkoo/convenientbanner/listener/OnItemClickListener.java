// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (ConvenientBanner, not served).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
