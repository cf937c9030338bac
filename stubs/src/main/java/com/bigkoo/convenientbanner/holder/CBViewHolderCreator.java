/*
 * Stand-in for CBViewHolderCreator of the ConvenientBanner library (com.bigkoo.convenientbanner, not served).
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
