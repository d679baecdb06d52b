/*
 * Unchecked exception with a fixed message and no constructor arguments.
 */
package jp.co.telderel.pocketalice.family.domain.exception

class NotSaveRegisterCartModelInStoreFlow : RuntimeException("ストアフロー中にメモリ内に選択商品情報が保存されていませんでした")
