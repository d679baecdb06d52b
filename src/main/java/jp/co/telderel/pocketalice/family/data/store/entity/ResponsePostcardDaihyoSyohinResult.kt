package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * One representative product entry from a postcard product response. Every field is a non-null
 * String, including prices, cost, quantity limits and the validity start, so callers must parse
 * these before doing arithmetic or comparing them. Because it is a data class, equality and
 * hashCode cover every field, so two entries with the same product code but different images are
 * not equal.
 */
data class ResponsePostcardDaihyoSyohinResult(

        // 商品コード
        val cd_syohin: String,
        // 商品名
        val kj_syohin: String,
        // 売価（税抜き）
        val mn_baika_zeinuki: String,
        // 売価（表示）
        val mn_baika_hyouji: String,
        // 原価
        val mn_genka: String,
        // 年賀区分
        val kb_nenga: String,
        // ペア商品コード
        val cd_pair_syohin: String,
        // 商品コード（代表）
        val cd_daihyo: String,
        // 代表イメージ
        val cd_gazo_file: String,
        // 代表イメージ2
        val cd_gazo_file2: String,
        // 代表イメージ3
        val cd_gazo_file3: String,
        // 代表イメージ4
        val cd_gazo_file4: String,
        // 代表イメージ5
        val cd_gazo_file5: String,
        // 商品名補足
        val kj_syohin_disc: String,
        // 商品名補足
        val kj_syohin_disc_sp_under: String,
        // 詳細商品区分
        val kb_syosai: String,
        // パーツ商品区分
        val kb_parts: String,
        // カレンダー区分
        val kb_calendar: String,
        // 文字入れ商品区分
        val kb_mojiire: String,
        // マイフォト値引区分
        val kb_myphoto_nebiki: String,
        // 設定数MAX
        val qn_setteisu_max: String,
        // 設定数MIN
        val qn_setteisu_min: String,
        // 注文数 MAX
        val qn_chumon_su_max: String,
        // 注文数 MIN
        val qn_chumon_su_min: String,
        // 不可名１
        val cd_fukamei1: String,
        // 不可名２
        val cd_fukamei2: String,
        // 不可名３
        val cd_fukamei3: String,
        // 不可名４
        val cd_fukamei4: String,
        // 不可名５
        val cd_fukamei5: String,
        // ディズニー商品区分
        val fl_disney: String,
        // 著作権表記区分
        val kb_copyright: String,
        // ライセンス区分
        val kb_licence: String,
        // 表紙ファイル
        val cd_hyoshi_file: String,
        // 分類コード
        val cd_bunrui: String,
        // 有効開始日
        val ym_yuko_start: String,
        // 縮小イメージ用ファイル
        val cd_thum_file: String,
        // 税区分
        val kb_zei: String,
        // 親分類コード
        val cd_oya_bunrui: String,

)
