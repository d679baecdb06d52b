/*
 * Builds each row of the photo history list from a SatueiModel. Rows are reused when Android
 * passes a convertView. The thumbnail comes from the presenter, with the first photo's tag
 * tracking which image the row shows. The text fields show date with store, title and photo count.
 * Two icons show the order and privilege state.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.model.satueiInfo.OrderedFlag

/**
 * The same list goes to ArrayAdapter, and getView indexes it directly, so positions must match.
 */
class PhotoHistoryListAdapter(context: Context, resource: Int, private val list: List<SatueiModel>,
                              val presenter: PhotoHistoryContract.Presenter)
    : ArrayAdapter<SatueiModel>(context, resource, list) {
    /**
     * Re-created from the adapter's context on each access.
     */
    private val layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?:
                layoutInflater.inflate(R.layout.photo_history_list_row, parent, false)
        val satueiModel = list[position]

        // サムネイル写真設定
        // Viewをリサイクルするため、別の写真があれば、キャッシュからクリア
        val img = view.findViewById<ImageView>(R.id.image)
        val firstModel = satueiModel.photoList.firstOrNull()

        // A reused row may still show an old thumbnail. If it held photo A's tag and now shows a
        // model starting with B, the bitmap is cleared before B loads. A null tag always clears.
        if (img.tag == null || img.tag != firstModel?.tag) {
            img.setImageBitmap(null)
        }

        // A row with no photos stores a null tag, which forces a clear the next time the row is
        // reused.
        img.tag = firstModel?.tag
        if (firstModel != null) {
            // Called only when a first photo exists, so rows with an empty photoList stay blank.
            presenter.loadThumbnailImage(firstModel, img)
        }

        // 撮影情報
        // 「yyyy.MM.dd　店舗名」のフォーマット
        val satueiInfo = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(satueiModel.ymSatuei) +
                "　" + satueiModel.kjTenpo
        view.findViewById<TextView>(R.id.satueiInfo).text = satueiInfo

        // タイトル
        view.findViewById<TextView>(R.id.satueiTitle).text = satueiModel.kjSatueiSyosai

        // 枚数
        // noStudioが"8"の写真は除外
        val photoQuantity = satueiModel.photoList.filterNot { photo ->
            photo.noStudio == "8"
        }.size
        view.findViewById<TextView>(R.id.satueiQuantity).text = "${photoQuantity}枚"

        // 注文状況
        val downloadIcon: ImageView = view.findViewById(R.id.downloadIcon)
        when (satueiModel.flOrdered) {
            // Only ESMILE_DOWNLOAD turns the icon on; every other flag shows the off icon.
            OrderedFlag.ESMILE_DOWNLOAD -> downloadIcon.setImageResource(R.drawable.icon_done_download_on)
            else -> downloadIcon.setImageResource(R.drawable.icon_done_download_off)
        }
        val specialOrderIcon: ImageView = view.findViewById(R.id.specialOrderIcon)
        // Any non-null myHistoryPrivilege shows the on icon. The let block returns Unit, not null,
        // so the elvis branch runs only when the privilege is null.
        satueiModel.myHistoryPrivilege?.let { _ ->
            specialOrderIcon.setImageResource(R.drawable.icon_exist_privilege_on)
        } ?: specialOrderIcon.setImageResource(R.drawable.icon_exist_privilege_off)

        return view
    }
}
