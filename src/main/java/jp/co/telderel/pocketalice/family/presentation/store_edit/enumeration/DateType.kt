/*
 * Maps codes 1 to 8 to date types, each with an isJapaneseYear flag.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration

enum class DateType(val type: Int,val isJapaneseYear: Boolean) {
    YYYYMMDD(1,false),
    YYMMDD(2,false),
    YYYYMM(3,false),
    MMDD(4,false),
    JP_YYMMDD_WAREKI(5,true),
    JP_YYMM_WAREKI(6,true),
    JP_YYMM(7,true),
    JP_YYMMDD(8,true)
    ;

    /**
     * Names the same four constants whose isJapaneseYear is true, so a new constant must keep both
     * in step.
     */
    fun isWareki() :Boolean{
        return this == JP_YYMMDD_WAREKI
               ||this == JP_YYMM_WAREKI
               ||this == JP_YYMM
               ||this == JP_YYMMDD
    }

    companion object {
        /**
         * Returns null for codes outside 1 to 8.
         */
        fun fromInt(int: Int): DateType? {
            DateType.values().forEach {
                if(it.type == int) {
                    return it
                }
            }
            return null
        }
    }
}
