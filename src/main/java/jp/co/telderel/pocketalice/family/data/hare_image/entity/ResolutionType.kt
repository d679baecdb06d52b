/*
 * Maps the two resolution levels to integer request values: LOW is 1 and HIGH is 2.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

/**
 * パラメータ：ハレ画像の解像度を示す区分
 */
enum class ResolutionType(val value: Int) {
    LOW(1),
    HIGH(2),
}
