/*
 * Stand-in for OnItemClickListener of the ConvenientBanner library (com.bigkoo.convenientbanner, not served).
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
