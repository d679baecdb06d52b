/*
 * Loads a URL into an ImageView through Picasso's shared instance and reports success or failure
 * to callback.
 */
package jp.co.telderel.pocketalice.family.common

import android.content.Context
import android.widget.ImageView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * URLの画像をImageViewに読み込む。読み込みの成否はcallbackに通知される。
 * A null or empty url loads nothing (Picasso refuses an empty path).
 */
fun setBitmap(context: Context, url: String?, imageView: ImageView, callback: Callback) {
    Picasso.get().load(if (url.isNullOrEmpty()) null else url).into(imageView, callback)
}
