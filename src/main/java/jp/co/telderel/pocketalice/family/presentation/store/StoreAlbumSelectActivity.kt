/*
 * Shows the album list from which photos are chosen for store or postcard printing. onCreate
 * injects the presenter, sets the layout and wires the sort toggle. onStart reads the postcard
 * flag and the two codes from the launching intent and then calls presenter.start(), which fills
 * the list through setStoreAlbumSelectGridView. Tapping a row writes its title and date into the
 * activity's own intent, returns that intent as an OK result and finishes.
 * GetStoreProductCreationFlowSubscriber opens the screen after photo selection, forwarding the
 * same flag and codes plus the row's thumbnail id.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import co.ceryle.radiorealbutton.RadioRealButton
import co.ceryle.radiorealbutton.RadioRealButtonGroup

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumSelectRowModel
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule

/**
 * お店でプリントする画像にするアルバムを選択する画面
 * 店舗アルバム選択画面／ポストカードアルバム選択画面
 *
 */
class StoreAlbumSelectActivity : AppCompatActivity(), StoreAlbumSelectContract.View {

    // View
    private val storeAlbumListview: ListView by lazy { findViewById<ListView>(R.id.storeAlbumListview) }
    /**
     * Lazy lookups resolve on first access, so they only work after setContentView.
     */
    private val storeAlbumSelectRadioGroup: RadioRealButtonGroup by lazy { findViewById<RadioRealButtonGroup>(R.id.storeAlbumSelectRadioGroup) }
    private val storeAlbumSelectRadioDesc: RadioRealButton by lazy { findViewById<RadioRealButton>(R.id.storeAlbumSelectRadioDesc) }
    private val storeAlbumSelectRadioAsc: RadioRealButton by lazy { findViewById<RadioRealButton>(R.id.storeAlbumSelectRadioAsc) }

    // 変数
    private var mIsPostCard = false
    /**
     * Holds -1 when the launching intent lacks the extra, and stays null until onStart.
     */
    private var cdSyohin: Int? = null
    private var cdSize: Int? = null

    /**
     * Filled by injection in onCreate, and setPresenter can replace it.
     */
    @Inject lateinit var storeAlbumSelectPresenter: StoreAlbumSelectContract.Presenter
    override fun setPresenter(presenter: StoreAlbumSelectContract.Presenter) {
        storeAlbumSelectPresenter = presenter
    }

    /**
     * activityの作成
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as PocketAliceApp).component.plus(StoreAlbumSelectModule(this)).inject(this)
        // The layout is set before setRadioButton, which touches the lazy views and may reach the
        // presenter.
        setContentView(R.layout.activity_store_album_select)

        setRadioButton()
    }

    /**
     * activityの開始
     */
    override fun onStart() {
        super.onStart()
        // 遷移元から受け取ったデータ
        mIsPostCard = intent.getBooleanExtra(StoreAlbumSelectActivityIntentKey.IS_POSTCARD.name, false)
        // Re-read on every start, so the values always follow the current intent.
        cdSyohin = intent.getIntExtra(StoreAlbumSelectActivityIntentKey.CD_SYOHIN.name, -1)
        cdSize = intent.getIntExtra(StoreAlbumSelectActivityIntentKey.CD_SIZE.name, -1)

        // 初期データの取得
        storeAlbumSelectPresenter.start()
    }

    /**
     * ポストカードへのプリント画面かどうか
     * @return Boolean
     */
    override fun isPostCard(): Boolean {
        // Reflects the intent value read in onStart, and is false before that.
        return mIsPostCard
    }

    /**
     * お店でプリントする画像にするアルバムを選択する画面のlistviewの表示
     * @param list ArrayList<StoreAlbumSelectRowModel>
     */
    override fun setStoreAlbumSelectGridView(list: ArrayList<StoreAlbumSelectRowModel>) {
        // The adapter receives the presenter so that rows can call into it.
        storeAlbumListview.adapter = StoreAlbumSelectAdapter(this, R.layout.store_album_select_list_row, list, storeAlbumSelectPresenter)
        storeAlbumListview.setItemsCanFocus(true)
        // The position i indexes the same list passed here.
        storeAlbumListview.setOnItemClickListener { adapterView, view, i, l ->

            intent.putExtra(
                StoreAlbumSelectActivityIntentKey.SATUEI_SYOSAI.name,
                list[i].title
            )

            // Adds to the intent that launched this screen, so any extras already on it are
            // returned as well.
            intent.putExtra(
                StoreAlbumSelectActivityIntentKey.YM_SATSUEI.name,
                list[i].date
            )

            // 選択結果を設定
            setResult(Activity.RESULT_OK, intent)

            // finish follows setResult so that the caller receives the selection.
            finish()

        }

    }

    /**
     * 降順表示と昇順表示の切り替えボタンの作成
     */
    private fun setRadioButton() {
        // Resets both buttons to white and black, then highlights only the pressed one.
        storeAlbumSelectRadioGroup.setOnPositionChangedListener { button, currentPosition, lastPosition ->
            storeAlbumSelectRadioDesc.setBackgroundColor(Color.WHITE)
            storeAlbumSelectRadioAsc.setBackgroundColor(Color.WHITE)
            storeAlbumSelectRadioDesc.setTextColor(Color.BLACK)
            storeAlbumSelectRadioAsc.setTextColor(Color.BLACK)

            button.setBackgroundColor(resources.getColor(R.color.colorButton))
            button.setTextColor(resources.getColor(R.color.colorWhiteText))

            // Maps the button to the sort order; any other id leaves the order unchanged.
            if (button.id == R.id.storeAlbumSelectRadioDesc) {
                storeAlbumSelectPresenter.setOrderAsc(false)
            } else if (button.id == R.id.storeAlbumSelectRadioAsc) {
                storeAlbumSelectPresenter.setOrderAsc(true)
            }
        }
        // Sets the initial selection, which may trigger the listener above.
        storeAlbumSelectRadioGroup.position = 0
    }

    /**
     * 商品作成フローの作成から生成時のGetStoreProductCreationFlowSubscriberでのonSuccess発火時に呼ばれる処理
     * 次画面へ遷移するようになっている
     * @param t StoreProductCreationFlow
     * @param model StoreAlbumSelectRowModel
     */
    private fun handleStoreProductCreationFlowSuccess(t: StoreProductCreationFlow, model: StoreAlbumSelectRowModel) {
        // Marks photo selection as the active screen and builds the launch intent for the screen
        // that follows it.
        t.activeScreen(StoreProductCreationFlow.Screen.PHOTO_SELECT).nextScreen().getStartActivityIntent(this).let {
            it.putExtra(
                StorePhotoSelectActivityIntentKey.FROM_ACTIVITY.name,
                this@StoreAlbumSelectActivity.javaClass.simpleName
            )
            it.putExtra(
                StorePhotoSelectActivityIntentKey.IS_POSTCARD.name,
                mIsPostCard
            )
            // Forwards -1 when the original intent had no code.
            it.putExtra(
                StorePhotoSelectActivityIntentKey.CD_SYOHIN.name,
                cdSyohin
            )
            it.putExtra(
                StorePhotoSelectActivityIntentKey.CD_SIZE.name,
                cdSize
            )
            // Passes the thumbnail id of the album row that started this flow.
            it.putExtra(
                StorePhotoSelectActivityIntentKey.ID_PICTURE.name,
                model.thumbnailPictureId
            )
            startActivity(it)
        }
    }

    /**
     * 商品作成フローの作成から生成に関するクラス
     */
    inner class GetStoreProductCreationFlowSubscriber(val model: StoreAlbumSelectRowModel): DisposableSingleObserver<StoreProductCreationFlow>() {
        /**
         * 商品作成フローの作成から生成成功時の処理
         * @param t StoreProductCreationFlow
         */
        override fun onSuccess(t: StoreProductCreationFlow) {
            handleStoreProductCreationFlowSuccess(t, model)
        }

        /**
         * 商品作成フローの作成から生成エラー発生時の処理
         * @param exception Throwable
         */
        override fun onError(exception: Throwable) {
            // Failure is only logged, so the user stays on this screen.
            Log.e(javaClass.name.toString(), exception.toString())
        }

    }

}
