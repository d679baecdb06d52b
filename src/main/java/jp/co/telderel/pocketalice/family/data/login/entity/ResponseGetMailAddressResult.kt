/*
 * Holds one mutable, nullable Int, cd_kokyaku; being a data class, it compares and copies by that
 * value.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class ResponseGetMailAddressResult(var cd_kokyaku: Int?)
