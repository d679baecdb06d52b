/*
 * Declares the contract between the trimming screen's view and presenter. The view exposes its
 * context, picture id and image views, and accepts click listeners for moving and scaling. The
 * presenter loads the selected image and holds the trimming model, the cart model and the alert
 * flag.
 */
package jp.co.telderel.pocketalice.family.presentation.trimming

import android.content.Context
import android.widget.ImageView

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.trimming.view.GestureDetectorImageView

/**
 * Pairs the trimming screen's View with its Presenter. The View hands out its context and image
 * views through getters.
 */
interface TrimmingContract {
    interface View : BaseView<Presenter> {

        fun getContext(): Context
        fun getPictureId(): String
        fun getDummyView(): android.view.View
        fun getTrimmingImageView(): ImageView
        /**
         * Unlike the other image getters, this one is typed as GestureDetectorImageView, not a
         * plain ImageView.
         */
        fun getFrameImageView(): GestureDetectorImageView
        fun getMaskImageView(): ImageView

        /**
         * Each move and scale setter takes a nullable listener, so null is a valid argument.
         */
        fun setMoveUpEvent(listener: android.view.View.OnClickListener?)
        fun setMoveLeftEvent(listener: android.view.View.OnClickListener?)
        fun setMoveRightEvent(listener: android.view.View.OnClickListener?)
        fun setMoveDownEvent(listener: android.view.View.OnClickListener?)
        fun setScaleUpEvent(listener: android.view.View.OnClickListener?)
        fun setScaleDownEvent(listener: android.view.View.OnClickListener?)

        /**
         * トリミング説明アラート表示
         */
        fun showTrimmingAlert()

        /**
         * API取得失敗モーダル
         */
        fun showFailedApiModal(e: Throwable)


    }

    interface Presenter : BasePresenter {
        /**
         * This getter returns a non-null TrimmedModel, even though setLocalTrimmedModel accepts
         * null.
         */
        fun getTrimmingInfo(): TrimmedModel
        /**
         * Callers must handle null, because no cart model is guaranteed.
         */
        fun getRegisterCartModel(): RegisterCartModel?
        fun getTrimmingAlertDisplayFlag(): Boolean

        /**
         * Of these arguments, only cdPtn is nullable.
         */
        fun loadSelectedImage(noPage: Int, cdKoma: Int, cdPtn: Int?, hareImageId: String, imageTypeId: Int)

        /**
         * トリミングローカル情報更新
         */
        fun setLocalTrimmedModel(model: TrimmedModel?)

        /**
         * トリミング説明アラート表示フラグを設定
         */
        fun setTrimmingAlertDisplayFlag()

    }
}
