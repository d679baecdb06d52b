/*
 * Opens the default Realm on each subscription, runs the subclass's run inside one write
 * transaction, and completes or fails the emitter; once the Realm is opened, it is closed on every
 * path.
 */
package jp.co.telderel.pocketalice.family.data.realm

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.realm.Realm
import io.realm.exceptions.RealmException

/**
 * Runs [run] inside a transaction on the default Realm and completes the emitter.
 */
abstract class CompletableOnSubscribeRealm : CompletableOnSubscribe {

  override fun subscribe(emitter: CompletableEmitter) {
    val realm : Realm = try {
      Realm.getDefaultInstance()
    } catch (e: Exception) {
      emitter.onError(e)
      return
    } ?: run {
      emitter.onError(NullPointerException("Realm Object is null"))
      return
    }

    realm.beginTransaction()
    try {
      this.run(realm)
      realm.commitTransaction()
      emitter.onComplete()
    } catch (e: RuntimeException) {
      // Runtime failures, including one thrown by the commit, are wrapped in RealmException and
      // the transaction is rolled back.
      emitter.onError(RealmException("Error during transaction.", e))
      realm.cancelTransaction()
    } catch (e: Error) {
      emitter.onError(e)
      try {
        realm.cancelTransaction()
      } catch (e1: IllegalStateException) {
        emitter.onError(e1)
      }
    } finally {
      realm.close()
    }
  }

  /**
   * Writes made here are committed only if this returns normally.
   */
  abstract fun run(realm: Realm)
}
