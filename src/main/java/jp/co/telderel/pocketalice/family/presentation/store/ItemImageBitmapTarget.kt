/*
 * Acts as a Picasso target that passes a loaded item image to the activity as the preview-modal
 * bitmap, and on failure logs the path held in a shared reference.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import kotlin.jvm.internal.Ref

internal class ItemImageBitmapTarget(
        private val itemImagePath: Ref.ObjectRef<String>,
        private val activity: StorePurchaseConfirmActivity)
    : Target {

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // A null bitmap leaves the current preview unchanged.
        bitmap?.let {
            activity.setOnClickShowPreviewModal(it)
        }
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        // The shared reference is read when the load fails, so the log shows whatever path the
        // holder contains at that moment.
        Log.e(this::class.simpleName, itemImagePath.element + "のロードに失敗しました")
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }

}
