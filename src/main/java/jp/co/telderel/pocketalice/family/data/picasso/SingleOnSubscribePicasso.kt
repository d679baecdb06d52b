/*
 * Wraps a blocking Picasso load in an RxJava Single. When subscribed, it loads the URL from get()
 * and either emits the Bitmap or emits an error that wraps the original exception.
 */
package jp.co.telderel.pocketalice.family.data.picasso

import android.content.Context
import android.graphics.Bitmap

import com.squareup.picasso.Picasso

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

abstract class SingleOnSubscribePicasso(private val context: Context) : SingleOnSubscribe<Bitmap> {
    abstract fun get(): String

    inner class PicassoFetchException(url: String, e: Exception) : RuntimeException("${url}のloadに失敗しました", e)

    override fun subscribe(emitter: SingleEmitter<Bitmap>) {
        try {
            // Picasso's get() runs synchronously, so the load happens on the subscribing thread.
            emitter.onSuccess(Picasso.get().load(get()).get())
        } catch (e: Exception) {
            // This calls get() a second time to build the error message.
            emitter.onError(PicassoFetchException(get(), e))
        }
    }
}
