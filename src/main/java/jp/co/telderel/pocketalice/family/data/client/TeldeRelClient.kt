/*
 * Declares the app's backend calls as a Retrofit interface: each method POSTs one typed request
 * object as the body and hands back the parsed reply as an RxJava 2 Single. Every path annotation
 * resolves to the base URL's own directory, and no method adds headers, query values or path
 * segments, so the body alone differs from one call to the next. Callers build a request entity,
 * call the matching method, and subscribe; the Retrofit converter turns the entity into the body
 * and the reply into the response entity named in the Single.
 */
package jp.co.telderel.pocketalice.family.data.client

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.bonus_game.entity.RequestGetSmileTreasureBoxState
import jp.co.telderel.pocketalice.family.data.bonus_game.entity.ResponseGetSmileTreasureBoxState
import jp.co.telderel.pocketalice.family.data.coupon.entity.RequestGetCouponList
import jp.co.telderel.pocketalice.family.data.coupon.entity.ResponseGetCouponList
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestGetDataOrderPhotoList
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestGetSsokey
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestRegisterCart
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestRegisterMyHistoryPhotoOrder
import jp.co.telderel.pocketalice.family.data.data_order.entity.RequestUpdateSatueiNaiyo
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseGetDataOrderPhotoList
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseGetSsokey
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseRegisterCart
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseRegisterMyHistoryPhotoOrder
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseUpdateSatueiNaiyo
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestCheckHareImageUpdated
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestGetHareImage
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestGetSatueiList
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseCheckHareImageUpdated
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetHareImage
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetSatueiList
import jp.co.telderel.pocketalice.family.data.invitation.entity.RequestGetInvitationMemberInfo
import jp.co.telderel.pocketalice.family.data.invitation.entity.RequestGetInvitationStateInfo
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationMemberInfo
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationStateInfo
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.RequestGetBirthDay
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.RequestGetEventDay
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseDataOrderKenri
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseGetBirthDay
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseGetEventDay
import jp.co.telderel.pocketalice.family.data.kenri.my_history.entity.RequestMyHistoryKenri
import jp.co.telderel.pocketalice.family.data.kenri.my_history.entity.ResponseMyHistoryKenri
import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.RequestPhotoDownloadKenri
import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.ResponsePhotoDownloadKenri
import jp.co.telderel.pocketalice.family.data.login.entity.RequestAutoLogin
import jp.co.telderel.pocketalice.family.data.login.entity.RequestChangePassword
import jp.co.telderel.pocketalice.family.data.login.entity.RequestCheckMailDuplicate
import jp.co.telderel.pocketalice.family.data.login.entity.RequestCheckToiawaseNo
import jp.co.telderel.pocketalice.family.data.login.entity.RequestGetKaiinInfo
import jp.co.telderel.pocketalice.family.data.login.entity.RequestGetMailAddress
import jp.co.telderel.pocketalice.family.data.login.entity.RequestGetToiawaseNo
import jp.co.telderel.pocketalice.family.data.login.entity.RequestGuestLogin
import jp.co.telderel.pocketalice.family.data.login.entity.RequestLogin
import jp.co.telderel.pocketalice.family.data.login.entity.RequestRegisterESmileKaiin
import jp.co.telderel.pocketalice.family.data.login.entity.RequestResetPassword
import jp.co.telderel.pocketalice.family.data.login.entity.RequestUpdateInvitationState
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseChangePassword
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseCheckMailDuplicate
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseCheckToiawaseNo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetKaiinInfo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetMailAddress
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetToiawaseNo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseLogin
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseRegisterESmileKaiin
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseResetPassword
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseUpdateInvitationState
import jp.co.telderel.pocketalice.family.data.order_history.entity.RequestGetOrderList
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseGetOrderList
import jp.co.telderel.pocketalice.family.data.push_notification.entity.RequestGetPushNotificationInfo
import jp.co.telderel.pocketalice.family.data.push_notification.entity.ResponseGetPushNotificationInfo
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestRegisterPhotoDonwloadOrder
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestSmileHistory
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestSmilePoint
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseRegisterPhotoDownloadOrder
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseSmileHistory
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseSmilePoint
import jp.co.telderel.pocketalice.family.data.store.entity.RequestChangeSenderInfo
import jp.co.telderel.pocketalice.family.data.store.entity.RequestCheckCart
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetAtesakiList
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetCartInfo
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetCartMeisai
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetSenderInfo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseChangeSenderInfo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCheckCart
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetCartInfo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetCartMeisai
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetSenderInfo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseReceiverList

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations, so the base URL it is
 * given must end in "/" and decides where every call goes. Methods share one address and are told
 * apart only by the request type passed in, so adding an endpoint means adding a method with its
 * own request and response entities. Because several methods share request or response types, the
 * Kotlin signature, not the type alone, picks which reply class the body is parsed into.
 */
interface TeldeRelClient {
    @POST("./")
    fun postResetPassword(@Body body: RequestResetPassword): Single<ResponseResetPassword>

    /**
     * Nothing is sent when this returns; the Single is cold, so each subscription sends a fresh
     * request and a second subscribe posts the body again. An HTTP status outside 2xx arrives as
     * an HttpException error and a network failure as an IOException, never as a response value.
     */
    @POST("./")
    fun postCheckMailDuplicate(@Body body: RequestCheckMailDuplicate): Single<ResponseCheckMailDuplicate>

    /**
     * Replies are parsed into the same ResponseLogin as both postLogin overloads, so code reading
     * a login result works the same whichever way the user signed in.
     */
    @POST("./")
    fun postAutoLogin(@Body body: RequestAutoLogin): Single<ResponseLogin>

    /**
     * Two methods share this name; Kotlin picks one at compile time from the argument's static
     * type, RequestLogin here and RequestGuestLogin below.
     */
    @POST("./")
    fun postLogin(@Body body: RequestLogin): Single<ResponseLogin>

    /**
     * Same address and reply type as the overload above; only the serialized guest request body
     * differs.
     */
    @POST("./")
    fun postLogin(@Body body: RequestGuestLogin): Single<ResponseLogin>

    @POST("./")
    fun postRegisterESmileKaiin(@Body body: RequestRegisterESmileKaiin): Single<ResponseRegisterESmileKaiin>

    @POST("./")
    fun postGetToiawaseNo(@Body body: RequestGetToiawaseNo): Single<ResponseGetToiawaseNo>

    @POST("./")
    fun postCheckToiawaseNo(@Body body: RequestCheckToiawaseNo): Single<ResponseCheckToiawaseNo>

    @POST("./")
    fun postRegisterCart(@Body parameter: RequestRegisterCart): Single<ResponseRegisterCart>

    @POST("./")
    fun postGetCartMeisai(@Body body: RequestGetCartMeisai): Single<ResponseGetCartMeisai>

    @POST("./")
    fun postCheckCart(@Body body: RequestCheckCart): Single<ResponseCheckCart>

    /**
     * Like every method here, this is a POST even when it only reads data, so reads are not cached
     * or retried as plain GET requests would be.
     */
    @POST("./")
    fun postGetKaiinInfo(@Body body: RequestGetKaiinInfo): Single<ResponseGetKaiinInfo>

    @POST("./")
    fun postChangePassword(@Body body: RequestChangePassword): Single<ResponseChangePassword>

    @POST("./")
    fun postGetMailAddress(@Body body: RequestGetMailAddress): Single<ResponseGetMailAddress>

    /**
     * Despite the method name, the request and reply are the push notification info entities; what
     * the reply holds is decided by ResponseGetPushNotificationInfo.
     */
    @POST("./")
    fun postGetPushTuutiUrl(@Body parameter: RequestGetPushNotificationInfo): Single<ResponseGetPushNotificationInfo>

    @POST("./")
    fun postCheckHareImageUpdated(@Body parameter: RequestCheckHareImageUpdated): Single<ResponseCheckHareImageUpdated>

    @POST("./")
    fun postGetOrderList(@Body parameter: RequestGetOrderList): Single<ResponseGetOrderList>

    @POST(".")
    fun getDownloadKenriInfo(@Body parameter: RequestPhotoDownloadKenri): Single<ResponsePhotoDownloadKenri>

    @POST("./")
    fun postRegisterPhotoDownloadOrder(@Body parameter: RequestRegisterPhotoDonwloadOrder): Single<ResponseRegisterPhotoDownloadOrder>

    /**
     * Named get but sent as POST with a body, like the other get methods below; the prefix does
     * not change the HTTP method.
     */
    @POST("./")
    fun getCurrentSmilePoint(@Body parameter: RequestSmilePoint): Single<ResponseSmilePoint>

    @POST("./")
    fun getSmilePointHistory(@Body parameter: RequestSmileHistory): Single<ResponseSmileHistory>

    @POST("./")
    fun getSsokey(@Body parameter: RequestGetSsokey): Single<ResponseGetSsokey>

    /**
     * Takes the same request type as getSmileTreasureBoxState but parses the reply as
     * ResponseDataOrderKenri, so the two differ only in how the answer is read.
     */
    @POST("./")
    fun getDataOrderKenri(@Body parameter: RequestGetSmileTreasureBoxState): Single<ResponseDataOrderKenri>

    @POST("./")
    fun getMyHistoryPhotoKenri(@Body parameter: RequestMyHistoryKenri): Single<ResponseMyHistoryKenri>

    @POST("./")
    fun postUpdateSatueiNaiyo(@Body parameter: RequestUpdateSatueiNaiyo): Single<ResponseUpdateSatueiNaiyo>

    @POST("./")
    fun postRegisterMyHistoryPhotoOrder(@Body parameter: RequestRegisterMyHistoryPhotoOrder): Single<ResponseRegisterMyHistoryPhotoOrder>

    /**
     * Birthday and event-day calls share the kenri data_order package with getDataOrderKenri but
     * each has its own request and reply entities.
     */
    @POST("./")
    fun getBirthDay(@Body parameter: RequestGetBirthDay): Single<ResponseGetBirthDay>

    @POST("./")
    fun getEventDay(@Body parameter: RequestGetEventDay): Single<ResponseGetEventDay>

    @POST("./")
    fun postGetHareImage(@Body parameter: RequestGetHareImage): Single<ResponseGetHareImage>

    @POST("./")
    fun postGetSatueiList(@Body parameter: RequestGetSatueiList): Single<ResponseGetSatueiList>

    @POST("./")
    fun getDataOrderPhotoList(@Body parameter: RequestGetDataOrderPhotoList): Single<ResponseGetDataOrderPhotoList>

    /**
     * The invitation state read here and the update at updateInvitationState use separate entity
     * types; the update's types come from the login package.
     */
    @POST("./")
    fun getInvitationStateInfo(@Body parameter: RequestGetInvitationStateInfo): Single<ResponseGetInvitationStateInfo>

    @POST("./")
    fun getInvitationMemberInfo(@Body parameter: RequestGetInvitationMemberInfo): Single<ResponseGetInvitationMemberInfo>

    @POST("./")
    fun updateInvitationState(@Body parameter: RequestUpdateInvitationState): Single<ResponseUpdateInvitationState>

    /**
     * Shares its request type with getDataOrderKenri; passing the same object to either method
     * sends an identical body.
     */
    @POST("./")
    fun getSmileTreasureBoxState(@Body parameter: RequestGetSmileTreasureBoxState): Single<ResponseGetSmileTreasureBoxState>

    @POST("./")
    fun getCartInfo(@Body parameter: RequestGetCartInfo): Single<ResponseGetCartInfo>

    @POST("./")
    fun getSenderInfo(@Body parameter: RequestGetSenderInfo): Single<ResponseGetSenderInfo>

    /**
     * The reply type is ResponseReceiverList, not a name matching the request, so look there for
     * the parsed recipient data.
     */
    @POST("./")
    fun getAtesakiList(@Body parameter: RequestGetAtesakiList): Single<ResponseReceiverList>

    /**
     * Like changeSenderInfo's counterpart getSenderInfo, this posts to the shared address; the
     * parameter is named requestParam but is sent whole as the body.
     */
    @POST("./")
    fun changeSenderInfo(@Body requestParam: RequestChangeSenderInfo): Single<ResponseChangeSenderInfo>

    /**
     * Last endpoint; it follows the same pattern, so a coupon request posts to the shared address
     * and its reply is parsed into ResponseGetCouponList.
     */
    @POST("./")
    fun getCouponList(@Body parameter: RequestGetCouponList): Single<ResponseGetCouponList>

}
