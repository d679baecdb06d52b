/*
 * Holds the kichi and memorial entry state; each Option type sets whether its field is hidden,
 * optional or required through the is* getters, while the mutable fields keep the current values
 * and print choices.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

data class DataSenderMemorial(
    val typeKichi: Option,
    val typeMemorial: Option,
    var part: String,
    val memorialList: List<String>,
    var memorialValueSelected: String = "",
    var dataKichi: String = "",
    var isShouldPrintKichi: Boolean = false,
    var isShouldPrintMemorial: Boolean = false,
    var printKichi: Boolean = true,
    var printMemorial: Boolean = true
) {
    val isShowKichi: Boolean
        get() = typeKichi != Option.NO_INPUT

    val isShowMemorial: Boolean
        get() = typeMemorial != Option.NO_INPUT

    val isOptionKichi: Boolean
        get() = typeKichi == Option.OPTION

    val isOptionMemorial: Boolean
        get() = typeMemorial == Option.OPTION

    val isRequireKichi: Boolean
        get() = typeKichi == Option.REQUIRE

    val isRequireMemorial: Boolean
        get() = typeMemorial == Option.REQUIRE

    /**
     * Gives -1 when the selected value is absent from memorialList, including the initial empty
     * string unless the list holds one.
     */
    val indexMemorialInList: Int
        get() = memorialList.indexOf(memorialValueSelected)

    companion object {
        const val DEFAULT = "選択してください"
    }
}
