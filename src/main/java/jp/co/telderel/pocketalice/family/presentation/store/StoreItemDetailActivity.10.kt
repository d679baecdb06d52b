package jp.co.telderel.pocketalice.family.presentation.store

import android.text.Spanned
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseShipDate
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengaDescription
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCaseImpl
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment

// Activity that shows a store item's detail, with its new-year styling, shipping descriptions,
// rapid-ship modals and API subscribers.
class StoreItemDetailActivity : BaseViewerActivity(), StoreItemDetailContract.View, ImageDownloadFragment.OnFragmentInteractionListener, RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener, RecievedMatiukeImageModalFragment.OnFragmentInteractionListener {

    private var isMyHistoryPhoto: Boolean = false

    override fun showNengaAlert(url: String) {
        val wvTitle = getString(R.string.store_item_detail_new_year_card_alert_title)
        // Both callbacks continue to item selection, so the alert always leads on to selecting,
        // however it is closed.
        addWebViewModalKeepInstance(url, wvTitle, {
            storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
        }, { dialog, _ ->
            storeItemDetailPresenter.tapItemDetailSelectButton(isMyHistoryPhoto)
        })
    }

    override fun setNewYearColor() {
        // Switches the shared header to new-year styling; the rest of this method recolours the
        // views on this screen to match.
        setIsNengaHeader(true)

        aboutNengaPostcard.visibility = View.VISIBLE
        indicator.fillColor = ContextCompat.getColor(baseContext, R.color.colorNewYear)
        indicator.pageColor = ContextCompat.getColor(baseContext, R.color.colorNewYearAlpha)
        pagerLeftButton.background = ContextCompat.getDrawable(baseContext, R.drawable.arrow_nenga_left)
        pagerRightButton.background = ContextCompat.getDrawable(baseContext, R.drawable.arrow_nenga_right)
        itemDetailPriceArea.background = ContextCompat.getDrawable(baseContext, R.drawable.view_border_new_year_color)

        itemDetailPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailNonTax.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))

        itemDetailAlbumPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailAlbumNonTax.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))

        itemDetailCardboadPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailCardboadNonTaxText.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))

        itemDetailPrintPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailPrintNonTax.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))


        itemDetailPhotoPriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailFlamePriceTextView.setTextColor(ContextCompat.getColor(baseContext, R.color.colorNewYear))
        itemDetailSelectButton.background = ContextCompat.getDrawable(baseContext, R.drawable.new_year_button_background)
    }

    override fun showRapidShippingModal(rapidType: StoreUseCaseImpl.RapidShipTypeModel) {
        when (rapidType) {
            is StoreUseCaseImpl.RapidShipTypeModel.Normal -> {
                rapidShipModalForOver28
            }
            is StoreUseCaseImpl.RapidShipTypeModel.RapidAndExpress -> {
                rapidShipModal
            }
            is StoreUseCaseImpl.RapidShipTypeModel.ExpressOnly -> {
                rapidShipModalFor27
            }
        }
    }

    override fun showNengaShippingDescription(shippingInfo: Pair<String, ResponseShipDate.Result>) {
        val shippingDesc = rapidShipModal2020
        shippingDesc.visibility = View.VISIBLE
        // The first element of the pair picks which description applies; the second only supplies
        // the dates and times.
        val nengaDesc = NengaDescription.getTodayNengaDesc(shippingInfo.first)
        shippingDesc.findViewById<TextView>(R.id.shippingTitle).text = TextViewHelper.fromHtml(getString(nengaDesc.title))

        val expressShipping = shippingInfo.second.express_shipping_time
        val supperExpressShipping = shippingInfo.second.supper_express_shipping_time
        val shipDate = shippingInfo.second.ship_date

        // Branches run from most to fewest flags, so a description needing all three values never
        // falls into a two-value branch. The format arguments always keep the order express time,
        // super-express time, ship date, with absent ones left out.
        val nengaDescharedString: Spanned = when {
            nengaDesc.needShippingDate && nengaDesc.needExpressShippingTime && nengaDesc.needSupperExpressShippingTime -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc, expressShipping, supperExpressShipping, shipDate))
            }
            // Reached only when the express time is not also needed, so the string gets two
            // arguments: super-express time, then ship date.
            nengaDesc.needSupperExpressShippingTime && nengaDesc.needShippingDate -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc, supperExpressShipping, shipDate))
            }
            nengaDesc.needExpressShippingTime && nengaDesc.needShippingDate -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc, expressShipping, shipDate))
            }
            // A description needing express times without the ship date matches no earlier branch
            // and is formatted here with the ship date alone.
            nengaDesc.needShippingDate -> {
                TextViewHelper.fromHtml(getString(nengaDesc.desc, shipDate))
            }
            else -> {
                // Fallback formats with no arguments, so the resource string must take no
                // placeholders.
                TextViewHelper.fromHtml(getString(nengaDesc.desc))
            }
        }

        (shippingDesc.findViewById(R.id.shippingDesc) as TextView).text = nengaDescharedString
    }

    inner class GetStoreProductCreationFlowSubscriber : DisposableSingleObserver<StoreProductCreationFlow>() {

        override fun onSuccess(t: StoreProductCreationFlow) {
            handleStoreProductCreationFlowSuccess(t)
        }

        override fun onError(exception: Throwable) {
            // The log tag is the inner subscriber's class name, not the activity's.
            Log.e(javaClass.name.toString(), "onError", exception)
            showFailedApiModal(exception)
        }

    }

    inner class GetFrameItemDetailSubscriber : DisposableSingleObserver<StoreItemDetailModel>() {

        override fun onSuccess(t: StoreItemDetailModel) {
            // A null result, a null size list or an empty list ends here silently, with no error
            // modal and no purchase step.
            val modelResult = t.result
            if (modelResult != null) {
                val detailModels = modelResult.size
                if (detailModels != null) {
                    val detailModel = detailModels.firstOrNull()
                    if (detailModel != null) {
                        // The size must be set before the buy tap so the presenter acts on it;
                        // only the first size entry is ever used.
                        storeItemDetailPresenter.setSelectedSyohinDetailSize(detailModel)
                        storeItemDetailPresenter.tapBuyFrameButton(isMyHistoryPhoto)
                    }
                }
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            showFailedApiModal(exception)
        }

    }

}
