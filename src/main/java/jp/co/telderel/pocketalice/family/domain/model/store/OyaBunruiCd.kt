/*
 * Wraps a product's parent category code and tests it against the postcard category code kept in
 * StoreUseCaseImpl.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCaseImpl

/**
 * 親分類コード(cd_oya_bunrui) of a product.
 */
data class OyaBunruiCd(val value: Int) {
    fun isPostCardBunrui(): Boolean = value == StoreUseCaseImpl.POSTCARD_BUNRUI_CODE
}
