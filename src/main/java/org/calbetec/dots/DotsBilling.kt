/*
 * Holds the no-ads product ID and the array of all in-app product IDs.
 */
package org.calbetec.dots

class DotsBilling {
    companion object {
        const val SKU_NO_ADS = "dots_ads"
        
        val SKUS_IN_APP: Array<String> = arrayOf(SKU_NO_ADS)
    }
}
