/*
 * Turns a function that returns a URL into a Single that loads that URL as a Bitmap through
 * SingleOnSubscribePicasso.
 */
package jp.co.telderel.pocketalice.family.data.picasso

import android.content.Context
import android.graphics.Bitmap

import io.reactivex.Single

sealed class PicassoSingleObservable {
    companion object {
        fun create(context: Context, function: () -> String): Single<Bitmap> = Single.create(object : SingleOnSubscribePicasso(context) {
            // The function is called only when get() runs during a subscription.
            override fun get(): String = function()
        })
    }
}
