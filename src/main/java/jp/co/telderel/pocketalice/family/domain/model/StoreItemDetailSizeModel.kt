/*
 * Holds one size entry of a store item as a domain model and builds it from the network response
 * entity ResponseItemDetailSizeResult. The companion function from copies each response field into
 * the constructor. It converts only the movie type and the sample movie URL into their own types.
 * Every other value stays a nullable string as received.
 */
package jp.co.telderel.pocketalice.family.domain.model

import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSizeResult
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieUrl

/**
 * Almost every field is a nullable String holding the raw server value. kb_movie is the one
 * non-null field, so construction always needs a MovieType. The trailing five fields default to
 * null, so callers may leave them out.
 */
data class StoreItemDetailSizeModel(
  val cd_size: String?,
  val kj_size: String?,
  val kj_syohin_disc: String?,
  val mn_baika_zeinuki: String?,
  val mn_baika_zeikomi: String?,
  val fl_disney: String?,
  val cd_char: String?,
  val kb_copyright: String?,
  val qn_setteisu_max: String?,
  val qn_setteisu_min: String?,
  val cd_gazo_file: String?,
  val cd_thum_file: String?,
  val cd_fukamei1: String?,
  val cd_fukamei2: String?,
  val cd_fukamei3: String?,
  val cd_fukamei4: String?,
  val cd_fukamei5: String?,
  val fl_kichijitu: String?,
  val kb_mojiire: String?,
  val cd_hyoshi_file: String?,
  val cd_daihyo: String?,
  val cd_thum_file2: String?,
  val cd_thum_file3: String?,
  val cd_thum_file4: String?,
  val cd_thum_file5: String?,
  val kb_kichijitu_reki: String?,
  val kb_kichijitu_padding: String?,
  val kb_kichijitu_delimiter: String?,
  val kb_kichijitu_suffix: String?,
  val fl_kichijitu_gazo: String?,
  val kb_atena: String?,
  val kb_hagaki_limit: String?,
  val cd_bunrui: String?,
  val mn_genka: String?,
  val sasidasi_info_font_color_main: String?,
  val sasidasi_info_font_color_sub: String?,
  val sasidasi_info_font_type: String?,
  val sasidasi_info_hoko: String?,
  val sasidasi_info_position_left: String?,
  val sasidasi_info_position_top: String?,
  val mn_char_baika_zeinuki: String?,
  val mn_char_baika_zeikomi: String?,
  val mn_char_genka: String?,
  val kb_movie: MovieType,
  val movie_url: MovieUrl? = null,
  val no_yobi1: String? = null,
  val no_yobi2: String? = null,
  val kj_memorial_details: List<String>? = null,
  val kj_memorial_part: String? = null
) {
  companion object {
    /**
     * Plain mapping with no validation: no string is checked, trimmed or parsed apart from
     * kb_movie.
     */
    fun from(size: ResponseItemDetailSizeResult): StoreItemDetailSizeModel {
      // Arguments are positional and nearly all have the type String?. Reordering a constructor
      // parameter or this list therefore still compiles but puts values in the wrong fields, so
      // keep both orders in step. kb_movie passes through toInt and then MovieType.of, and a null
      // value becomes 0, so a missing movie type gives MovieType.of(0). The URL comes from
      // kn_samplemovie_url and stays null when that is absent.
      return StoreItemDetailSizeModel(
          size.cd_size,
          size.kj_size,
          size.kj_syohin_disc,
          size.mn_baika_zeinuki,
          size.mn_baika_zeikomi,
          size.fl_disney,
          size.cd_char,
          size.kb_copyright,
          size.qn_setteisu_max,
          size.qn_setteisu_min,
          size.cd_gazo_file,
          size.cd_thum_file,
          size.cd_fukamei1,
          size.cd_fukamei2,
          size.cd_fukamei3,
          size.cd_fukamei4,
          size.cd_fukamei5,
          size.fl_kichijitu,
          size.kb_mojiire,
          size.cd_hyoshi_file,
          size.cd_daihyo,
          size.cd_thum_file2,
          size.cd_thum_file3,
          size.cd_thum_file4,
          size.cd_thum_file5,
          size.kb_kichijitu_reki,
          size.kb_kichijitu_padding,
          size.kb_kichijitu_delimiter,
          size.kb_kichijitu_suffix,
          size.fl_kichijitu_gazo,
          size.kb_atena,
          size.kb_hagaki_limit,
          size.cd_bunrui,
          size.mn_genka,
          size.sasidasi_info_font_color_main,
          size.sasidasi_info_font_color_sub,
          size.sasidasi_info_font_type,
          size.sasidasi_info_hoko,
          size.sasidasi_info_position_left,
          size.sasidasi_info_position_top,
          size.mn_char_baika_zeinuki,
          size.mn_char_baika_zeikomi,
          size.mn_char_genka,
          size.kb_movie?.toInt().let { MovieType.of(it ?: 0) },
          size.kn_samplemovie_url?.let { MovieUrl.from(it) },
          size.no_yobi1,
          size.no_yobi2,
          size.kj_memorial_details,
          size.kj_memorial_part
      )
    }
  }
}
