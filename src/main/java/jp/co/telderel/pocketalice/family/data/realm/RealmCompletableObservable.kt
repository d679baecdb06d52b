package jp.co.telderel.pocketalice.family.data.realm

import io.reactivex.Completable
import io.realm.Realm

/**
 * Builds a [Completable] that runs the given block in a Realm transaction.
 */
sealed class RealmCompletableObservable private constructor() {
  companion object {
    /**
     * The block runs once per subscription, each time in its own transaction on the default Realm.
     */
    fun create(consumer: (Realm) -> Unit) : Completable {
      return Completable.create(object : CompletableOnSubscribeRealm() {
        override fun run(realm: Realm) {
          consumer(realm)
        }
      })
    }
  }
}
