/*
 * Saves a bitmap into the device's shared image collection as an RxJava CompletableOnSubscribe.
 * Subclasses supply the StorageDataInfo through run(). subscribe() calls it, builds MediaStore
 * metadata, and then insert() creates the media row and streams the bitmap into it as JPEG. A
 * companion lock shared by all instances makes inserts run one at a time across threads. Any
 * exception from run() or the insert reaches the emitter as onError; otherwise onComplete fires.
 */
package jp.co.telderel.pocketalice.family.data.storage

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

import jp.co.telderel.pocketalice.family.data.storage.entity.StorageDataInfo

import kotlin.concurrent.withLock

/**
 * ストレージ書き込み Completable実装クラス
 * @param context コンテキスト
 */
abstract class CompletableOnSubscribeStorageWrite(private val context: Context) : CompletableOnSubscribe {

    /**
     * Because it lives in the companion object, this single lock covers every subclass instance,
     * so concurrent subscriptions write in turn.
     */
    companion object {
        /** 書き込みロック */
        val lock = ReentrantLock()
    }

    /**
     * 本処理
     */
    abstract fun run(): StorageDataInfo

    override fun subscribe(emitter: CompletableEmitter) {
        Log.d(javaClass.kotlin.simpleName, Thread.currentThread().name)
        try {
            // データ情報を取得
            val dataInfo = run()
            // コンテントバリューズを作成
            val values = ContentValues().apply {
                val timestamp = System.currentTimeMillis()
                put(MediaStore.Images.Media.TITLE, dataInfo.title)
                put(MediaStore.Images.Media.DISPLAY_NAME, dataInfo.title)
                put(MediaStore.Images.Media.DESCRIPTION, dataInfo.description)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.DATE_ADDED, timestamp)
                put(MediaStore.Images.Media.DATE_TAKEN, timestamp)
                // SIZE is the bitmap's in-memory byteCount, not the size of the JPEG written
                // later.
                put(MediaStore.Images.Media.SIZE, dataInfo.image.byteCount)
            }
            this.insert(values, dataInfo)
            emitter.onComplete()
        } catch (e: Exception) {
            Log.e(javaClass.kotlin.simpleName, e.message, e)
            emitter.onError(e)
        }
    }

    @Throws(IOException::class)
    private fun insert(values: ContentValues, dataInfo: StorageDataInfo) {
        lock.withLock {
            // If insert returns null, no stream is opened and nothing is written, yet subscribe
            // still calls onComplete.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            // 登録先に画像をJPEGで書き込み
            val out = uri?.let { context.contentResolver.openOutputStream(it) }
            out?.apply {
                dataInfo.image.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            out?.close()
        }
    }
}
