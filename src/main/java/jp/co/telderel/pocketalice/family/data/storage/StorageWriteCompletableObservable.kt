/*
 * Builds a Completable that, on each subscription, calls the supplied function for the image data
 * and writes it through CompletableOnSubscribeStorageWrite; the private constructor leaves
 * create() as the only entry point.
 */
package jp.co.telderel.pocketalice.family.data.storage

import android.content.Context

import io.reactivex.Completable

import jp.co.telderel.pocketalice.family.data.storage.entity.StorageDataInfo

/**
 * ストレージ書き込み Completable 作成用ラッパ
 */
abstract class StorageWriteCompletableObservable private constructor() {

    companion object {

        /**
         * ストレージ書き込み Completable 作成用
         */
        fun create(context: Context, supplier: () -> StorageDataInfo): Completable = Completable.create(
            object : CompletableOnSubscribeStorageWrite(context) {
                override fun run(): StorageDataInfo = supplier()
            }
        )
    }
}
