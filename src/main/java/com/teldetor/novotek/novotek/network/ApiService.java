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

import f.a.a.b.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l.b0;
import l.d0;
import l.w;

import o.b0.a;
import o.b0.b_2;
import o.b0.e_2;
import o.b0.h_2;
import o.b0.j_2;
import o.b0.m_2;
import o.b0.o_2;
import o.b0.p;
import o.b0.q;
import o.b0.r;
import o.b0.v;
import o.t;

/**
 * One method per server endpoint. Most take the Authorization header value as their first
 * argument. Those without it (tariffs, tempkoef, agreement, inform, version, password reset, news,
 * kvit/delivery/message, payment.do, account/policy, Account/Register, /token) send no such
 * header.
 */
public interface ApiService {

    /**
     * The path starts with a capital letter, as do Counter, CounterCharge, Pay and Saldo. Keep
     * each path spelled exactly as written.
     */
    @e_2("Char")
    g_2<t<List<Characters>>> getCharacters(
            @h_2("Authorization") String auth
    );

    /**
     * Same pattern as getCharacters: only the Authorization header, and the result is a list.
     */
    @e_2("Counter")
    g_2<t<List<Counter>>> getCounters(
            @h_2("Authorization") String auth
    );

    /**
     * получить историю начислений
     */
    @e_2("CounterCharge")
    g_2<t<List<Charges>>> getCounterCharges(
            @h_2("Authorization") String auth
    );

    /**
     * получить коэффициенты температурной компенсации
     */
    @e_2("tempkoef/list")
    g_2<t<List<Temperature>>> getTemperatureCoefficients();

    /**
     * получить тариф на дату
     */
    @e_2("tariff/{date}")
    g_2<t<TariffDetail>> getTariffDetail(
            @q("date") String date,
            @r("theme") String theme);

    /**
     * получить список тарифов
     */
    @e_2("tariff/list")
    g_2<t<List<Tariff>>> getTariffs();

    /**
     * история оплат
     */
    @e_2("Pay")
    g_2<t<List<Payment>>> getPayments(
            @h_2("Authorization") String auth
    );

    /**
     * The trailing slash is part of the path, as in callback/ and eq/preorder/. Date and theme are
     * passed, but no Authorization header.
     */
    @e_2("uchastok/")
    g_2<t<Uchastok>> getDistrict(
            @r("date") String date,
            @r("theme") String theme
    );

    /**
     * информация для заказа звонка
     */
    @m_2("callback/")
    g_2<t<String>> requestCallback(
            @h_2("Authorization") String auth,
            @a CallBackReq body);

    /**
     * Multipart question. Besides the map of named parts, exactly five file slots are fixed by
     * this signature. Callers must pass all five arguments, and adding a sixth attachment means
     * adding a parameter here.
     */
    @j_2
    @m_2("question")
    g_2<t<d0>> sendQuestion(
            @h_2("Authorization") String auth,
            @p Map<String, b0> map,
            @o_2 w.b_2 s1,
            @o_2 w.b_2 s2,
            @o_2 w.b_2 s3,
            @o_2 w.b_2 s4,
            @o_2 w.b_2 s5
    );

    /**
     * сообщить показания
     */
    @m_2("meter/readings")
    g_2<t<Void>> sendMeterReadings(
            @h_2("Authorization") String auth,
            @a ReadoutSend body
    );

    /**
     * получить отправленные показания
     */
    @e_2("meter/readings/received")
    g_2<t<List<Readout>>> getReceivedReadings(
            @h_2("Authorization") String auth
    );

    /**
     * Shares the path "account" with updateAccount below. This one reads ResponseAccount;
     * updateAccount sends an Account body and gets a String back.
     */
    @e_2("account")
    g_2<t<ResponseAccount>> getAccount(
            @h_2("Authorization") String auth
    );

    /**
     * Writes to the same path that getAccount reads. The request body type (Account) differs from
     * the response type read there (ResponseAccount).
     */
    @m_2("account")
    g_2<t<String>> updateAccount(
            @h_2("Authorization") String auth,
            @a Account body
    );

    /**
     * получить привязанные лицевые счета
     */
    @e_2("account/group")
    g_2<t<List<Management>>> getAccountGroups(
            @h_2("Authorization") String auth
    );

    /**
     * добавить лицевой счет к текущему аккаунту
     */
    @m_2("account/group/add")
    g_2<t<String>> addAccountGroup(
            @h_2("Authorization") String auth,
            @a AccountAdd body
    );

    /**
     * удалить лицевой счет от текущего аккаунта
     */
    @m_2("account/group/remove")
    g_2<t<Void>> removeAccountGroup(
            @h_2("Authorization") String auth,
            @a AccountAdd body
    );

    /**
     * проверить лицевой
     */
    @m_2("account/check")
    g_2<t<String>> checkAccount(
            @h_2("Authorization") String auth,
            @a AccountAdd body
    );

    /**
     * переименовать аккаунт
     */
    @m_2("account/name")
    g_2<t<Void>> renameAccount(
            @h_2("Authorization") String auth,
            @a AccountName body
    );

    /**
     * Capital S here, while saldo/current and saldo/current/{id} below are lower case. Both
     * spellings are kept as written.
     */
    @e_2("Saldo")
    g_2<t<List<Movement>>> getMovements(
            @h_2("Authorization") String auth
    );

    /**
     * The only call here with neither arguments nor headers that returns a bare String.
     */
    @e_2("inform")
    g_2<t<String>> getInform();

    /**
     * First of three calls on meter/{sn}/autovolume that differ only in their method annotation.
     * The get, set and delete variants must stay in step if the path changes.
     */
    @e_2("meter/{sn}/autovolume")
    g_2<t<AutoSettingsResponse>> getAutoVolume(
            @h_2("Authorization") String auth,
            @q("sn") String sn
    );

    /**
     * Argument order differs from getAutoVolume and deleteAutoVolume: the body comes before sn.
     * Callers must pass them in this order.
     */
    @m_2("meter/{sn}/autovolume")
    g_2<t<Void>> setAutoVolume(
            @h_2("Authorization") String auth,
            @a AutoSettingsRequest body,
            @q("sn") String sn
    );

    /**
     * Takes only the header and sn, with no body.
     */
    @b_2("meter/{sn}/autovolume")
    g_2<t<Void>> deleteAutoVolume(
            @h_2("Authorization") String auth,
            @q("sn") String sn
    );

    /**
     * Not tied to a meter: there is no sn, unlike the autovolume calls above.
     */
    @e_2("meter/autovolume/message")
    g_2<t<String>> getAutoVolumeMessage(
            @h_2("Authorization") String auth
    );

    /**
     * Needs both the Authorization header and theme, unlike getAgreement, which takes only theme.
     */
    @e_2("kvit/refuse-message")
    g_2<t<String>> getRefuseMessage(
            @h_2("Authorization") String auth,
            @r("theme") String theme
    );

    /**
     * получить пользовательское соглашение
     */
    @e_2("agreement")
    g_2<t<String>> getAgreement(
            @r("theme") String theme
    );

    /**
     * удалить показания
     */
    @b_2("meter/readings/{id}")
    g_2<t<Void>> deleteReading(
            @h_2("Authorization") String auth,
            @q("id") int id);

    /**
     * получить список принятых показаний
     */
    @e_2("meter/readings/accepted")
    g_2<t<List<ReadoutAccepted>>> getAcceptedReadings(
            @h_2("Authorization") String auth
    );

    /**
     * проверить версию
     */
    @m_2("version/android")
    g_2<t<UpdatesInfoResponse>> checkForUpdates(@a UpdatesInfoRequest body);

    /**
     * Same path as resetPasswordBySms below. This one only reads the phone number, and account is
     * embedded in the path. Neither call sends an Authorization header.
     */
    @e_2("account/password/forgot/{account}/phone")
    g_2<t<PhoneNumberResponse>> getResetPhoneNumber(@q("account") String account);

    /**
     * восстановить пароль по СМС
     */
    @m_2("account/password/forgot/{account}/phone")
    g_2<t<MessageResponse>> resetPasswordBySms(@q("account") String account,
                                               @a PasswordResetBysSmsRequest body);

    /**
     * запросить сброс пароля
     */
    @e_2("account/password/forgot/{account}")
    g_2<t<String>> requestPasswordReset(@q("account") String account);

    /**
     * подтвердить адрес почты
     */
    @e_2("account/email/confirm")
    g_2<t<MessageResponse>> confirmEmail(
            @h_2("Authorization") String auth
    );

    /**
     * Returns ArrayList rather than List, as does getRequestDates. Callers relying on the concrete
     * type break if this becomes List.
     */
    @e_2("zajav/types")
    g_2<t<ArrayList<SpinnerItem>>> getRequestTypes(
            @h_2("Authorization") String auth
    );

    /**
     * The dates come back as plain strings; no parsing happens here.
     */
    @e_2("zajav/dates")
    g_2<t<ArrayList<String>>> getRequestDates(
            @h_2("Authorization") String auth
    );

    /**
     * создать заявку
     */
    @m_2("zajav")
    g_2<t<Void>> createRequest(
            @h_2("Authorization") String auth,
            @a CreateRequestModel body
    );

    /**
     * подключить клуб
     */
    @m_2("club")
    g_2<t<String>> createClub(
            @h_2("Authorization") String auth,
            @a ClubRequest body
    );

    /**
     * отправить статистику
     */
    @m_2("statistics")
    g_2<t<String>> sendStatistics(
            @h_2("Authorization") String auth,
            @a StatsRequest body
    );

    /**
     * создать платёж
     */
    @m_2("payment")
    g_2<t<PayRequest>> createPayment(
            @h_2("Authorization") String auth,
            @a Pay body
    );

    /**
     * Sends the same Pay body as createPayment and payWithSbp, but returns GooglePayRequest.
     */
    @m_2("payment/google")
    g_2<t<GooglePayRequest>> payWithGoogle(
            @h_2("Authorization") String auth,
            @a Pay body
    );

    /**
     * обработать платеж GooglePay
     */
    @m_2("payment/google/payment.do")
    g_2<t<PaymentProcessorResponse>> processGooglePayment(@a PaymentProcessorModel body);

    /**
     * подтвердить Google платеж
     */
    @m_2("payment/google/success")
    g_2<t<Void>> confirmGooglePayment(
            @h_2("Authorization") String auth,
            @a PaymentSuccess body
    );

    /**
     * No fixed path: the full address comes from url on each call, and the Authorization header is
     * sent along with it.
     */
    @e_2
    g_2<t<Void>> fetchUrl(
            @v String url,
            @h_2("Authorization") String auth);

    /**
     * получить расписание по предзаписи
     */
    @e_2("eq/operation/{id}/schedule")
    g_2<t<ScheduleResponse>> getQueueSchedule(
            @h_2("Authorization") String auth,
            @q("id") int id
    );

    /**
     * Bare "eq" is the root of the queue calls; the other eq paths below extend it.
     */
    @e_2("eq")
    g_2<t<QueueAvailableResponse>> getQueueAvailability(
            @h_2("Authorization") String auth
    );

    /**
     * получить данные офиса для предзаписи в очередь
     */
    @e_2("eq/office")
    g_2<t<QueueOfficeDataResponse>> getQueueOffice(
            @h_2("Authorization") String auth,
            @r("theme") String theme
    );

    /**
     * записаться в очередь
     */
    @m_2("eq/preorder/")
    g_2<t<QueueEnrollResponse>> enrollInQueue(
            @h_2("Authorization") String auth,
            @a QueueEnrollRequest body
    );

    /**
     * Запрос памятки
     */
    @e_2("gm")
    g_2<t<MemorandumResponse>> getMemorandum(@h_2("Authorization") String auth);

    /**
     * Запрос получения реквизитов к оплате с помощью SBP (Система Быстрых платежей)
     */
    @m_2("payment/sbp")
    g_2<t<SbpResponse>> payWithSbp(@h_2("Authorization") String auth, @a Pay body);

    /**
     * Регистрация аккаунта
     */
    @m_2("Account/Register")
    g_2<t<Register>> registerAccount(
            @a User body,
            @r("theme") String theme
    );

    /**
     * Запрос аутентификации
     */
    @m_2("/token")
    g_2<t<User>> loginWithToken(@a b0 body);

    /**
     * Like the other notification, token and kvit/delivery calls, this takes its body as b0 rather
     * than a model class.
     */
    @m_2("account/device")
    g_2<t<Void>> registerDevice(
            @h_2("Authorization") String auth,
            @a b0 body
    );

    /**
     * Leading slash, as on /token. The other paths in this interface have none; keep them as
     * written.
     */
    @m_2("/token/group")
    g_2<t<String>> createTokenGroup(
            @h_2("Authorization") String auth,
            @a b0 body
    );

    /**
     * Same path as getNotifications below. This one sends a body and returns NotificationDelete,
     * the same type as the delete and read calls.
     */
    @m_2("notification")
    g_2<t<NotificationDelete>> postNotification(
            @h_2("Authorization") String auth,
            @a b0 body
    );

    /**
     * Запрос списка сообщений в системе
     */
    @e_2("notification")
    g_2<t<List<Notification>>> getNotifications(
            @h_2("Authorization") String auth
    );

    /**
     * Запрос получения подробности одной записи о сообщении
     */
    @e_2("notification/{id}")
    g_2<t<NotificationDetail>> getNotificationDetail(
            @h_2("Authorization") String auth,
            @q("id") int id,
            @r("theme") String theme
    );

    /**
     * Запрос удаления сообщений
     */
    @m_2("notification/delete")
    g_2<t<NotificationDelete>> deleteNotifications(
            @h_2("Authorization") String auth,
            @a b0 body
    );

    /**
     * Запрос отметки сообщения как прочитанное
     */
    @m_2("notification/read")
    g_2<t<NotificationDelete>> markNotificationRead(
            @h_2("Authorization") String auth,
            @a b0 body
    );

    /**
     * Запрос списка новостей
     */
    @e_2("news")
    g_2<t<News>> getNews();

    /**
     * Запрос списка новостей для авторизованного пользователя
     */
    @e_2("news")
    g_2<t<News>> getNewsAuthorized(@h_2("Authorization") String auth);

    /**
     * Запрос получения детальной новости
     */
    @e_2("news/{id}")
    g_2<t<NewDetail>> getNewsDetail(
            @q("id") int id,
            @r("theme") String theme
    );

    /**
     * Запрос получения детальной новости для авторизованного пользователя
     */
    @e_2("news/{id}")
    g_2<t<NewDetail>> getNewsDetailAuthorized(
            @h_2("Authorization") String auth,
            @q("id") int id,
            @r("theme") String theme
    );

    /**
     * Установить оповещения показаний по счетчику
     */
    @m_2("meter/{sn}/notification")
    g_2<t<Void>> setCounterNotification(
            @h_2("Authorization") String auth,
            @a SetCounterNotificationRequest body,
            @q("sn") String sn
    );

    /**
     * Получить текущее значение оповещения о показаниях по счетчику
     */
    @e_2("meter/{sn}/notification")
    g_2<t<CounterNotificationResponse>> getCounterNotification(
            @h_2("Authorization") String auth,
            @q("sn") String sn
    );

    /**
     * Запрос отправки Firebase токена на сервер
     */
    @m_2("firebase/token")
    g_2<t<Void>> sendFirebaseToken(
            @h_2("Authorization") String auth,
            @a SendFirebaseTokenRequest body
    );

    /**
     * Настройка отправки e-mail со счетом
     */
    @m_2("kvit/delivery")
    g_2<t<Void>> setInvoiceDelivery(
            @h_2("Authorization") String auth,
            @a b0 body
    );

    /**
     * Статус отправки e-mail со счетом
     */
    @e_2("kvit/delivery")
    g_2<t<Integer>> getInvoiceDeliveryStatus(
            @h_2("Authorization") String auth
    );

    /**
     * Запрос получения квитанции
     */
    @e_2("kvit/{year}/{month}/{service}")
    g_2<t<d0>> getInvoice(
            @h_2("Authorization") String auth,
            @q("year") String year,
            @q("month") String month,
            @q("service") int service
    );

    /**
     * Other kvit endpoints send the Authorization header; this one does not.
     */
    @m_2("kvit/delivery/message")
    g_2<t<String>> sendKvitMessage(@a KvitMessageRequest body);

    /**
     * получить текущий баланс
     */
    @e_2("saldo/current")
    g_2<t<String>> getCurrentBalance(
            @h_2("Authorization") String auth
    );

    /**
     * получить баланс по id
     */
    @e_2("saldo/current/{id}")
    g_2<t<String>> getBalance(
            @h_2("Authorization") String auth,
            @q("id") int id
    );

    /**
     * Single-date counterpart of tempkoef/list. It also needs theme and returns TextModel rather
     * than Temperature.
     */
    @e_2("tempkoef/{date}")
    g_2<t<TextModel>> getTemperatureCoefficient(
            @q("date") String date,
            @r("theme") String theme
    );

    /**
     * Запрос получения Политики обработки персональных данных
     */
    @e_2("account/policy")
    g_2<t<String>> getAccountPolicy();

    /**
     * Returns d0, the same type as getInvoice and sendQuestion, rather than a model class.
     */
    @e_2("schet")
    g_2<t<d0>> getBill(@h_2("Authorization") String auth);
}
