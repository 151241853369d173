/*
 * Declares the server endpoints as a Retrofit service: Retrofit.create supplies the
 * implementation, and each method only builds a Call, which sends nothing until execute or enqueue
 * runs it. The body object or string map is turned into JSON by the converter set on the Retrofit
 * instance, and the reply is parsed into the declared generic type, so a wrong type here shows up
 * as a parse failure or null fields rather than a compile error. Paths have no leading slash and
 * are resolved against the base URL. A Call runs only once; clone it to retry.
 */
package ru.norrorex.norrorex.jsons;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.norrorex.norrorex.jsons.C2B.c2bGetQr.C2bGetQrRequest;
import ru.norrorex.norrorex.jsons.C2B.c2bGetQr.C2bGetQrResponse;
import ru.norrorex.norrorex.jsons.C2B.c2bPay.C2bPayRequest;
import ru.norrorex.norrorex.jsons.C2B.c2bPay.C2bPayResponse;
import ru.norrorex.norrorex.jsons.C2B.disableSubscription.DisableSubscriptionRequest;
import ru.norrorex.norrorex.jsons.C2B.disableSubscription.DisableSubscriptionResponse;
import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsRequest;
import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsResponse;
import ru.norrorex.norrorex.jsons.C2B.subscription.SubscriptionRequest;
import ru.norrorex.norrorex.jsons.C2B.subscription.SubscriptionResponse;
import ru.norrorex.norrorex.jsons.authEspNew.AuthEspRequest;
import ru.norrorex.norrorex.jsons.authEspNew.AuthEspResponse;
import ru.norrorex.norrorex.jsons.authSendNewPin.AuthSendNewPinRequest;
import ru.norrorex.norrorex.jsons.authSendNewPin.AuthSendNewPinResponse;
import ru.norrorex.norrorex.jsons.cProfile.confirm.ConfirmRegistrationRequest;
import ru.norrorex.norrorex.jsons.cProfile.confirm.ConfirmRegistrationResponse;
import ru.norrorex.norrorex.jsons.cProfile.getAuthLink.GetAuthLinkRequest;
import ru.norrorex.norrorex.jsons.cProfile.getAuthLink.GetAuthLinkResponse;
import ru.norrorex.norrorex.jsons.cProfile.getPhone.GetPhoneRequest;
import ru.norrorex.norrorex.jsons.cProfile.getPhone.GetPhoneResponse;
import ru.norrorex.norrorex.jsons.cProfile.reNewPublicKey.ReNewPublicKeyRequest;
import ru.norrorex.norrorex.jsons.cProfile.reNewPublicKey.ReNewPublicKeyResponse;
import ru.norrorex.norrorex.jsons.cProfile.registration.RegistrationRequest;
import ru.norrorex.norrorex.jsons.cProfile.registration.RegistrationResponse;
import ru.norrorex.norrorex.jsons.cProfile.setPhone.SetPhoneRequest;
import ru.norrorex.norrorex.jsons.cProfile.setPhone.SetPhoneResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackBallsToRuble.CashbackBallsToRubleRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackBallsToRuble.CashbackBallsToRubleResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackCurrentPercent.CashbackCurrentPercentRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackCurrentPercent.CashbackCurrentPercentResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackGetC2bOperationRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackGetC2bOperationResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaResponse;
import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionRequest;
import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionResponse;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.jsons.catalog.CatalogRequest;
import ru.norrorex.norrorex.jsons.categoryType12.CategoryType12Response;
import ru.norrorex.norrorex.jsons.commission.CommissionRequest;
import ru.norrorex.norrorex.jsons.commission.CommissionResponse;
import ru.norrorex.norrorex.jsons.confirmEmail.ConfirmEmailRequest;
import ru.norrorex.norrorex.jsons.confirmEmail.ConfirmEmailResponse;
import ru.norrorex.norrorex.jsons.dboCreateQr.DboCreateQrRequest;
import ru.norrorex.norrorex.jsons.dboCreateQr.DboCreateQrResponse;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryRequest;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryResponse;
import ru.norrorex.norrorex.jsons.dboListOrg.DboListOrgRequest;
import ru.norrorex.norrorex.jsons.dboListOrg.DboListOrgResponse;
import ru.norrorex.norrorex.jsons.dboUndoneTransaction.DboUndoneTransactionRequest;
import ru.norrorex.norrorex.jsons.dboUndoneTransaction.DboUndoneTransactionResponse;
import ru.norrorex.norrorex.jsons.debugMsg.DebugMsgRequest;
import ru.norrorex.norrorex.jsons.debugMsg.DebugMsgResponse;
import ru.norrorex.norrorex.jsons.emailSend.EmailSendRequest;
import ru.norrorex.norrorex.jsons.emailSend.EmailSendResponse;
import ru.norrorex.norrorex.jsons.emailSendSbpQr.EmailSendSbpQrRequest;
import ru.norrorex.norrorex.jsons.emailSendSbpQr.EmailSendSbpQrResponse;
import ru.norrorex.norrorex.jsons.emailToSupport.EmailToSupportRequest;
import ru.norrorex.norrorex.jsons.emailToSupport.EmailToSupportResponse;
import ru.norrorex.norrorex.jsons.esp.EspAddFromQrSbpRequest;
import ru.norrorex.norrorex.jsons.esp.EspAddFromQrSbpResponse;
import ru.norrorex.norrorex.jsons.espClose.EspCloseRequest;
import ru.norrorex.norrorex.jsons.espClose.EspCloseResponse;
import ru.norrorex.norrorex.jsons.espGetExtraPhoto.EspGetExtraPhotoRequest;
import ru.norrorex.norrorex.jsons.espGetExtraPhoto.EspGetExtraPhotoResponse;
import ru.norrorex.norrorex.jsons.espSaveExtraPhoto.EspSaveExtraPhotoRequest;
import ru.norrorex.norrorex.jsons.espSaveExtraPhoto.EspSaveExtraPhotoResponse;
import ru.norrorex.norrorex.jsons.everyDayNachisleniya.EveryDayNachisleniyaRequest;
import ru.norrorex.norrorex.jsons.everyDayNachisleniya.EveryDayNachisleniyaResponse;
import ru.norrorex.norrorex.jsons.faq.FaqRequest;
import ru.norrorex.norrorex.jsons.faq.FaqResponse;
import ru.norrorex.norrorex.jsons.fns.FnsConfirmInnRequest;
import ru.norrorex.norrorex.jsons.fns.FnsConfirmInnResponse;
import ru.norrorex.norrorex.jsons.fns.FnsPostCancelRequest;
import ru.norrorex.norrorex.jsons.fns.FnsPostCancelResponse;
import ru.norrorex.norrorex.jsons.fns.FnsPrivyazkaRequest;
import ru.norrorex.norrorex.jsons.fns.FnsPrivyazkaResponse;
import ru.norrorex.norrorex.jsons.fns.FnsPrivyazkaStatusRequest;
import ru.norrorex.norrorex.jsons.fns.FnsPrivyazkaStatusResponse;
import ru.norrorex.norrorex.jsons.fns.FnsRegistrationRequest;
import ru.norrorex.norrorex.jsons.fns.FnsRegistrationResponse;
import ru.norrorex.norrorex.jsons.fns.FnsRegistrationStatusRequest;
import ru.norrorex.norrorex.jsons.fns.FnsRegistrationStatusResponse;
import ru.norrorex.norrorex.jsons.fns.FnsUnRegistrationRequest;
import ru.norrorex.norrorex.jsons.fns.FnsUnRegistrationResponse;
import ru.norrorex.norrorex.jsons.fns.fnsGetKeys.FnsGetKeysRequest;
import ru.norrorex.norrorex.jsons.fns.fnsGetKeys.FnsGetKeysResponse;
import ru.norrorex.norrorex.jsons.fns.fnsGetNalogi.FnsGetNalogiRequest;
import ru.norrorex.norrorex.jsons.fns.fnsGetNalogi.FnsGetNalogiResponse;
import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsRequest;
import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsResponse;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeCheckRequest;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeCheckResponse;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeRequest;
import ru.norrorex.norrorex.jsons.fns.fnsPostIncome.FnsPostIncomeResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravDohodRequest;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravRegistrationRequest;
import ru.norrorex.norrorex.jsons.fns.fnsSprav.FnsSpravResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochinkiGetActivitiesListResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochinkiGetRegionListResponse;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochnikiGetActivitiesListRequest;
import ru.norrorex.norrorex.jsons.fns.fnsSpravochniki.FnsSpravochnikiGetRegionListRequest;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaReadRequest;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaReadResponse;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaRequest;
import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaResponse;
import ru.norrorex.norrorex.jsons.getPhoto.GetPhotoRequest;
import ru.norrorex.norrorex.jsons.getPhoto.GetPhotoResponse;
import ru.norrorex.norrorex.jsons.getPushMsgId.GetPushMsgIdRequest;
import ru.norrorex.norrorex.jsons.getPushMsgId.GetPushMsgIdResponse;
import ru.norrorex.norrorex.jsons.history.HistoryListResponse;
import ru.norrorex.norrorex.jsons.history.HistoryRequest;
import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdRequest;
import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdResponse;
import ru.norrorex.norrorex.jsons.hold.HoldRequest;
import ru.norrorex.norrorex.jsons.hold.HoldResponse;
import ru.norrorex.norrorex.jsons.identify.IdentifyRequest;
import ru.norrorex.norrorex.jsons.identify.IdentifyResponse;
import ru.norrorex.norrorex.jsons.moiPlateji.MoiPlatejiCopyByIdRequest;
import ru.norrorex.norrorex.jsons.moiPlateji.MoiPlatejiCopyByIdResponse;
import ru.norrorex.norrorex.jsons.norrorexPam.NorrorexPamResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.ElplatSbpA1A21A23C1C5Response;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexGetMessageByIdResponse;
import ru.norrorex.norrorex.jsons.norrorexSbp.NorrorexSbpGetBanksResponse;
import ru.norrorex.norrorex.jsons.osago.OsagoRequest;
import ru.norrorex.norrorex.jsons.osago.OsagoResponse;
import ru.norrorex.norrorex.jsons.payment.PayResponse;
import ru.norrorex.norrorex.jsons.payment.PaymentRequest;
import ru.norrorex.norrorex.jsons.phoneProvider.PhoneProviderResponse;
import ru.norrorex.norrorex.jsons.profile.ProfileSaveResponse;
import ru.norrorex.norrorex.jsons.qrAuth.QrAuthGetRequest;
import ru.norrorex.norrorex.jsons.qrAuth.QrAuthGetResponse;
import ru.norrorex.norrorex.jsons.qrAuth.QrAuthRequest;
import ru.norrorex.norrorex.jsons.qrAuth.QrAuthResponse;
import ru.norrorex.norrorex.jsons.searchPostavshik14.SearchPostavshik14Request;
import ru.norrorex.norrorex.jsons.searchPostavshik14.SearchPostavshik14Response;
import ru.norrorex.norrorex.jsons.service.MoiPlatejiAfterSaveResponse;
import ru.norrorex.norrorex.jsons.service.MoiPlatejiGetShablonResponse;
import ru.norrorex.norrorex.jsons.service.ServiceResponse;
import ru.norrorex.norrorex.jsons.uvedomleniya.UvedomlenieCommonResponse;
import ru.norrorex.norrorex.jsons.uvedomleniya.UvedomleniyaRequest;

/**
 * Every call is a POST of one JSON body to the path named after the method. Overloads of
 * cashbackAction and fnsRequest share their path; the body's action tells them apart. Every reply
 * except debugSend is wrapped in BaseResponse.
 */
public interface NorrorexApi {

    /**
     * The request and reply types both come from the authEspNew package, and the JSON keys are set
     * by those classes, not here.
     */
    @POST("auth")
    Call<BaseResponse<AuthEspResponse>> auth(@Body AuthEspRequest body);

    /**
     * The reply arrives in info as AuthSendNewPinResponse; a reply without info leaves getInfo
     * null, so check it before use.
     */
    @POST("authSendNewPin")
    Call<BaseResponse<AuthSendNewPinResponse>> authSendNewPin(@Body AuthSendNewPinRequest body);

    /**
     * Sends a C2bPayRequest and reads C2bPayResponse; an HTTP success only means a reply came
     * back, not that its contents report success.
     */
    @POST("c2bPay")
    Call<BaseResponse<C2bPayResponse>> c2bPay(@Body C2bPayRequest body);

    /**
     * This and the other cProfile calls each pair a request and a reply from their own package
     * under cProfile.
     */
    @POST("cProfileConfirm")
    Call<BaseResponse<ConfirmRegistrationResponse>> cProfileConfirm(@Body ConfirmRegistrationRequest body);

    /**
     * Returns GetAuthLinkResponse in info.
     */
    @POST("cProfileGetAuthLink")
    Call<BaseResponse<GetAuthLinkResponse>> cProfileGetAuthLink(@Body GetAuthLinkRequest body);

    /**
     * Returns GetPhoneResponse in info.
     */
    @POST("cProfileGetPhone")
    Call<BaseResponse<GetPhoneResponse>> cProfileGetPhone(@Body GetPhoneRequest body);

    /**
     * Returns ReNewPublicKeyResponse in info.
     */
    @POST("cProfileReNewPublicKey")
    Call<BaseResponse<ReNewPublicKeyResponse>> cProfileReNewPublicKey(@Body ReNewPublicKeyRequest body);

    /**
     * Returns RegistrationResponse in info.
     */
    @POST("cProfileRegistration")
    Call<BaseResponse<RegistrationResponse>> cProfileRegistration(@Body RegistrationRequest body);

    /**
     * Returns SetPhoneResponse in info.
     */
    @POST("cProfileSetPhone")
    Call<BaseResponse<SetPhoneResponse>> cProfileSetPhone(@Body SetPhoneRequest body);

    /**
     * All five cashbackAction overloads post to the same path, and Java picks one at compile time
     * from the static type of the body argument, so passing a body declared as a supertype will
     * not compile. Each overload parses info into its own reply type.
     */
    @POST("cashbackAction")
    Call<BaseResponse<CashbackBallsToRubleResponse>> cashbackAction(@Body CashbackBallsToRubleRequest body);

    /**
     * Same path as the other cashbackAction overloads; a CashbackCurrentPercentRequest argument
     * selects this one and its CashbackCurrentPercentResponse reply.
     */
    @POST("cashbackAction")
    Call<BaseResponse<CashbackCurrentPercentResponse>> cashbackAction(@Body CashbackCurrentPercentRequest body);

    /**
     * A CashbackGetC2bOperationRequest argument selects this overload.
     */
    @POST("cashbackAction")
    Call<BaseResponse<CashbackGetC2bOperationResponse>> cashbackAction(@Body CashbackGetC2bOperationRequest body);

    /**
     * A CashbackNachisleniyaRequest argument selects this overload.
     */
    @POST("cashbackAction")
    Call<BaseResponse<CashbackNachisleniyaResponse>> cashbackAction(@Body CashbackNachisleniyaRequest body);

    /**
     * A CashbackTransactionRequest argument selects this overload; its reply type comes from the
     * same package as CashbackTransactionObject.
     */
    @POST("cashbackAction")
    Call<BaseResponse<CashbackTransactionResponse>> cashbackAction(@Body CashbackTransactionRequest body);

    /**
     * Here info must be a JSON array, and each element becomes one CatalogJsonResponse in the
     * list.
     */
    @POST("catalog")
    Call<BaseResponse<List<CatalogJsonResponse>>> catalog(@Body CatalogRequest body);

    /**
     * The body is a free string map, so nothing checks at compile time which keys are sent;
     * numbers have to be put in as text because values are Strings.
     */
    @POST("categoryType12")
    Call<BaseResponse<CategoryType12Response>> categoryType12(@Body Map<String, String> body);

    /**
     * Returns CommissionResponse in info.
     */
    @POST("commission")
    Call<BaseResponse<CommissionResponse>> commission(@Body CommissionRequest body);

    /**
     * Returns ConfirmEmailResponse in info.
     */
    @POST("confirmEmail")
    Call<BaseResponse<ConfirmEmailResponse>> confirmEmail(@Body ConfirmEmailRequest body);

    /**
     * Request and reply come from the moiPlateji package even though the path is named
     * copyShablonToPhone.
     */
    @POST("copyShablonToPhone")
    Call<BaseResponse<MoiPlatejiCopyByIdResponse>> copyShablonToPhone(@Body MoiPlatejiCopyByIdRequest body);

    /**
     * Request and reply come from the osago package.
     */
    @POST("createOsagoLink")
    Call<BaseResponse<OsagoResponse>> createOsagoLink(@Body OsagoRequest body);

    /**
     * Request and reply come from the dboCreateQr package.
     */
    @POST("createQr")
    Call<BaseResponse<DboCreateQrResponse>> createQr(@Body DboCreateQrRequest body);

    /**
     * Returns DboHistoryResponse as one object in info, unlike getHistory, which returns a list.
     */
    @POST("dboHistory")
    Call<BaseResponse<DboHistoryResponse>> dboHistory(@Body DboHistoryRequest body);

    /**
     * Returns DboListOrgResponse in info.
     */
    @POST("dboListOrg")
    Call<BaseResponse<DboListOrgResponse>> dboListOrg(@Body DboListOrgRequest body);

    /**
     * Returns DboUndoneTransactionResponse in info.
     */
    @POST("dboUndoneTransaction")
    Call<BaseResponse<DboUndoneTransactionResponse>> dboUndoneTransaction(@Body DboUndoneTransactionRequest body);

    /**
     * DebugMsgResponse is read from the top level of the reply, with no info to unwrap; wrapping
     * it in BaseResponse would change where its fields are read from.
     */
    @POST("debugSend")
    Call<DebugMsgResponse> debugSend(@Body DebugMsgRequest body);

    /**
     * Returns DisableSubscriptionResponse in info.
     */
    @POST("disableSubscription")
    Call<BaseResponse<DisableSubscriptionResponse>> disableSubscription(@Body DisableSubscriptionRequest body);

    /**
     * Returns EmailSendSbpQrResponse in info.
     */
    @POST("emailSendSbpQr")
    Call<BaseResponse<EmailSendSbpQrResponse>> emailSendSbpQr(@Body EmailSendSbpQrRequest body);

    /**
     * Returns EmailToSupportResponse in info.
     */
    @POST("emailToSupport")
    Call<BaseResponse<EmailToSupportResponse>> emailToSupport(@Body EmailToSupportRequest body);

    /**
     * Request and reply come from the esp package.
     */
    @POST("espAddFromQrSbp")
    Call<BaseResponse<EspAddFromQrSbpResponse>> espAddFromQrSbp(@Body EspAddFromQrSbpRequest body);

    /**
     * Returns EspCloseResponse in info.
     */
    @POST("espClose")
    Call<BaseResponse<EspCloseResponse>> espClose(@Body EspCloseRequest body);

    /**
     * Returns EspGetExtraPhotoResponse in info.
     */
    @POST("espGetExtraPhoto")
    Call<BaseResponse<EspGetExtraPhotoResponse>> espGetExtraPhoto(@Body EspGetExtraPhotoRequest body);

    /**
     * Returns EspSaveExtraPhotoResponse in info.
     */
    @POST("espSaveExtraPhoto")
    Call<BaseResponse<EspSaveExtraPhotoResponse>> espSaveExtraPhoto(@Body EspSaveExtraPhotoRequest body);

    /**
     * Returns FaqResponse in info.
     */
    @POST("faq")
    Call<BaseResponse<FaqResponse>> faq(@Body FaqRequest body);

    /**
     * Every fnsRequest overload posts to the same path, and the compile-time type of the body
     * picks the overload and so the reply type; a body cast to the wrong request class would be
     * read back as the wrong reply.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsConfirmInnResponse>> fnsRequest(@Body FnsConfirmInnRequest body);

    /**
     * A FnsPostCancelRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsPostCancelResponse>> fnsRequest(@Body FnsPostCancelRequest body);

    /**
     * A FnsPrivyazkaRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsPrivyazkaResponse>> fnsRequest(@Body FnsPrivyazkaRequest body);

    /**
     * A FnsPrivyazkaStatusRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsPrivyazkaStatusResponse>> fnsRequest(@Body FnsPrivyazkaStatusRequest body);

    /**
     * A FnsRegistrationRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsRegistrationResponse>> fnsRequest(@Body FnsRegistrationRequest body);

    /**
     * A FnsRegistrationStatusRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsRegistrationStatusResponse>> fnsRequest(@Body FnsRegistrationStatusRequest body);

    /**
     * A FnsUnRegistrationRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsUnRegistrationResponse>> fnsRequest(@Body FnsUnRegistrationRequest body);

    /**
     * A FnsGetKeysRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsGetKeysResponse>> fnsRequest(@Body FnsGetKeysRequest body);

    /**
     * A FnsGetNalogiRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsGetNalogiResponse>> fnsRequest(@Body FnsGetNalogiRequest body);

    /**
     * A FnsOperationsRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsOperationsResponse>> fnsRequest(@Body FnsOperationsRequest body);

    /**
     * A FnsPostIncomeCheckRequest argument selects this overload; FnsPostIncomeRequest, from the
     * same package, selects the next one.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsPostIncomeCheckResponse>> fnsRequest(@Body FnsPostIncomeCheckRequest body);

    /**
     * A FnsPostIncomeRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsPostIncomeResponse>> fnsRequest(@Body FnsPostIncomeRequest body);

    /**
     * This overload and the next share FnsSpravResponse, so a change to that class affects the
     * replies to both FnsSpravDohodRequest and FnsSpravRegistrationRequest.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsSpravResponse>> fnsRequest(@Body FnsSpravDohodRequest body);

    /**
     * A FnsSpravRegistrationRequest argument selects this overload, and its reply uses the same
     * FnsSpravResponse as the one above.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsSpravResponse>> fnsRequest(@Body FnsSpravRegistrationRequest body);

    /**
     * The reply class name is spelled Spravochinki while the request class name is spelled
     * Spravochniki, so search for both spellings.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsSpravochinkiGetActivitiesListResponse>> fnsRequest(@Body FnsSpravochnikiGetActivitiesListRequest body);

    /**
     * A FnsSpravochnikiGetRegionListRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsSpravochinkiGetRegionListResponse>> fnsRequest(@Body FnsSpravochnikiGetRegionListRequest body);

    /**
     * A FnsUvedomleniyaReadRequest argument selects this overload, and FnsUvedomleniyaRequest
     * selects the next one.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsUvedomleniyaReadResponse>> fnsRequest(@Body FnsUvedomleniyaReadRequest body);

    /**
     * A FnsUvedomleniyaRequest argument selects this overload.
     */
    @POST("fnsRequest")
    Call<BaseResponse<FnsUvedomleniyaResponse>> fnsRequest(@Body FnsUvedomleniyaRequest body);

    /**
     * The C2bGetQrResponse in info carries its own code, message and data, so a successful HTTP
     * call still needs its code checked.
     */
    @POST("getC2BQrData")
    Call<BaseResponse<C2bGetQrResponse>> getC2BQrData(@Body C2bGetQrRequest body);

    /**
     * Returns EveryDayNachisleniyaResponse in info.
     */
    @POST("getEveryDayNachisleniyaByDocument")
    Call<BaseResponse<EveryDayNachisleniyaResponse>> getEveryDayNachisleniyaByDocument(@Body EveryDayNachisleniyaRequest body);

    /**
     * Here info must be a JSON array, and each element becomes one HistoryListResponse.
     */
    @POST("getHistory")
    Call<BaseResponse<List<HistoryListResponse>>> getHistory(@Body HistoryRequest body);

    /**
     * Returns HistoryTerminalIdResponse as one object in info.
     */
    @POST("getHistoryByTerminalId")
    Call<BaseResponse<HistoryTerminalIdResponse>> getHistoryByTerminalId(@Body HistoryTerminalIdRequest body);

    /**
     * String-map body, so the keys sent are chosen entirely by the caller.
     */
    @POST("getPhoneOperator")
    Call<BaseResponse<PhoneProviderResponse>> getPhoneOperator(@Body Map<String, String> body);

    /**
     * Returns GetPhotoResponse in info.
     */
    @POST("getPhoto")
    Call<BaseResponse<GetPhotoResponse>> getPhoto(@Body GetPhotoRequest body);

    /**
     * Returns GetPushMsgIdResponse in info.
     */
    @POST("getPushMsgId")
    Call<BaseResponse<GetPushMsgIdResponse>> getPushMsgId(@Body GetPushMsgIdRequest body);

    /**
     * Returns GetSubscriptionsResponse in info.
     */
    @POST("getSubscriptions")
    Call<BaseResponse<GetSubscriptionsResponse>> getSubscriptions(@Body GetSubscriptionsRequest body);

    /**
     * Returns UvedomlenieCommonResponse in info.
     */
    @POST("getUvedomleniya")
    Call<BaseResponse<UvedomlenieCommonResponse>> getUvedomleniya(@Body UvedomleniyaRequest body);

    /**
     * Returns HoldResponse in info.
     */
    @POST("hold")
    Call<BaseResponse<HoldResponse>> hold(@Body HoldRequest body);

    /**
     * Returns IdentifyResponse in info.
     */
    @POST("identify")
    Call<BaseResponse<IdentifyResponse>> identify(@Body IdentifyRequest body);

    /**
     * String-map body; the reply type comes from the service package, like moiPlatejiSave's.
     */
    @POST("moiPlatejiGetShablon")
    Call<BaseResponse<MoiPlatejiGetShablonResponse>> moiPlatejiGetShablon(@Body Map<String, String> body);

    /**
     * String-map body; the reply is MoiPlatejiAfterSaveResponse.
     */
    @POST("moiPlatejiSave")
    Call<BaseResponse<MoiPlatejiAfterSaveResponse>> moiPlatejiSave(@Body Map<String, String> body);

    /**
     * String-map body; the reply is NorrorexPamResponse.
     */
    @POST("norrorexPam")
    Call<BaseResponse<NorrorexPamResponse>> norrorexPam(@Body Map<String, String> body);

    /**
     * String-map body; the reply type comes from the norrorexSbp package.
     */
    @POST("norrorexSbpGetMessageById")
    Call<BaseResponse<NorrorexGetMessageByIdResponse>> norrorexSbpGetMessageById(@Body Map<String, String> body);

    /**
     * This path and the next two share ElplatSbpA1A21A23C1C5Response, so a change to that class
     * affects all three replies.
     */
    @POST("norrorexToSbpA1A21A23")
    Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> norrorexToSbpA1A21A23(@Body Map<String, String> body);

    /**
     * String-map body; the reply class is the same one shared with norrorexToSbpA1A21A23.
     */
    @POST("norrorexToSbpC1")
    Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> norrorexToSbpC1(@Body Map<String, String> body);

    /**
     * String-map body; the reply class is the same one shared with norrorexToSbpA1A21A23 and
     * norrorexToSbpC1.
     */
    @POST("norrorexToSbpC5")
    Call<BaseResponse<ElplatSbpA1A21A23C1C5Response>> norrorexToSbpC5(@Body Map<String, String> body);

    /**
     * String-map body; the reply is NorrorexSbpGetBanksResponse.
     */
    @POST("norrorexToSbpGetBanks")
    Call<BaseResponse<NorrorexSbpGetBanksResponse>> norrorexToSbpGetBanks(@Body Map<String, String> body);

    /**
     * Request and reply come from the payment package.
     */
    @POST("pay")
    Call<BaseResponse<PayResponse>> pay(@Body PaymentRequest body);

    /**
     * String-map body; the reply is ProfileSaveResponse.
     */
    @POST("profileSave")
    Call<BaseResponse<ProfileSaveResponse>> profileSave(@Body Map<String, String> body);

    /**
     * qrAuth and qrAuthGet use separate request and reply classes from the qrAuth package.
     */
    @POST("qrAuth")
    Call<BaseResponse<QrAuthResponse>> qrAuth(@Body QrAuthRequest body);

    /**
     * Returns QrAuthGetResponse in info.
     */
    @POST("qrAuthGet")
    Call<BaseResponse<QrAuthGetResponse>> qrAuthGet(@Body QrAuthGetRequest body);

    /**
     * Here info must be a JSON array of SearchPostavshik14Response elements.
     */
    @POST("searchPostavshikType14")
    Call<BaseResponse<List<SearchPostavshik14Response>>> searchPostavshikType14(@Body SearchPostavshik14Request body);

    /**
     * Returns EmailSendResponse in info.
     */
    @POST("sendEmail")
    Call<BaseResponse<EmailSendResponse>> sendEmail(@Body EmailSendRequest body);

    /**
     * String-map body; the reply is ServiceResponse.
     */
    @POST("service")
    Call<BaseResponse<ServiceResponse>> service(@Body Map<String, String> body);

    /**
     * The reply is SubscriptionResponse, a different class from SubscriptionData in the same
     * package.
     */
    @POST("subscription")
    Call<BaseResponse<SubscriptionResponse>> subscription(@Body SubscriptionRequest body);
}
