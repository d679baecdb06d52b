/*
 * Exposes to page JavaScript a call that fetches random thumbnail images for an invitation,
 * passing limit through to the use case, and returns their encoded images as a JSON array string.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.webkit.JavascriptInterface
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import org.json.JSONArray

class GetHareImageWebInterface(private val hareImageUseCase: HareImageUseCase) {

    @JavascriptInterface
    fun getRandomHareImage(limit: Int, invitation: String): String {
        // blockingGet holds the calling bridge thread until the use case emits.
        return hareImageUseCase.getHareImagesRandomByInvitaion(limit, PictureType.THUMBNAIL, invitation)
            .map { list ->
                list.map { it.encodedImage }
            }.blockingGet()
            .let {
                JSONArray(it).toString()
            }
    }

}
