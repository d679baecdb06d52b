/*
 * Wraps a raw Long as a CdKokyaku; the object is private, so only code in this file can call it.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import jp.co.telderel.pocketalice.family.domain.model.CdKokyaku

/**
 * お客様コードを抽出
 */
private object CheckHareImageUpdatedCdKokyakuMapper : (Long) -> CdKokyaku {
    override fun invoke(value: Long) = CdKokyaku(value)
}
