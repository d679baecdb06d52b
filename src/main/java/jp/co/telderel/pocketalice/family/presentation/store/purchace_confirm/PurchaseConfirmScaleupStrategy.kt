/*
 * Supplies ImageMergeUseCaseImpl with a scale-up strategy that triples each value, e.g. 2f becomes
 * 6f.
 */
package jp.co.telderel.pocketalice.family.presentation.store.purchace_confirm

import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl

class PurchaseConfirmScaleupStrategy:ImageMergeUseCaseImpl.ImageScaleupStrategy()  {
    override fun scaleup(x: Float): Float {
       return x*3
    }
}
