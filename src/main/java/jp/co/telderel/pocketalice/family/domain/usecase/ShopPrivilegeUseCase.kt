package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

import kotlin.Pair

interface ShopPrivilegeUseCase {
    /**
     * The list of HareImage and Int pairs is delivered through subscriber.
     */
    fun fetchPhotoWeb(hyojiTenpo: Int, subscriber: DisposableSingleObserver<List<Pair<HareImage, Int?>>>)
}
