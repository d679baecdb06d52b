package jp.co.telderel.pocketalice.family.presentation.store_print

import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress

/**
 * 宛名印刷の住所List内で使用する情報をまとめたモデル
 */
data class StoreNamePrintAddressAdapterModel(var checkState:Boolean, val receiverAddress: ReceiverAddress)
