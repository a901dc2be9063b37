/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, and Retrofit supplies the
 * implementation at runtime. Each method builds one request from its annotations: path
 * placeholders come from @Path arguments, query parameters from @Query, and the body from @Body,
 * @Part or @PartMap. Most methods take the Authorization header value from the caller as a string.
 * Every method returns an RxJava Observable of a Retrofit Response, so nothing is sent until
 * subscription. A non-2xx status arrives as a normal emission with a null body, while I/O and
 * parsing failures arrive through onError.
 */
package com.teldetor.novotek.novotek.network;

import com.teldetor.novotek.novotek.mvp.model.Account;
import com.teldetor.novotek.novotek.mvp.model.AccountAdd;
import com.teldetor.novotek.novotek.mvp.model.AccountName;
import com.teldetor.novotek.novotek.mvp.model.AutoSettingsRequest;
import com.teldetor.novotek.novotek.mvp.model.AutoSettingsResponse;
import com.teldetor.novotek.novotek.mvp.model.CallBackReq;
import com.teldetor.novotek.novotek.mvp.model.Characters;
import com.teldetor.novotek.novotek.mvp.model.Charges;
import com.teldetor.novotek.novotek.mvp.model.ClubRequest;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.CounterNotificationResponse;
import com.teldetor.novotek.novotek.mvp.model.CreateRequestModel;
import com.teldetor.novotek.novotek.mvp.model.GooglePayRequest;
import com.teldetor.novotek.novotek.mvp.model.KvitMessageRequest;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.mvp.model.MemorandumResponse;
import com.teldetor.novotek.novotek.mvp.model.MessageResponse;
import com.teldetor.novotek.novotek.mvp.model.Movement;
import com.teldetor.novotek.novotek.mvp.model.NewDetail;
import com.teldetor.novotek.novotek.mvp.model.News;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.NotificationDelete;
import com.teldetor.novotek.novotek.mvp.model.NotificationDetail;
import com.teldetor.novotek.novotek.mvp.model.PasswordResetBysSmsRequest;
import com.teldetor.novotek.novotek.mvp.model.Pay;
import com.teldetor.novotek.novotek.mvp.model.PayRequest;
import com.teldetor.novotek.novotek.mvp.model.Payment;
import com.teldetor.novotek.novotek.mvp.model.PaymentProcessorModel;
import com.teldetor.novotek.novotek.mvp.model.PaymentProcessorResponse;
import com.teldetor.novotek.novotek.mvp.model.PaymentSuccess;
import com.teldetor.novotek.novotek.mvp.model.PhoneNumberResponse;
import com.teldetor.novotek.novotek.mvp.model.QueueAvailableResponse;
import com.teldetor.novotek.novotek.mvp.model.QueueEnrollRequest;
import com.teldetor.novotek.novotek.mvp.model.QueueEnrollResponse;
import com.teldetor.novotek.novotek.mvp.model.QueueOfficeDataResponse;
import com.teldetor.novotek.novotek.mvp.model.Readout;
import com.teldetor.novotek.novotek.mvp.model.ReadoutAccepted;
import com.teldetor.novotek.novotek.mvp.model.ReadoutSend;
import com.teldetor.novotek.novotek.mvp.model.Register;
import com.teldetor.novotek.novotek.mvp.model.ResponseAccount;
import com.teldetor.novotek.novotek.mvp.model.SbpResponse;
import com.teldetor.novotek.novotek.mvp.model.ScheduleResponse;
import com.teldetor.novotek.novotek.mvp.model.SendFirebaseTokenRequest;
import com.teldetor.novotek.novotek.mvp.model.SetCounterNotificationRequest;
import com.teldetor.novotek.novotek.mvp.model.StatsRequest;
import com.teldetor.novotek.novotek.mvp.model.Tariff;
import com.teldetor.novotek.novotek.mvp.model.TariffDetail;
import com.teldetor.novotek.novotek.mvp.model.Temperature;
import com.teldetor.novotek.novotek.mvp.model.Uchastok;
import com.teldetor.novotek.novotek.mvp.model.UpdatesInfoRequest;
import com.teldetor.novotek.novotek.mvp.model.UpdatesInfoResponse;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.mvp.model.app.SpinnerItem;
import com.teldetor.novotek.novotek.ui.TextModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Response;

/**
 * Relative paths such as "Char" are resolved against the base URL given to the Retrofit builder.
 * Paths starting with "/" ("/token", "/token/group") replace the base URL's path and resolve
 * against the host root.
 */
public interface ApiService {

    /**
     * Sends GET Char with only the Authorization header and no query, and decodes the whole list
     * at once. An error status still emits a Response, whose body() is null and whose error text
     * is in errorBody().
     */
    @GET("Char")
    Observable<Response<List<Characters>>> getCharacters(
            @Header("Authorization") String auth
    );

    /**
     * Same shape as getCharacters but against Counter. The header value is sent exactly as passed,
     * so any scheme prefix must already be part of the auth string.
     */
    @GET("Counter")
    Observable<Response<List<Counter>>> getCounters(
            @Header("Authorization") String auth
    );

    /**
     * получить историю начислений
     */
    @GET("CounterCharge")
    Observable<Response<List<Charges>>> getCounterCharges(
            @Header("Authorization") String auth
    );

    /**
     * получить коэффициенты температурной компенсации
     */
    @GET("tempkoef/list")
    Observable<Response<List<Temperature>>> getTemperatureCoefficients();

    /**
     * получить тариф на дату
     */
    @GET("tariff/{date}")
    Observable<Response<TariffDetail>> getTariffDetail(
            @Path("date") String date,
            @Query("theme") String theme);

    /**
     * получить список тарифов
     */
    @GET("tariff/list")
    Observable<Response<List<Tariff>>> getTariffs();

    /**
     * история оплат
     */
    @GET("Pay")
    Observable<Response<List<Payment>>> getPayments(
            @Header("Authorization") String auth
    );

    /**
     * The trailing slash in "uchastok/" is kept, so getDistrict("d", "t") requests
     * uchastok/?date=d&theme=t. Retrofit drops a query parameter whose argument is null, so
     * passing null for theme yields uchastok/?date=d.
     */
    @GET("uchastok/")
    Observable<Response<Uchastok>> getDistrict(
            @Query("date") String date,
            @Query("theme") String theme
    );

    /**
     * информация для заказа звонка
     */
    @POST("callback/")
    Observable<Response<String>> requestCallback(
            @Header("Authorization") String auth,
            @Body CallBackReq body);

    /**
     * Each PartMap entry becomes a form part named by its map key, and s1 to s5 are then added as
     * pre-built parts in that order. Retrofit skips a null Part argument, so fewer than five
     * attachments are sent by passing null for the rest. The reply is kept as a raw body.
     */
    @Multipart
    @POST("question")
    Observable<Response<ResponseBody>> sendQuestion(
            @Header("Authorization") String auth,
            @PartMap Map<String, RequestBody> map,
            @Part MultipartBody.Part s1,
            @Part MultipartBody.Part s2,
            @Part MultipartBody.Part s3,
            @Part MultipartBody.Part s4,
            @Part MultipartBody.Part s5
    );

    /**
     * сообщить показания
     */
    @POST("meter/readings")
    Observable<Response<Void>> sendMeterReadings(
            @Header("Authorization") String auth,
            @Body ReadoutSend body
    );

    /**
     * получить отправленные показания
     */
    @GET("meter/readings/received")
    Observable<Response<List<Readout>>> getReceivedReadings(
            @Header("Authorization") String auth
    );

    /**
     * GET and POST share the account path, and only the HTTP method separates reading the account
     * from updateAccount below.
     */
    @GET("account")
    Observable<Response<ResponseAccount>> getAccount(
            @Header("Authorization") String auth
    );

    /**
     * The Account object is serialized into the request body by the converter configured on the
     * Retrofit builder, and the reply is read as a single String.
     */
    @POST("account")
    Observable<Response<String>> updateAccount(
            @Header("Authorization") String auth,
            @Body Account body
    );

    /**
     * получить привязанные лицевые счета
     */
    @GET("account/group")
    Observable<Response<List<Management>>> getAccountGroups(
            @Header("Authorization") String auth
    );

    /**
     * добавить лицевой счет к текущему аккаунту
     */
    @POST("account/group/add")
    Observable<Response<String>> addAccountGroup(
            @Header("Authorization") String auth,
            @Body AccountAdd body
    );

    /**
     * удалить лицевой счет от текущего аккаунта
     */
    @POST("account/group/remove")
    Observable<Response<Void>> removeAccountGroup(
            @Header("Authorization") String auth,
            @Body AccountAdd body
    );

    /**
     * проверить лицевой
     */
    @POST("account/check")
    Observable<Response<String>> checkAccount(
            @Header("Authorization") String auth,
            @Body AccountAdd body
    );

    /**
     * переименовать аккаунт
     */
    @POST("account/name")
    Observable<Response<Void>> renameAccount(
            @Header("Authorization") String auth,
            @Body AccountName body
    );

    /**
     * "Saldo" differs from the saldo/current paths further down only in letter case. URL paths are
     * case-sensitive, so these are distinct requests.
     */
    @GET("Saldo")
    Observable<Response<List<Movement>>> getMovements(
            @Header("Authorization") String auth
    );

    /**
     * Takes no Authorization parameter at all, so the request carries no auth header. The body is
     * read as a String.
     */
    @GET("inform")
    Observable<Response<String>> getInform();

    /**
     * The meter serial sn is URL-encoded into a single path segment, so "A/1" becomes
     * meter/A%2F1/autovolume rather than two segments. The same path serves the get, set and
     * delete calls.
     */
    @GET("meter/{sn}/autovolume")
    Observable<Response<AutoSettingsResponse>> getAutoVolume(
            @Header("Authorization") String auth,
            @Path("sn") String sn
    );

    /**
     * Parameter order does not matter to Retrofit: the body is second here, yet sn still fills the
     * {sn} placeholder. With a Void response, only the status code tells the caller whether the
     * settings were stored.
     */
    @POST("meter/{sn}/autovolume")
    Observable<Response<Void>> setAutoVolume(
            @Header("Authorization") String auth,
            @Body AutoSettingsRequest body,
            @Path("sn") String sn
    );

    /**
     * DELETE on the same per-meter path as the two calls above, with no body.
     */
    @DELETE("meter/{sn}/autovolume")
    Observable<Response<Void>> deleteAutoVolume(
            @Header("Authorization") String auth,
            @Path("sn") String sn
    );

    /**
     * A fixed path with no serial, unlike the three per-meter autovolume calls above.
     */
    @GET("meter/autovolume/message")
    Observable<Response<String>> getAutoVolumeMessage(
            @Header("Authorization") String auth
    );

    /**
     * theme is sent as a query parameter, giving kvit/refuse-message?theme=<value>, and the text
     * comes back as a String.
     */
    @GET("kvit/refuse-message")
    Observable<Response<String>> getRefuseMessage(
            @Header("Authorization") String auth,
            @Query("theme") String theme
    );

    /**
     * получить пользовательское соглашение
     */
    @GET("agreement")
    Observable<Response<String>> getAgreement(
            @Query("theme") String theme
    );

    /**
     * удалить показания
     */
    @DELETE("meter/readings/{id}")
    Observable<Response<Void>> deleteReading(
            @Header("Authorization") String auth,
            @Path("id") int id);

    /**
     * получить список принятых показаний
     */
    @GET("meter/readings/accepted")
    Observable<Response<List<ReadoutAccepted>>> getAcceptedReadings(
            @Header("Authorization") String auth
    );

    /**
     * проверить версию
     */
    @POST("version/android")
    Observable<Response<UpdatesInfoResponse>> checkForUpdates(@Body UpdatesInfoRequest body);

    /**
     * GET on the same path as resetPasswordBySms below, where the method alone separates fetching
     * the phone data from submitting the SMS reset. Neither call sends an Authorization header,
     * and account is URL-encoded into the path.
     */
    @GET("account/password/forgot/{account}/phone")
    Observable<Response<PhoneNumberResponse>> getResetPhoneNumber(@Path("account") String account);

    /**
     * восстановить пароль по СМС
     */
    @POST("account/password/forgot/{account}/phone")
    Observable<Response<MessageResponse>> resetPasswordBySms(@Path("account") String account,
                                               @Body PasswordResetBysSmsRequest body);

    /**
     * запросить сброс пароля
     */
    @GET("account/password/forgot/{account}")
    Observable<Response<String>> requestPasswordReset(@Path("account") String account);

    /**
     * подтвердить адрес почты
     */
    @GET("account/email/confirm")
    Observable<Response<MessageResponse>> confirmEmail(
            @Header("Authorization") String auth
    );

    /**
     * Declared as ArrayList rather than List, so the decoded result can be handed directly to code
     * that requires an ArrayList.
     */
    @GET("zajav/types")
    Observable<Response<ArrayList<SpinnerItem>>> getRequestTypes(
            @Header("Authorization") String auth
    );

    /**
     * Dates arrive as plain strings, and this layer does no parsing or format checks on them.
     */
    @GET("zajav/dates")
    Observable<Response<ArrayList<String>>> getRequestDates(
            @Header("Authorization") String auth
    );

    /**
     * создать заявку
     */
    @POST("zajav")
    Observable<Response<Void>> createRequest(
            @Header("Authorization") String auth,
            @Body CreateRequestModel body
    );

    /**
     * подключить клуб
     */
    @POST("club")
    Observable<Response<String>> createClub(
            @Header("Authorization") String auth,
            @Body ClubRequest body
    );

    /**
     * отправить статистику
     */
    @POST("statistics")
    Observable<Response<String>> sendStatistics(
            @Header("Authorization") String auth,
            @Body StatsRequest body
    );

    /**
     * создать платёж
     */
    @POST("payment")
    Observable<Response<PayRequest>> createPayment(
            @Header("Authorization") String auth,
            @Body Pay body
    );

    /**
     * createPayment, payWithGoogle and payWithSbp all take the same Pay body. They differ only in
     * path and in the response type the reply is decoded into.
     */
    @POST("payment/google")
    Observable<Response<GooglePayRequest>> payWithGoogle(
            @Header("Authorization") String auth,
            @Body Pay body
    );

    /**
     * обработать платеж GooglePay
     */
    @POST("payment/google/payment.do")
    Observable<Response<PaymentProcessorResponse>> processGooglePayment(@Body PaymentProcessorModel body);

    /**
     * подтвердить Google платеж
     */
    @POST("payment/google/success")
    Observable<Response<Void>> confirmGooglePayment(
            @Header("Authorization") String auth,
            @Body PaymentSuccess body
    );

    @GET
    Observable<Response<Void>> fetchUrl(
            @Url String url,
            @Header("Authorization") String auth);

    /**
     * получить расписание по предзаписи
     */
    @GET("eq/operation/{id}/schedule")
    Observable<Response<ScheduleResponse>> getQueueSchedule(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    /**
     * Takes only the auth header and, unlike getQueueOffice below, sends no theme query.
     */
    @GET("eq")
    Observable<Response<QueueAvailableResponse>> getQueueAvailability(
            @Header("Authorization") String auth
    );

    /**
     * получить данные офиса для предзаписи в очередь
     */
    @GET("eq/office")
    Observable<Response<QueueOfficeDataResponse>> getQueueOffice(
            @Header("Authorization") String auth,
            @Query("theme") String theme
    );

    /**
     * записаться в очередь
     */
    @POST("eq/preorder/")
    Observable<Response<QueueEnrollResponse>> enrollInQueue(
            @Header("Authorization") String auth,
            @Body QueueEnrollRequest body
    );

    /**
     * Запрос памятки
     */
    @GET("gm")
    Observable<Response<MemorandumResponse>> getMemorandum(@Header("Authorization") String auth);

    /**
     * Запрос получения реквизитов к оплате с помощью SBP (Система Быстрых платежей)
     */
    @POST("payment/sbp")
    Observable<Response<SbpResponse>> payWithSbp(@Header("Authorization") String auth, @Body Pay body);

    /**
     * Регистрация аккаунта
     */
    @POST("Account/Register")
    Observable<Response<Register>> registerAccount(
            @Body User body,
            @Query("theme") String theme
    );

    /**
     * Запрос аутентификации
     */
    @POST("/token")
    Observable<Response<User>> loginWithToken(@Body RequestBody body);

    /**
     * Takes a raw OkHttp RequestBody, which bypasses the converter: the caller must build both the
     * bytes and the content type.
     */
    @POST("account/device")
    Observable<Response<Void>> registerDevice(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * The leading slash makes this resolve to /token/group at the host root, ignoring any path in
     * the base URL, as loginWithToken does for /token.
     */
    @POST("/token/group")
    Observable<Response<String>> createTokenGroup(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * POST and GET share the notification path. This POST is decoded into the same
     * NotificationDelete type as the delete and read calls below, and its body is a caller-built
     * RequestBody.
     */
    @POST("notification")
    Observable<Response<NotificationDelete>> postNotification(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * Запрос списка сообщений в системе
     */
    @GET("notification")
    Observable<Response<List<Notification>>> getNotifications(
            @Header("Authorization") String auth
    );

    /**
     * Запрос получения подробности одной записи о сообщении
     */
    @GET("notification/{id}")
    Observable<Response<NotificationDetail>> getNotificationDetail(
            @Header("Authorization") String auth,
            @Path("id") int id,
            @Query("theme") String theme
    );

    /**
     * Запрос удаления сообщений
     */
    @POST("notification/delete")
    Observable<Response<NotificationDelete>> deleteNotifications(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * Запрос отметки сообщения как прочитанное
     */
    @POST("notification/read")
    Observable<Response<NotificationDelete>> markNotificationRead(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * Запрос списка новостей
     */
    @GET("news")
    Observable<Response<News>> getNews();

    /**
     * Запрос списка новостей для авторизованного пользователя
     */
    @GET("news")
    Observable<Response<News>> getNewsAuthorized(@Header("Authorization") String auth);

    /**
     * Запрос получения детальной новости
     */
    @GET("news/{id}")
    Observable<Response<NewDetail>> getNewsDetail(
            @Path("id") int id,
            @Query("theme") String theme
    );

    /**
     * Запрос получения детальной новости для авторизованного пользователя
     */
    @GET("news/{id}")
    Observable<Response<NewDetail>> getNewsDetailAuthorized(
            @Header("Authorization") String auth,
            @Path("id") int id,
            @Query("theme") String theme
    );

    /**
     * Установить оповещения показаний по счетчику
     */
    @POST("meter/{sn}/notification")
    Observable<Response<Void>> setCounterNotification(
            @Header("Authorization") String auth,
            @Body SetCounterNotificationRequest body,
            @Path("sn") String sn
    );

    /**
     * Получить текущее значение оповещения о показаниях по счетчику
     */
    @GET("meter/{sn}/notification")
    Observable<Response<CounterNotificationResponse>> getCounterNotification(
            @Header("Authorization") String auth,
            @Path("sn") String sn
    );

    /**
     * Запрос отправки Firebase токена на сервер
     */
    @POST("firebase/token")
    Observable<Response<Void>> sendFirebaseToken(
            @Header("Authorization") String auth,
            @Body SendFirebaseTokenRequest body
    );

    /**
     * Настройка отправки e-mail со счетом
     */
    @POST("kvit/delivery")
    Observable<Response<Void>> setInvoiceDelivery(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * Статус отправки e-mail со счетом
     */
    @GET("kvit/delivery")
    Observable<Response<Integer>> getInvoiceDeliveryStatus(
            @Header("Authorization") String auth
    );

    /**
     * Запрос получения квитанции
     */
    @GET("kvit/{year}/{month}/{service}")
    Observable<Response<ResponseBody>> getInvoice(
            @Header("Authorization") String auth,
            @Path("year") String year,
            @Path("month") String month,
            @Path("service") int service
    );

    /**
     * Sends no Authorization header, so the KvitMessageRequest body is the only data the server
     * receives from the caller.
     */
    @POST("kvit/delivery/message")
    Observable<Response<String>> sendKvitMessage(@Body KvitMessageRequest body);

    /**
     * получить текущий баланс
     */
    @GET("saldo/current")
    Observable<Response<String>> getCurrentBalance(
            @Header("Authorization") String auth
    );

    /**
     * получить баланс по id
     */
    @GET("saldo/current/{id}")
    Observable<Response<String>> getBalance(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    /**
     * A date argument of "list" would produce tempkoef/list, the path that
     * getTemperatureCoefficients requests, so the two URLs would differ only by the theme query.
     */
    @GET("tempkoef/{date}")
    Observable<Response<TextModel>> getTemperatureCoefficient(
            @Path("date") String date,
            @Query("theme") String theme
    );

    /**
     * Запрос получения Политики обработки персональных данных
     */
    @GET("account/policy")
    Observable<Response<String>> getAccountPolicy();

    @GET("schet")
    Observable<Response<ResponseBody>> getBill(@Header("Authorization") String auth);
}
