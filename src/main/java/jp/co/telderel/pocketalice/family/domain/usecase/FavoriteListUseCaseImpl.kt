/*
 * Implements the favorites operations by delegating to two injected repositories:
 * FavoriteListRepository for updating and fetching favorites, and SharedPreferencesRepository for
 * a saved index and a dialog-shown flag. getFavoriteList converts each repository item into a
 * FavoriteItemListRowModel and pushes the wrapped list to the caller's observer. No method here
 * sets a scheduler, so work runs on whatever threads the repository streams use, and callers that
 * need the main thread must switch to it themselves.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepository
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.favorite.FavoriteItemListModel
import jp.co.telderel.pocketalice.family.domain.model.favorite.FavoriteItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd

class FavoriteListUseCaseImpl @Inject constructor(
    private val favoriteListRepository: FavoriteListRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : FavoriteListUseCase {
    /**
     * Returns the repository's Completable unchanged; nothing runs until someone subscribes.
     */
    override fun updateFavorite(
        cdUpdateFavorite: Int?,
        kbUpdate: Int,
        isPostCard: Boolean,
        isDeleteAll: Boolean
    ): Completable =
        favoriteListRepository.updateFavorite(cdUpdateFavorite, kbUpdate, isPostCard, isDeleteAll)

    override fun updateFavorite(
        cdUpdateFavorite: Int?,
        kbUpdate: Int,
        isPostCard: Boolean,
        isDeleteAll: Boolean,
        subscriber: CompletableObserver
    ) {
        // Subscribing here starts the update, and completion or error goes straight to the given
        // observer.
        updateFavorite(cdUpdateFavorite, kbUpdate, isPostCard,  isDeleteAll)
            .subscribe(subscriber)
    }

    override fun getFavoriteList(subscriber: SingleObserver<FavoriteItemListModel>) {
        // Each call fetches afresh from the repository; the mapping runs once per emitted result.
        favoriteListRepository.getFavoriteList()
            .map {
                // Copying into an ArrayList keeps the repository's item order. An empty result
                // yields a model with an empty list.
                FavoriteItemListModel(ArrayList(it.map { item ->
                    item.bunrui?.map { items ->
                        items.kj_bunrui
                    }
                    // Fields are copied one to one, mostly renaming snake_case to camelCase,
                    // except the two derived values isPostcard and selectImageType.
                    FavoriteItemListRowModel(
                        isPostcard = OyaBunruiCd(item.cd_oya_bunrui?.toInt() ?: 0).isPostCardBunrui(),
                        cdBunrui = item.cd_bunrui,
                        cdSyohin = item.cd_syohin,
                        kjSyohin = item.kj_syohin,
                        kjSyohinDisc = item.kj_syohin_disc,
                        kjYobi1 = item.kj_yobi1,
                        cdThumFile = item.cd_thum_file,
                        mnBaikaZeinuki = item.mn_baika_zeinuki,
                        mnBaikaHyouji = item.mn_baika_hyouji,
                        ymYukouStart = item.ym_yukou_start,
                        sizeMnBaikaZeinuki = item.size_mn_baika_zeinuki,
                        sizeMnBaikaZeikomi = item.size_mn_baika_zeikomi,
                        kb_copyright = item.kb_copyright,
                        kb_syosai = item.kb_syosai,
                        cd_oya_bunrui = item.cd_oya_bunrui,
                        cdSize = item.cd_size,
                        kj_size = item.kj_size,
                        kb_parts = item.kb_parts,
                        kbTamen = item.kb_tamen,
                        mnBaikaTamen = item.mn_baika_tamen,
                        mnBaikaTamenZeikomi = item.mn_baika_tamen_zeikomi,
                        mnBaikaHyoujiZeinuki = item.mn_baika_hyouji_zeinuki,
                        mnBaikaHyoujiZeikomi = item.mn_baika_hyouji_zeikomi,
                        selectImageType = SelectImageType.of(item.kb_ticket),
                        flFavorite = item.fl_favorite
                        )
                }))

            }.subscribe(subscriber)
    }

    /**
     * The index is stored through SharedPreferencesRepository, so getFavoriteTempSaveIndex reads
     * it back through the same repository.
     */
    override fun setFavoriteTempSaveIndex(index: Int) {
        sharedPreferencesRepository.setFavoriteTempSaveIndex(index)
    }

    override fun getFavoriteTempSaveIndex(): Int {
        return sharedPreferencesRepository.getFavoriteTempSaveIndex()
    }

    /**
     * The flag is read and written through the favorite-item preference pair in
     * SharedPreferencesRepository.
     */
    override fun getStateShowDialogFavorite(): Boolean {
        return sharedPreferencesRepository.getStateShowDialogFavoriteItem()
    }

    override fun saveStateShowDialogFavorite(isShow: Boolean) {
        sharedPreferencesRepository.saveStateShowDialogFavoriteItem(isShow)
    }

}
