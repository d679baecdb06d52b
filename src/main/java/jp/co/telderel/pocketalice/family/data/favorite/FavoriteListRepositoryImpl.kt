/*
 * Implements the favorites repository over FavoriteClient, building update request maps and
 * unwrapping list responses; both calls subscribe on a new thread and deliver results on the
 * Android main thread.
 */
package jp.co.telderel.pocketalice.family.data.favorite

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.FavoriteClient
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.favorite.entity.FavoriteListItemResponseResult

class FavoriteListRepositoryImpl @Inject
constructor(private val teldeRelClient: TeldeRelClient,
            private val pocketAliceClient: PocketAliceClient,
            private val favoriteClient: FavoriteClient) : FavoriteListRepository {

  override fun updateFavorite(cdUpdateFavorite: Int?, kbUpdate: Int, isPostCard: Boolean, isDeleteAll: Boolean): Completable {
    // Delete-all sends only kb_update; otherwise the code key is cd_size for postcards or
    // cd_syohin, e.g. (5, 1, true, false) gives {cd_size=5, kb_update=1}.
    val map = if (!isDeleteAll) {
      mapOf(
        (if (isPostCard) "cd_size" else "cd_syohin") to cdUpdateFavorite.toString(),
        ("kb_update") to kbUpdate.toString()
        )
    } else {
      mapOf(
        "kb_update" to kbUpdate.toString())
    }
    return favoriteClient.updateFavorite(map)
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
  }

  // Emits the favorites list, empty when the response result is null; any error raised by the flat
  // mapper reaches onError instead.
  override fun getFavoriteList(): Single<List<FavoriteListItemResponseResult>> {
    return favoriteClient.getFavoriteList()
      .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
      .map { data ->
        data.result ?: emptyList()
      }
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
  }

}
