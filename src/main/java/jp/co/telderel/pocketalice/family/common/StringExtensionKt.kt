/*
 * Adds 0xFEE0 to ASCII digits, so '5' becomes U+FF15; other chars are unchanged.
 */
@file:JvmName("StringExtensionKt")

package jp.co.telderel.pocketalice.family.common

// 半角数字を全角数字に変換する
fun String.toDoubleByteCharacterNumber() = this.toCharArray().map {
    if (it in '0'..'9') {
        (it + 0xFEE0).toChar()
    }
    else {
        it
    }
}.joinToString("")
