package com.teldetor.novotek.novotek.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.teldetor.novotek.novotek.exception.ApiException;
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
import com.teldetor.novotek.novotek.mvp.model.Question;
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

import d.b.d.f_2;
import d.b.d.g_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import l.b0;
import l.d0;
import l.f0;
import l.k_2;
import l.v;
import l.w;
import l.x;

import o.a0.a.a;
import o.u;
import o.z.a.h_2;

/**
 * Builds the HTTP API clients and wraps each endpoint call. Every public method follows one
 * pattern: a failed response becomes an ApiException, and a successful one yields its value.
 */
public class NetworkRepository {
    /**
     * Set first by createApi and set again, to a new instance, by every createLongTimeoutApi call.
     * Every ApiException in this class receives whatever instance it holds at that moment,
     * including the ones raised by processPayment.
     */
    private u retrofit;
    /**
     * Set only by createSberApi, which runs on every processPayment call, so it holds the instance
     * from the latest payment.
     */
    private u sberRetrofit;
    /**
     * Created by a field initializer, so createApi runs before the constructor body. It sets the
     * retrofit field, which stays set because retrofit is declared above this line and has no
     * initializer of its own.
     */
    private final ApiService api = createApi();

    public NetworkRepository(Context context) {
    }

    /**
     * Copies the body to path + filename, with nothing placed between the two. The path must
     * therefore end with a separator, for example "/files/" + "r.pdf" gives "/files/r.pdf".
     */
    private String saveResponseBody(d0 body, String filename, String path) throws IOException {
        File file = new File(path + filename);

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // The file is copied in 4096-byte chunks, so the whole body is never held in memory at
            // once.
            byte[] buffer = new byte[4096];

            body.v();
            inputStream = body.t();
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(buffer);

                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            // Callers compare against this exact string, so it must match the value they check
            // for.
            return "success";
        } catch (IOException e) {
            e.printStackTrace();
            return "Ошибка при сохранении файла";
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    // Turns on TLS 1.2 for API levels 16 to 21
    public static x.b_2 enableTls12Compat(x.b_2 client) {
        // JELLY_BEAN is 16 and LOLLIPOP_MR1 is 22, so this covers SDK 16 to 21. On any other level
        // the builder comes back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the default key managers, trust managers and source of
                // randomness.
                sc.init(null, null, null);
                client.a(new Tls12SocketFactory(sc.getSocketFactory()));

                k_2 cs = new k_2.a(k_2.g)
                        .a(f0.TLS_1_2)
                        .a();

                // The list holds three entries in this order: the spec built above, then k_2.h,
                // then k_2.i.
                List<k_2> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(k_2.h);
                specs.add(k_2.i);

                client.a(specs);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        return client;
    }

    private ApiService createApi() {
        x.b_2 okHttpBuilder = new x().u();
        okHttpBuilder.a(10, TimeUnit.SECONDS);
        okHttpBuilder.b(10, TimeUnit.SECONDS);
        okHttpBuilder.c(10, TimeUnit.SECONDS);

        g_2 gsonBuilder = new g_2();
        gsonBuilder.b();
        f_2 gson = gsonBuilder.a();

        u.b_2 builder = new u.b_2();
        builder.a("https://mobile.provider.example:443/api/");
        builder.a(a.a(gson));
        builder.a(h_2.a());
        // This must run before okHttpBuilder.a() on the next line, so its changes are already on
        // the builder when that call is made. Its return value is ignored because it changes and
        // returns the same builder.
        enableTls12Compat(okHttpBuilder);
        builder.a(okHttpBuilder.a());

        this.retrofit = builder.a();

        return retrofit.a(ApiService.class);
    }

    /**
     * Same setup as createApi but with 60-second values instead of 10. A new instance is built on
     * each sendQuestion call rather than cached.
     */
    private ApiService createLongTimeoutApi() {
        x.b_2 okHttpBuilder = new x().u();
        okHttpBuilder.a(60, TimeUnit.SECONDS);
        okHttpBuilder.b(60, TimeUnit.SECONDS);
        okHttpBuilder.c(60, TimeUnit.SECONDS);

        g_2 gsonBuilder = new g_2();
        gsonBuilder.b();
        f_2 gson = gsonBuilder.a();

        u.b_2 builder = new u.b_2();
        builder.a("https://mobile.provider.example:443/api/");
        builder.a(a.a(gson));
        builder.a(h_2.a());
        enableTls12Compat(okHttpBuilder);
        builder.a(okHttpBuilder.a());

        // This replaces the instance createApi stored, so after the first sendQuestion call every
        // later ApiException gets the 60-second instance.
        this.retrofit = builder.a();

        return retrofit.a(ApiService.class);
    }

    /**
     * Builds a separate client for the payment gateway base address, with 10-second values like
     * createApi. It is rebuilt on every processPayment call, and its result is only stored in
     * sberRetrofit.
     */
    private ApiService createSberApi() {
        x.b_2 okHttpBuilder = new x().u();
        okHttpBuilder.a(10, TimeUnit.SECONDS);
        okHttpBuilder.b(10, TimeUnit.SECONDS);
        okHttpBuilder.c(10, TimeUnit.SECONDS);

        g_2 gsonBuilder = new g_2();
        gsonBuilder.b();
        f_2 gson = gsonBuilder.a();

        u.b_2 builder = new u.b_2();
        builder.a("https://securepayments.sberbank.ru:443/");
        builder.a(a.a(gson));
        builder.a(h_2.a());

        enableTls12Compat(okHttpBuilder);
        builder.a(okHttpBuilder.a());

        this.sberRetrofit = builder.a();

        return sberRetrofit.a(ApiService.class);
    }

    /**
     * Every method with this chain follows the same rule. When r.d() is false, an ApiException is
     * built from the text of r.f().G().g() and the current retrofit field. Otherwise r.a() is
     * passed on. Most chains end with a 10-second TimeUnit stage.
     */
    public f.a.a.b.g_2<News> getNews() {
        return api.e()
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<NewDetail> getNewDetail(int id, String alias) {
        return api.a(id, alias)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> sendKvitMessage(KvitMessageRequest request) {
        return api.a(request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * Uses a freshly built gateway client rather than api. Like sendQuestion, it has no 10-second
     * TimeUnit stage.
     */
    public f.a.a.b.g_2<PaymentProcessorResponse> processPayment(PaymentProcessorModel request) {
        return createSberApi().a(request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a);
    }

    /**
     * Sends user.getRequestBody() as a form-encoded body.
     */
    public f.a.a.b.g_2<User> loginUser(User user) {
        b0 requestBody = b0.a(v.b("application/x-www-form-urlencoded; charset=utf-8"), user.getRequestBody());

        return api.a(requestBody)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Register> registerUser(User user, String accountId) {
        return api.a(user, accountId)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<ResponseAccount> getAccount(String token) {
        String bearerToken = "Bearer " + token;

        return api.i(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<NotificationDelete> deleteNotification(String token, int id) {
        // The form body is "id=" followed by the number. For example, id 15 gives "id=15".
        b0 body = b0.a(v.b("application/x-www-form-urlencoded; charset=utf-8"), "id=" + id);
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, body)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<NewDetail> getNewDetailAuthorized(String token, int id, String alias) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, id, alias)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> updateAccount(String token, Account account) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, account)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * Unlike the other methods, status 400 is raised through ApiException.httpError with
     * r.c().y(), and every other failure goes through fromResponse. There is also no
     * method-reference stage after the mapping.
     */
    public f.a.a.b.g_2<Boolean> saveAutoSettings(String token, AutoSettingsRequest request, String chatId) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, request, chatId)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(it -> {
                    Log.d("ASD", "ASD");
                })
                .a(r -> {
                    if (!r.d()) {
                        if (r.b() == 400) {
                            throw ApiException.httpError(r.c().y(), r.f().G().g().toString(), r, retrofit);
                        } else {
                            throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                        }
                    }

                    // Emits true only for a successful response. The body is ignored.
                    return true;
                })
                .a(it -> {
                    Log.d("ASD", "ASD");
                })
                .a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> joinClub(String token, ClubRequest request) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * Emits true when the response succeeds. The response body is never read.
     */
    public f.a.a.b.g_2<Boolean> createRequest(String token, CreateRequestModel model) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, model)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * The token is passed unchanged, without the "Bearer " prefix that most methods add.
     */
    public f.a.a.b.g_2<MessageResponse> resetPasswordBySms(String token, PasswordResetBysSmsRequest request) {
        return api.a(token, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<GooglePayRequest> createGooglePayRequest(String token, Pay model) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, model)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> confirmPaymentSuccess(String token, PaymentSuccess model) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, model)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * Sends the question as multipart form data through the 60-second client. Each of the five
     * file parts is null when the matching file is absent.
     */
    public f.a.a.b.g_2<String> sendQuestion(String token, Question question) {
        File file1 = question.getFile1();
        File file2 = question.getFile2();
        File file3 = question.getFile3();
        File file4 = question.getFile4();
        File file5 = question.getFile5();

        w.b_2 part1 = null;
        w.b_2 part2 = null;
        w.b_2 part3 = null;
        w.b_2 part4 = null;
        w.b_2 part5 = null;

        // File names longer than 60 characters keep only their last 60
        if (file1 != null) {
            part1 = w.b_2.a("file1", file1.getName().length() > 60 ? file1.getName().substring(file1.getName().length() - 60) : file1.getName(), b0.a(v.b("image/*"), file1));
        }

        if (file2 != null) {
            part2 = w.b_2.a("file2", file2.getName().length() > 60 ? file2.getName().substring(file2.getName().length() - 60) : file2.getName(), b0.a(v.b("image/*"), file2));
        }

        if (file3 != null) {
            part3 = w.b_2.a("file3", file3.getName().length() > 60 ? file3.getName().substring(file3.getName().length() - 60) : file3.getName(), b0.a(v.b("image/*"), file3));
        }

        if (file4 != null) {
            part4 = w.b_2.a("file4", file4.getName().length() > 60 ? file4.getName().substring(file4.getName().length() - 60) : file4.getName(), b0.a(v.b("image/*"), file4));
        }

        if (file5 != null) {
            part5 = w.b_2.a("file5", file5.getName().length() > 60 ? file5.getName().substring(file5.getName().length() - 60) : file5.getName(), b0.a(v.b("image/*"), file5));
        }

        // Null text fields are replaced with "" on the caller's Question object itself, so the
        // caller sees these changes after the call.
        if (question.getRegion() == null) {
            question.setRegion("");
        }
        if (question.getCommunication() == null) {
            question.setCommunication("");
        }
        if (question.getReplayCommunication() == null) {
            question.setReplayCommunication("");
        }
        if (question.getQuestion() == null) {
            question.setQuestion("");
        }

        HashMap<String, b0> fields = new HashMap<>();
        // Numeric and flag fields are turned into text with + "". For example, a typeQuestion of 3
        // is sent as "3".
        fields.put("typeQuestion", b0.a(v.b("multipart/form-data"), question.getTypeQuestion() + ""));
        fields.put("region", b0.a(v.b("multipart/form-data"), question.getRegion()));
        fields.put("typeCommunication", b0.a(v.b("multipart/form-data"), question.getTypeCommunication() + ""));
        fields.put("communication", b0.a(v.b("multipart/form-data"), question.getCommunication()));
        fields.put("isReplay", b0.a(v.b("multipart/form-data"), question.getIsReplay() + ""));
        fields.put("replayCommunication", b0.a(v.b("multipart/form-data"), question.getReplayCommunication()));
        fields.put("question", b0.a(v.b("multipart/form-data"), question.getQuestion()));

        String bearerToken = "Bearer " + token;

        // Unlike most methods here, this chain has no 10-second TimeUnit stage, so only the
        // client's 60-second settings apply.
        return createLongTimeoutApi().a(bearerToken, fields, part1, part2, part3, part4, part5)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }

                    try {
                        d0 body = r.a();

                        // A null body emits null, while a read failure emits "". The two cases are
                        // handled differently.
                        return body != null ? body.y() : null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return "";
                    }
                })
                .b(f.a.a.b.g_2::a);
    }

    public f.a.a.b.g_2<QueueEnrollResponse> enrollInQueue(String token, QueueEnrollRequest request) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> sendReadout(String token, ReadoutSend model) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, model)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> sendFirebaseToken(String token, SendFirebaseTokenRequest request) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> setCounterNotification(String token, SetCounterNotificationRequest request, String nextPeriod) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, request, nextPeriod)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> getStats(String token, StatsRequest request) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<AutoSettingsResponse> getAutoSettings(String token, String chatId) {
        String bearerToken = "Bearer " + token;

        return api.h(bearerToken, chatId)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * The number and the name are sent together as one AccountAdd body.
     */
    public f.a.a.b.g_2<String> addAccount(String token, String accountNumber, String accountName) {
        AccountAdd request = new AccountAdd(accountNumber, accountName);
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * The emitted string is one of four things: the body text, the "success" result from
     * saveResponseBody, or one of the fixed error messages. Callers can tell them apart only by
     * value.
     */
    public f.a.a.b.g_2<String> downloadReceipt(String token, String accp, String date, int type, String destinationDir, String filename) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, accp, date, type)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }

                    try {
                        d0 body = r.a();

                        // A missing body gives the fixed message instead of an exception.
                        if (body == null) {
                            return "Ошибка при получении квитанции";
                        }

                        // Short bodies are returned as text, longer ones are saved as a PDF file
                        if (body.v() < 5000) {
                            return body.y();
                        }

                        // The file is named filename + ".pdf" inside destinationDir. For example,
                        // "r1" and "/files/" give "/files/r1.pdf".
                        return saveResponseBody(body, filename + ".pdf", destinationDir);
                    } catch (IOException e) {
                        return "Ошибка при получении квитанции";
                    }
                })
                .b(f.a.a.b.g_2::a);
    }

    public f.a.a.b.g_2<NotificationDelete> deleteNotifications(String token, List<Integer> ids) {
        // Builds a list with one {id:N} object per entry. For example, ids 4 and 9 give "[{id:4},
        // {id:9}]", and an empty list gives "[]".
        StringBuilder listIds = new StringBuilder();
        listIds.append("[");

        for (int i = 0; i < ids.size(); i++) {
            listIds.append("{id:");
            listIds.append(ids.get(i).toString());
            listIds.append("}");

            // The separator goes between entries only, never after the last one.
            if (i < ids.size() - 1) {
                listIds.append(", ");
            }
        }

        listIds.append("]");

        b0 body = b0.a(v.b("application/json"), listIds.toString());
        String bearerToken = "Bearer " + token;

        return api.d(bearerToken, body)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> fetchText() {
        return api.b()
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> fetchPublicText(String accountTariffId) {
        return api.h(accountTariffId)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> markNotificationRead(String token, int id) {
        String bearerToken = "Bearer " + token;
        // The form body is "=" followed by the number. For example, id 7 gives "=7".
        b0 body = b0.a(v.b("application/x-www-form-urlencoded; charset=utf-8"), "=" + id);

        return api.f(bearerToken, body)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<NotificationDetail> getNotificationDetail(String token, int id, String alias) {
        String bearerToken = "Bearer " + token;

        return api.b(bearerToken, id, alias)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<PayRequest> createPayment(String token, Pay model) {
        String bearerToken = "Bearer " + token;

        return api.c(bearerToken, model)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<CounterNotificationResponse> getCounterNotification(String token, String accp) {
        String bearerToken = "Bearer " + token;

        return api.g(bearerToken, accp)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * Works like downloadReceipt, except that there is no null check on the body and the fixed
     * error message is different.
     */
    public f.a.a.b.g_2<String> downloadAccountReceipt(String token, String filename, String destinationDir) {
        String bearerToken = "Bearer " + token;

        return api.c(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }

                    try {
                        d0 body = r.a();

                        // Short bodies are returned as text, longer ones are saved as a PDF file
                        if (body.v() < 5000) {
                            return body.y();
                        }

                        return saveResponseBody(body, filename + ".pdf", destinationDir);
                    } catch (IOException e) {
                        return "Ошибка при получении счета";
                    }
                })
                .b(f.a.a.b.g_2::a);
    }

    /**
     * Builds exactly the same body as deleteNotifications but sends it through api.b instead of
     * api.d.
     */
    public f.a.a.b.g_2<NotificationDelete> deleteNotificationsBatch(String token, List<Integer> ids) {
        StringBuilder listIds = new StringBuilder();
        listIds.append("[");

        for (int i = 0; i < ids.size(); i++) {
            listIds.append("{id:");
            listIds.append(ids.get(i).toString());
            listIds.append("}");

            if (i < ids.size() - 1) {
                listIds.append(", ");
            }
        }

        listIds.append("]");

        b0 body = b0.a(v.b("application/json"), listIds.toString());
        String bearerToken = "Bearer " + token;

        return api.b(bearerToken, body)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> fetchStatus() {
        return api.d()
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> getPaymentStatus(String token) {
        String bearerToken = "Bearer " + token;

        return api.e(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<ScheduleResponse> getSchedule(String token, int year) {
        String bearerToken = "Bearer " + token;

        return api.b(bearerToken, year)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<SbpResponse> createSbpPayment(String token, Pay model) {
        String bearerToken = "Bearer " + token;

        return api.b(bearerToken, model)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> verifyCode(String token, String code) {
        String bearerToken = "Bearer " + token;

        return api.i(bearerToken, code)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> requestCallback(String token, String name, String phone) {
        String bearerToken = "Bearer " + token;
        CallBackReq request = new CallBackReq(name, phone);

        return api.a(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Tariff>> getTariffs() {
        return api.a()
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Characters>> getCharacters(String token) {
        String bearerToken = "Bearer " + token;

        return api.q(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> updateNotificationState(String token, int id) {
        String bearerToken = "Bearer " + token;

        return api.c(bearerToken, id)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> getDocument(String token, String nextPeriod) {
        String bearerToken = "Bearer " + token;

        return api.b(bearerToken, nextPeriod)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * Reuses AccountAdd to carry the old and the new number, in that order.
     */
    public f.a.a.b.g_2<String> editAccount(String token, String oldNumber, String newNumber) {
        AccountAdd request = new AccountAdd(oldNumber, newNumber);
        String bearerToken = "Bearer " + token;

        return api.b(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Temperature>> getTemperatures() {
        return api.c()
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Counter>> getCounters(String token) {
        String bearerToken = "Bearer " + token;

        return api.d(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> getCounterReading(String token, int id) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, id)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<QueueOfficeDataResponse> getQueueOfficeData(String token, String accp) {
        String bearerToken = "Bearer " + token;

        return api.c(bearerToken, accp)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> renameAccount(String token, String accp, String newName) {
        AccountName request = new AccountName(accp, newName);
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<UpdatesInfoResponse> getUpdatesInfo() {
        UpdatesInfoRequest request = new UpdatesInfoRequest(42);

        return api.a(request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Charges>> getCharges(String token) {
        String bearerToken = "Bearer " + token;

        return api.a(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * The account name is always sent as "".
     */
    public f.a.a.b.g_2<Boolean> addAccountByNumber(String token, String accp) {
        String bearerToken = "Bearer " + token;
        AccountAdd request = new AccountAdd(accp, "");

        return api.c(bearerToken, request)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<ArrayList<String>> getStringList(String token) {
        String bearerToken = "Bearer " + token;

        return api.k(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * The token is passed unchanged, without the "Bearer " prefix.
     */
    public f.a.a.b.g_2<TariffDetail> getTariffDetail(String token, String tariffId) {
        return api.e(token, tariffId)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Integer> getUnreadCount(String token) {
        String bearerToken = "Bearer " + token;

        return api.l(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * The token is passed unchanged, without the "Bearer " prefix.
     */
    public f.a.a.b.g_2<TextModel> getAccountDetails(String token, String accp) {
        return api.d(token, accp)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> sendDeviceInfo(String token) {
        String phoneModel = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        // Sends the model and the OS release joined by one space, wrapped in double quotes as a
        // single JSON string. For example, model "X1" and release "11" give "\"X1 11\"".
        b0 body = b0.a(v.b("application/json"), "\"" + phoneModel + " " + version + "\"");
        String bearerToken = "Bearer " + token;

        return api.e(bearerToken, body)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> getAccountStatus(String token, String accp) {
        String bearerToken = "Bearer " + token;
        // The form body is "accp=" followed by the value exactly as given. For example, "123"
        // gives "accp=123".
        b0 body = b0.a(v.b("application/x-www-form-urlencoded; charset=utf-8"), "accp=" + accp);

        return api.c(bearerToken, body)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<Boolean> logout(String token) {
        String bearerToken = "Bearer " + token;

        // Passes a full address outside the /api/ base path, with no explicit port, instead of a
        // path relative to the base.
        return api.a("https://mobile.provider.example/token/logout", bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return true;
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * The token is passed unchanged, without the "Bearer " prefix.
     */
    public f.a.a.b.g_2<Uchastok> getUchastok(String token, String accp) {
        return api.f(token, accp)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Management>> getManagement(String token) {
        String bearerToken = "Bearer " + token;

        return api.w(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<MemorandumResponse> getMemorandum(String token) {
        String bearerToken = "Bearer " + token;

        return api.u(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Movement>> getMovements(String token) {
        String bearerToken = "Bearer " + token;

        return api.v(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<News> getPersonalNews(String token) {
        String bearerToken = "Bearer " + token;

        return api.o(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Notification>> getNotifications(String token) {
        String bearerToken = "Bearer " + token;

        return api.p(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> fetchPublicInfo(String accp) {
        return api.j(accp)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Payment>> getPayments(String token) {
        String bearerToken = "Bearer " + token;

        return api.n(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    /**
     * The token is passed unchanged, without the "Bearer " prefix.
     */
    public f.a.a.b.g_2<PhoneNumberResponse> getPhoneNumber(String token) {
        return api.s(token)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<QueueAvailableResponse> getQueueAvailability(String token) {
        String bearerToken = "Bearer " + token;

        return api.t(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<Readout>> getReadouts(String token) {
        String bearerToken = "Bearer " + token;

        return api.r(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<List<ReadoutAccepted>> getAcceptedReadouts(String token) {
        String bearerToken = "Bearer " + token;

        return api.b(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<String> getInvoice(String token) {
        String bearerToken = "Bearer " + token;

        return api.g(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<ArrayList<SpinnerItem>> getSpinnerItems(String token) {
        String bearerToken = "Bearer " + token;

        return api.f(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }

    public f.a.a.b.g_2<MessageResponse> getMessages(String token) {
        String bearerToken = "Bearer " + token;

        return api.m(bearerToken)
                .b(f.a.a.i.b_2.b())
                .a(f.a.a.i.b_2.c())
                .a(r -> {
                    if (!r.d()) {
                        throw ApiException.fromResponse(r.f().G().g().toString(), r, retrofit);
                    }
                    return r.a();
                })
                .b(f.a.a.b.g_2::a).a(10, TimeUnit.SECONDS);
    }
}
