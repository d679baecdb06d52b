package jp.co.telderel.pocketalice.family.domain.exception

/**
 * SKU情報の取得に失敗した場合に発生する例外
 */
class SkuNotFoundException : RuntimeException()
