/*
 * Result payload holding a single count that defaults to zero.
 */
package jp.co.telderel.pocketalice.family.data.information.entitiy

data class ResponseNewsUnReadListResult(
        val count : Int = 0
)
