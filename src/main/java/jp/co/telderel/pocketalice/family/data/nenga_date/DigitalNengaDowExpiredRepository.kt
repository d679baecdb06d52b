/*
 * Declares the lookup of digital nenga date data, keyed by the ymChumon string argument.
 */
package jp.co.telderel.pocketalice.family.data.nenga_date

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseDigitalNengaDate

/**
 * デジタル年賀の日付
 */
interface DigitalNengaDowExpiredRepository {
    fun getNengaDate(ymChumon: String): Single<ResponseDigitalNengaDate>
}
