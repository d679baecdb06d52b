/*
 * Declares the single call that fetches the nengajo acceptance result as an RxJava Single.
 */
package jp.co.telderel.pocketalice.family.data.nenga

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.nenga.entity.ResponseCheckNengajoAcceptanceResult

/**
 * 年賀
 */
interface NengaRepository {
    fun checkNengajoAcceptance(): Single<ResponseCheckNengajoAcceptanceResult>
}
