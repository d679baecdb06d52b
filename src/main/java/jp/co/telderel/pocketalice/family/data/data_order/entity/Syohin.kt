package jp.co.telderel.pocketalice.family.data.data_order.entity

/**
 * 商品について
 * @property no_meisai 商品番号
 * @property cd_syohin 商品コード
 * @property cd_size サイズ
 * @property kingaku_info 金額
 * @property kb_fukamei 深めかどうか
 * @property cd_nameplate ネームプレート
 * @property nameplate_row_list ネームプレートリスト
 * @property sender_info 送り主の住所
 * @property tori_file_list トリミングリスト
 * @property postcard_add_order_info はがきの追加オーダー
 * @property copy_order_info コピーオーダー
 * @property cd_coupon クーポンコード
 * @property photo_list 写真リスト
 * @property atesaki_list 宛先リスト
 * @property fl_atena_kihon_payed 支払済みフラグ
 * @property kb_download ダウンロード区分
 */
data class Syohin(
    val no_meisai : Int? = null,
    val cd_syohin : Int,
    val cd_size : Int? = null,
    val kingaku_info : KingakuInfo,
    val kb_fukamei : Int,
    val cd_nameplate : Int? = null,
    val nameplate_row_list : List<NameplateRow>? = null,
    val sender_info : SenderInfo? = null,
    val tori_file_list : List<ToriFile>? = null,
    val postcard_add_order_info : PostcardAddOrderInfo? = null,
    val copy_order_info : CopyOrderInfo? = null,
    val cd_coupon : String? = null,

    val photo_list : List<Photo> = emptyList(),

    val atesaki_list :List<Atesaki>? = null,
    val fl_atena_kihon_payed : Int? = null,
    val kb_download: Int? = null,
)
