/*
 * Holds a nullable, mutable list of size entries; null differs from empty.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StorePostcardDaihyoResultModel (
    var size: ArrayList<StorePostcardDaihyoSizeModel>?
)
