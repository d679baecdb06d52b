package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.MachiukeDowloadedData

import kotlin.Pair

interface ShopPrivilegeUseCase {
    /**
     * The list of HareImage and Int pairs is delivered through subscriber.
     */
    fun fetchPhotoWeb(hyojiTenpo: Int, subscriber: DisposableSingleObserver<List<Pair<HareImage, Int?>>>)

    /**
     * The shops' privileges, grouped by visit, with the first-membership privilege, and the photos
     * received with them as the device holds them; the web part is left empty.
     */
    fun fetchPhotoShop(subscriber: DisposableSingleObserver<MachiukeDowloadedData>)
}
