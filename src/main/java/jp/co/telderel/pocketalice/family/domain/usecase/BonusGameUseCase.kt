/*
 * Bonus game contract: fetch and update availability, decide through an observer whether to show
 * the modal, and store the last bonus date.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver
import java.text.ParseException
import jp.co.telderel.pocketalice.family.domain.model.bonus_game.BonusGameAvailable

interface BonusGameUseCase {
    fun fetchBonusGameAvailable(subscriber: SingleObserver<BonusGameAvailable>)
    fun updateBonusGameAvailable(bonusGameAvailable: BonusGameAvailable)
    @Throws(ParseException::class)
    fun getIsNeedShowBonusGameModal(subscriber: SingleObserver<Boolean>)
    fun saveLastBonusGetDate()
}
