package jp.co.telderel.pocketalice.family.presentation.smile_exchange.model

import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

/**
 * 撮影日とハレ画ちをひとまとまりで取りあつかうためのデータクラス
 * @param date 撮影日
 * @param hareImage 対象者のHareImage
 */
data class SmileSelectPhotoModel(
        val date: Date,
        val hareImage: HareImage)
