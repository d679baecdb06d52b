package jp.co.telderel.pocketalice.family.presentation

import android.widget.ImageView

import io.reactivex.disposables.Disposable

/**
 * サムネイル画像を読み込めるPresenter
 *
 */
interface ThumbnailLoadablePresenter : BasePresenter{

    /**
     * imageViewにサムネイル画像をセット
     *
     * @param id サムネイル画像のID
     * @param imageView サムネイル画像をセットするImageView
     *
     */
    fun loadThumbnailImage(id:String?, imageView: ImageView): Disposable?
}
