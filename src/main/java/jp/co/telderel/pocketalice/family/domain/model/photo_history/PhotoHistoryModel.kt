/*
 * Holds an integer qnSatuei together with a list of SatueiModel entries.
 */
package jp.co.telderel.pocketalice.family.domain.model.photo_history

data class PhotoHistoryModel(
    val qnSatuei: Int,
    val satueiList: List<SatueiModel>
)
