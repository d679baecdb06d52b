/*
 * Turns a CdKokyaku back into the decimal string of its wrapped value, for use inside this file
 * only.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import jp.co.telderel.pocketalice.family.domain.model.CdKokyaku

private object DownloadHareImageValueMapper : (CdKokyaku) -> String{
    override fun invoke(it: CdKokyaku) = it.value.toString()
}
