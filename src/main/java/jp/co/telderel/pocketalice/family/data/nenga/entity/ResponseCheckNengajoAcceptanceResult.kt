/*
 * Result of the nengajo acceptance check, holding one integer status.
 */
package jp.co.telderel.pocketalice.family.data.nenga.entity

data class ResponseCheckNengajoAcceptanceResult(
    val status: Int
)
