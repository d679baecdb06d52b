package jp.co.telderel.pocketalice.family.data.hare_image.entity

/**
 * 商品データ
 */
data class Syohin(
        val kb_siji:String,  // 入場指示区分
        val no_denpyo:String,  // 伝票No./商品券No.
        val no_gyo:String,  // 伝票行No.
        val ym_uriage:String,  // 売上年月
        val kj_syohin:String,  // 商品複国
        val qn_su:String,  // 数量
        val cd_syohin:String,  // 商品コード
        val cd_size:String,  // サイズコード
        val fl_add_order:String,  // 追加注文フラグ
        val fl_copy_order:String,  // 複写指示フラグ
        val photo_list:List<SyohinPhoto>,

        // 該当注文のタイプを判断するためのパラメーター
        // このパラメーターがない場合は「追加注文」となる
        // 「1」 → ハガキ注文
        // 「2」 → ラベル注文
        // これ以外 → 未定義
        val cd_hagaki_syohin:Int?

)
