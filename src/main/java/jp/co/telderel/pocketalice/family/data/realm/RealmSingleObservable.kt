package jp.co.telderel.pocketalice.family.data.realm

import io.reactivex.Single
import io.realm.Realm

/**
 * Builds a [Single] that emits the result of the given block run in a Realm transaction.
 */
sealed class RealmSingleObservable private constructor() {
  companion object {
    /**
     * Each subscription runs function once in its own transaction and commits before the value is
     * emitted.
     */
    fun <T> create(function: (Realm) -> T) : Single<T> {
      return Single.create(object : SingleOnSubscribeRealm<T>() {
        override fun get(realm: Realm): T {
          return function(realm)
        }
      })
    }
  }
}
