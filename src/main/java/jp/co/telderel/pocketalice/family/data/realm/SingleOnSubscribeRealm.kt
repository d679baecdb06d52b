/*
 * Opens the default Realm on each subscription, runs the subclass's get inside one write
 * transaction and emits the value it returns; a failure to open is logged and sent to the emitter,
 * and once the Realm is opened it is closed on every path.
 */
package jp.co.telderel.pocketalice.family.data.realm

import android.util.Log
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.exceptions.RealmException

/**
 * Runs [get] inside a transaction on the default Realm and emits its result. A null result (no
 * record found) fails the Single with NoSuchElementException.
 */
abstract class SingleOnSubscribeRealm<T> : SingleOnSubscribe<T> {

  override fun subscribe(emitter: SingleEmitter<T>) {
    val realm : Realm? = try {
      Realm.getDefaultInstance()
    } catch (e: Exception) {
      val tag = this::class.simpleName
      Log.e(tag, e.message, e)
      emitter.onError(e)
      return
    }

    if (realm == null) {
      emitter.onError(NullPointerException("Realm Object is null"))
      return
    }

    realm.beginTransaction()
    try {
      val obj: T = this.get(realm)
      realm.commitTransaction()
      // The commit runs before this null check, so a null result keeps any writes that get made
      // and still fails with NoSuchElementException.
      obj?.let {
        emitter.onSuccess(obj)
      } ?: emitter.onError(NoSuchElementException("No result in the Realm"))
    } catch (e: RuntimeException) {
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

  abstract fun get(realm: Realm) : T
}
