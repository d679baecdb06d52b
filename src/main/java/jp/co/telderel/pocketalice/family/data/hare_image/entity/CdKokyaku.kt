/*
 * Wraps a single cd_kokyaku string as an immutable data value.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class CdKokyaku(val cd_kokyaku:String)
