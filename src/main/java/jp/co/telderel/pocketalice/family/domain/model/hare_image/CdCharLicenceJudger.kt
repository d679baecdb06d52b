/*
 * Decides whether an optional character code matches by checking that its last two decimal digits
 * lie between the companion's minimum and maximum.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

class CdCharLicenceJudger(val cdChar: Int?) {

    companion object {
        /**
         * ディズニーキャラクターの場合のcdCharの末尾の数値の範囲の最小値を定義します
         * (例えば 1001 とか 5049 とか ディズニーキャラクター)
         */
        private const val DISNEY_CODE_MIN = 1

        /**
         * ディズニーキャラクターの場合のcdCharの末尾の数値の範囲の最大値を定義します
         * (例えば 1001 とか 5049 とか ディズニーキャラクター)
         */
        private const val DISNEY_CODE_MAX = 49

    }

    /**
     * 指定されたキャラクターがディズニーキャラクターであるかを判定します<br />
     * cdChar で定義された末尾2桁の数値が1-49の場合、ディズニー関連キャラクターとみなされます。
     *
     * @return ディズニーキャラクターである場合にはtrue
     */
    fun isDisney(): Boolean {
        var disney = false
        if (cdChar != null && cdChar != 0) {
            // Example: 5049 % 100 = 49 passes, 1050 gives 50 and 1100 gives 0, and both fail; a
            // negative code gives a negative remainder and also fails.
            val lastSignificantDigit = cdChar % 100
            if (DISNEY_CODE_MIN <= lastSignificantDigit && lastSignificantDigit < DISNEY_CODE_MAX + 1) {
                disney = true
            }
        }
        return disney
    }
}
