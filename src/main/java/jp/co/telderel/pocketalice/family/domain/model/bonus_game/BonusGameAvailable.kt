/*
 * Domain view of treasure-box and bonus flags plus a bonus rate, with a default instance that is
 * unavailable with rate 1.
 */
package jp.co.telderel.pocketalice.family.domain.model.bonus_game

// ドメインモデル
class BonusGameAvailable(
    val flGetTreasure: FlGetTreasure,
    val flBonus: FlBonus,
    val bonusRate: Long
) {
    /**
     * Only the AVAILABLE flag counts; the bonus flag and rate are not checked.
     */
    fun isAvailable() = flGetTreasure == FlGetTreasure.AVAILABLE

    // 入手不可(UNAVAILABLE)/ボーナス無し(NONE)/倍率1 を初期値とする
    constructor() : this(FlGetTreasure.UNAVAILABLE, FlBonus.NONE, 1)
}
