/*
 * Wraps the app's remote calls in RxJava 3 Observables that run the blocking Retrofit call on the
 * io scheduler and turn each Retrofit Response into a value or an ApiException. Three private
 * factories build an OkHttp client and a Retrofit instance each. The default one, with 10-second
 * timeouts, is built once for the api field. A 60-second one for question uploads and one for the
 * bank payment host are rebuilt on every call that uses them. The retrofit field is shared state:
 * every ApiException is built from it, and createLongTimeoutApi overwrites it, so after
 * sendQuestion runs, the exceptions of all later calls carry the long-timeout instance. Most
 * methods prefix the caller's raw token with "Bearer ", while a few pass it on unchanged, and two
 * download methods either return a short body as text or write a longer one to disk through
 * saveResponseBody.
 */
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class NetworkRepository {
    /**
     * Last Retrofit instance built by createApi or createLongTimeoutApi; each ApiException in this
     * class reads it at the moment a request fails, not when the Observable was created.
     */
    private Retrofit retrofit;
    /**
     * Holds the Retrofit built by the most recent createSberApi call; each processPayment call
     * replaces it with a new instance.
     */
    private Retrofit sberRetrofit;
    /**
     * Field initializers run in declaration order before the constructor body, so createApi runs
     * on construction. Its assignment to retrofit survives because retrofit is declared earlier
     * and has no initializer that could reset it.
     */
    private final ApiService api = createApi();

    /**
     * When this body runs, the api field has already been built, so the instance can issue
     * requests as soon as construction returns.
     */
    public NetworkRepository(Context context) {
    }

    /**
     * Copies a response body to disk and reports the outcome as a string rather than a boolean:
     * "success" on a full copy, or a fixed error message when opening or copying fails. The
     * download methods hand that string straight to their subscribers.
     */
    private String saveResponseBody(ResponseBody body, String filename, String path) throws IOException {
        // Path and name are joined with no separator, so path must end with one: "/files/docs/"
        // plus "bill.pdf" gives "/files/docs/bill.pdf", while "/files/docs" would give
        // "/files/docsbill.pdf".
        File file = new File(path + filename);

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // A fixed 4096-byte buffer keeps memory use the same whatever the file size, since the
            // body is streamed rather than loaded whole.
            byte[] buffer = new byte[4096];

            body.contentLength();
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);

            while (true) {
                // read returns -1 only at end of stream; before that it may return fewer bytes
                // than the buffer holds.
                int read = inputStream.read(buffer);

                if (read == -1) {
                    break;
                }

                // Only the bytes just read are written. For a 10000-byte body the loop writes
                // 4096, 4096 and then 1808 bytes, and the next read returns -1.
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            // Reaching this line means the whole stream was copied and flushed; the finally block
            // still runs after it to close both streams.
            return "success";
        } catch (IOException e) {
            // Failures in opening the file or copying are turned into a returned message, so the
            // caller's Observable emits it as a normal item instead of an error.
            e.printStackTrace();
            return "Ошибка при сохранении файла";
        } finally {
            // Each stream is closed only if it was opened. An IOException thrown by close is not
            // caught here and leaves the method, where the download callers' own catch blocks
            // handle it.
            if (inputStream != null) {
                inputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    // Turns on TLS 1.2 for API levels 16 to 21
    public static OkHttpClient.Builder enableTls12Compat(OkHttpClient.Builder client) {
        // Build.VERSION_CODES.JELLY_BEAN is 16 and LOLLIPOP_MR1 is 22 with an exclusive upper
        // bound. A device on SDK 19 gets the patched builder; one on SDK 22 or later gets the
        // builder back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                // The context is asked for TLSv1.2 by name, and init with three nulls uses the
                // platform's default key managers, trust managers and random source.
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                // The socket factory from that context is wrapped in Tls12SocketFactory before
                // OkHttp receives it, so sockets OkHttp opens go through that wrapper.
                client.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                // Starts from OkHttp's MODERN_TLS spec and narrows its allowed protocol versions
                // to TLS 1.2 alone.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                // The list holds three entries in this order: the spec built above, then COMPATIBLE_TLS,
                // then CLEARTEXT.
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                // This replaces OkHttp's default spec list. Keeping CLEARTEXT matters because
                // OkHttp refuses plain http URLs when no cleartext spec is listed, and
                // COMPATIBLE_TLS gives a second TLS spec after the first.
                client.connectionSpecs(specs);
            } catch (Exception exc) {
                // Any failure, such as TLSv1.2 being unavailable, is only printed. The builder
                // then goes back with whatever changes were made before the throw.
                exc.printStackTrace();
            }
        }

        // The builder passed in is the one returned, so callers may ignore the result, as all
        // three factories here do.
        return client;
    }

    /**
     * Called once from the api field initializer. Besides returning the service, it stores the
     * Retrofit instance in the retrofit field as a side effect, which every error path in the
     * public methods depends on.
     */
    private ApiService createApi() {
        // Starts from a fresh client's builder, so the client gets OkHttp's defaults apart from
        // what is set below.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient().newBuilder();
        // These three limits apply to each phase separately, so one request can take longer than
        // 10 seconds in total; the Rx timeout stage in most public methods caps the whole call.
        okHttpBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(10, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(10, TimeUnit.SECONDS);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson read bodies that aren't strict JSON, such as a bare unquoted
        // word where a String result is expected, instead of failing the call.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so whatever
        // ServerSetting.url returns here has to keep the trailing slash.
        builder.baseUrl(ServerSetting.url("https://mobile.provider.example:443/api/"));
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        // Observables from RxJava3CallAdapterFactory.create() run the call synchronously on the
        // thread that subscribes, which is why every public chain adds
        // subscribeOn(Schedulers.io()).
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        // This must run before okHttpBuilder.build() on the next line, so its changes are already on
        // the builder when that call is made. Its return value is ignored because it changes and
        // returns the same builder.
        enableTls12Compat(okHttpBuilder);
        builder.client(okHttpBuilder.build());

        // Assigned before create() so that the field is already set when the api field finishes
        // initializing.
        this.retrofit = builder.build();

        return retrofit.create(ApiService.class);
    }

    /**
     * Same base URL, converter and TLS setup as createApi, but with 60-second timeouts for slow
     * multipart uploads. A new client and Retrofit are built on every call.
     */
    private ApiService createLongTimeoutApi() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient().newBuilder();
        // With 60 seconds per phase, an upload whose write phase takes 45 seconds still completes,
        // where the default client would stop it after 10.
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ServerSetting.url("https://mobile.provider.example:443/api/"));
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        enableTls12Compat(okHttpBuilder);
        builder.client(okHttpBuilder.build());

        // Overwrites the shared retrofit field, so the exceptions of every later request in this
        // instance, and not only this upload, are built with this long-timeout Retrofit.
        this.retrofit = builder.build();

        return retrofit.create(ApiService.class);
    }

    /**
     * Builds a client for the bank's payment host with the default 10-second timeouts. Because it
     * reuses the ApiService interface, the path of processGooglePayment is resolved against this
     * host instead of the app's API.
     */
    private ApiService createSberApi() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient().newBuilder();
        okHttpBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(10, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(10, TimeUnit.SECONDS);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ServerSetting.url("https://securepayments.sberbank.ru:443/"));
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());

        enableTls12Compat(okHttpBuilder);
        builder.client(okHttpBuilder.build());

        // Replaces sberRetrofit on every call; only processPayment calls this factory.
        this.sberRetrofit = builder.build();

        return sberRetrofit.create(ApiService.class);
    }

    /**
     * Every method with this chain follows the same rule. When isSuccessful() is false, an ApiException is
     * built from the request URL and the current retrofit field. Otherwise body() is
     * passed on. Most chains end with a 10-second TimeUnit stage.
     */
    public Observable<News> getNews() {
        // subscribeOn moves the blocking call onto an io thread, and observeOn(trampoline) keeps
        // later stages on that same thread, so results reach the subscriber off the main thread.
        return api.getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        // The URL comes from the raw OkHttp request actually sent, so it includes
                        // query parameters that Retrofit added.
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    // RxJava 3 map does not accept null, so a successful response with an empty
                    // body, such as a 204, reaches the subscriber as a NullPointerException rather
                    // than a value.
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Anonymous request: the news id and alias go to the service with no token.
     */
    public Observable<NewDetail> getNewDetail(int id, String alias) {
        return api.getNewsDetail(id, alias)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Sends the request object with no token and emits the body as the converter parsed it into a
     * String.
     */
    public Observable<String> sendKvitMessage(KvitMessageRequest request) {
        return api.sendKvitMessage(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Each call builds a new client and Retrofit for the bank host. The chain has no Rx timeout
     * stage, so only the OkHttp per-phase limits of 10 seconds bound the call.
     */
    public Observable<PaymentProcessorResponse> processPayment(PaymentProcessorModel request) {
        return createSberApi().processGooglePayment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error);
    }

    public Observable<User> loginUser(User user) {
        // The form body comes entirely from User.getRequestBody(); declaring utf-8 makes OkHttp
        // encode non-ASCII characters in it as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), user.getRequestBody());

        // Login goes out without an Authorization value, since no token exists yet at this point.
        return api.loginWithToken(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Asks for a new token with the saved login and password: the same POST /token as loginUser.
     * Presenters call it after a 401.
     */
    public Observable<User> refreshToken(User user) {
        return loginUser(user);
    }

    /**
     * The User is serialized by the Gson converter and accountId is passed as a separate argument
     * to registerAccount.
     */
    public Observable<Register> registerUser(User user, String accountId) {
        return api.registerAccount(user, accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<ResponseAccount> getAccount(String token) {
        // Plain string concatenation: a null token becomes "Bearer null" and is sent, so the
        // failure shows up as a server response rather than a local exception.
        String bearerToken = "Bearer " + token;

        return api.getAccount(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Marks one notification through a form post. For id 17 the body is "id=17".
     */
    public Observable<NotificationDelete> deleteNotification(String token, int id) {
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "id=" + id);
        String bearerToken = "Bearer " + token;

        return api.postNotification(bearerToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Same lookup as getNewDetail but with the bearer header, through a separate service method.
     */
    public Observable<NewDetail> getNewDetailAuthorized(String token, int id, String alias) {
        String bearerToken = "Bearer " + token;

        return api.getNewsDetailAuthorized(bearerToken, id, alias)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * The Account is serialized by Gson, and the reply is emitted as the String the converter
     * produced.
     */
    public Observable<String> updateAccount(String token, Account account) {
        String bearerToken = "Bearer " + token;

        return api.updateAccount(bearerToken, account)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Unlike the other methods, status 400 is raised through ApiException.httpError with
     * the error body's text, and every other failure goes through fromResponse. There is also no
     * method-reference stage after the mapping.
     */
    public Observable<Boolean> saveAutoSettings(String token, AutoSettingsRequest request, String chatId) {
        String bearerToken = "Bearer " + token;

        return api.setAutoVolume(bearerToken, request, chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .doOnError(it -> {
                    // This handler sits above map, so it sees only failures of the call itself,
                    // such as a connection error. Such an error logs here and again in the handler
                    // below map, so it is logged twice.
                    Log.d("ASD", "ASD");
                })
                .map(r -> {
                    if (!r.isSuccessful()) {
                        // A 400 reply carries the text of its error body into the exception. For
                        // example, a 400 goes through httpError while a 500 or 401 goes through
                        // fromResponse.
                        if (r.code() == 400) {
                            throw ApiException.httpError(r.errorBody().string(), r.raw().request().url().toString(), r, retrofit);
                        } else {
                            throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                        }
                    }

                    // Success is reported as true and the response body is not read.
                    return true;
                })
                .doOnError(it -> {
                    // Sees failures from map as well as those passed through from upstream, so a
                    // 400 or 500 reply is logged once, here only.
                    Log.d("ASD", "ASD");
                })
                .timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Posts the ClubRequest with the bearer header to createClub and emits the String body.
     */
    public Observable<String> joinClub(String token, ClubRequest request) {
        String bearerToken = "Bearer " + token;

        return api.createClub(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Emits true on any 2xx reply; whatever the server returns in the body is ignored.
     */
    public Observable<Boolean> createRequest(String token, CreateRequestModel model) {
        String bearerToken = "Bearer " + token;

        return api.createRequest(bearerToken, model)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<MessageResponse> resetPasswordBySms(String token, PasswordResetBysSmsRequest request) {
        // The token is handed over exactly as the caller gave it, with no "Bearer " prefix added
        // here, so the caller must supply whatever form this endpoint expects.
        return api.resetPasswordBySms(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Sends the Pay model to payWithGoogle; the parsed GooglePayRequest is what the caller uses
     * for the next payment step.
     */
    public Observable<GooglePayRequest> createGooglePayRequest(String token, Pay model) {
        String bearerToken = "Bearer " + token;

        return api.payWithGoogle(bearerToken, model)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Reports true for any successful status; the confirmation's body is not examined.
     */
    public Observable<Boolean> confirmPaymentSuccess(String token, PaymentSuccess model) {
        String bearerToken = "Bearer " + token;

        return api.confirmGooglePayment(bearerToken, model)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Uploads up to five images plus text fields as one multipart request through the 60-second
     * client. The chain has no Rx timeout stage.
     */
    public Observable<String> sendQuestion(String token, Question question) {
        // Each of the five files is optional, and a null file leaves its part null.
        File file1 = question.getFile1();
        File file2 = question.getFile2();
        File file3 = question.getFile3();
        File file4 = question.getFile4();
        File file5 = question.getFile5();

        MultipartBody.Part part1 = null;
        MultipartBody.Part part2 = null;
        MultipartBody.Part part3 = null;
        MultipartBody.Part part4 = null;
        MultipartBody.Part part5 = null;

        // File names longer than 60 characters keep only their last 60
        if (file1 != null) {
            // For a 75-character name, substring(15) keeps characters 15 to 74, exactly the last
            // 60, so the extension survives. A name of 60 characters or fewer is used as is.
            part1 = MultipartBody.Part.createFormData("file1", file1.getName().length() > 60 ? file1.getName().substring(file1.getName().length() - 60) : file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1));
        }

        if (file2 != null) {
            part2 = MultipartBody.Part.createFormData("file2", file2.getName().length() > 60 ? file2.getName().substring(file2.getName().length() - 60) : file2.getName(), RequestBody.create(MediaType.parse("image/*"), file2));
        }

        if (file3 != null) {
            part3 = MultipartBody.Part.createFormData("file3", file3.getName().length() > 60 ? file3.getName().substring(file3.getName().length() - 60) : file3.getName(), RequestBody.create(MediaType.parse("image/*"), file3));
        }

        if (file4 != null) {
            part4 = MultipartBody.Part.createFormData("file4", file4.getName().length() > 60 ? file4.getName().substring(file4.getName().length() - 60) : file4.getName(), RequestBody.create(MediaType.parse("image/*"), file4));
        }

        if (file5 != null) {
            part5 = MultipartBody.Part.createFormData("file5", file5.getName().length() > 60 ? file5.getName().substring(file5.getName().length() - 60) : file5.getName(), RequestBody.create(MediaType.parse("image/*"), file5));
        }

        // RequestBody.create throws on a null String, so null text fields are replaced with ""
        // first. This writes into the caller's Question object, which keeps the empty strings
        // afterwards.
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

        // Retrofit adds a part for each map entry in the map's iteration order, which for a
        // HashMap is not the order of the put calls.
        HashMap<String, RequestBody> fields = new HashMap<>();
        // The non-String fields are turned into text by concatenation with "", so a type of 3 is
        // sent as "3" and a boolean as "true" or "false".
        fields.put("typeQuestion", RequestBody.create(MediaType.parse("multipart/form-data"), question.getTypeQuestion() + ""));
        fields.put("region", RequestBody.create(MediaType.parse("multipart/form-data"), question.getRegion()));
        fields.put("typeCommunication", RequestBody.create(MediaType.parse("multipart/form-data"), question.getTypeCommunication() + ""));
        fields.put("communication", RequestBody.create(MediaType.parse("multipart/form-data"), question.getCommunication()));
        fields.put("isReplay", RequestBody.create(MediaType.parse("multipart/form-data"), question.getIsReplay() + ""));
        fields.put("replayCommunication", RequestBody.create(MediaType.parse("multipart/form-data"), question.getReplayCommunication()));
        fields.put("question", RequestBody.create(MediaType.parse("multipart/form-data"), question.getQuestion()));

        String bearerToken = "Bearer " + token;

        // createLongTimeoutApi runs here, before the request, and replaces the retrofit field.
        // Retrofit leaves out part arguments that are null, so only the files that were present
        // are sent.
        return createLongTimeoutApi().sendQuestion(bearerToken, fields, part1, part2, part3, part4, part5)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }

                    // The raw body is read into text. A null body yields null, which map turns
                    // into a NullPointerException, while a failed read yields an empty string as a
                    // normal item.
                    try {
                        ResponseBody body = r.body();

                        return body != null ? body.string() : null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return "";
                    }
                })
                .onErrorResumeNext(Observable::error);
    }

    /**
     * Sends the enrollment request with the bearer header and emits the parsed
     * QueueEnrollResponse.
     */
    public Observable<QueueEnrollResponse> enrollInQueue(String token, QueueEnrollRequest request) {
        String bearerToken = "Bearer " + token;

        return api.enrollInQueue(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Any 2xx reply counts as accepted and the reply body is ignored.
     */
    public Observable<Boolean> sendReadout(String token, ReadoutSend model) {
        String bearerToken = "Bearer " + token;

        return api.sendMeterReadings(bearerToken, model)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Registers the push token with the bearer header and emits true on success.
     */
    public Observable<Boolean> sendFirebaseToken(String token, SendFirebaseTokenRequest request) {
        String bearerToken = "Bearer " + token;

        return api.sendFirebaseToken(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * nextPeriod is passed to the service alongside the request body. Only the status code decides
     * the result.
     */
    public Observable<Boolean> setCounterNotification(String token, SetCounterNotificationRequest request, String nextPeriod) {
        String bearerToken = "Bearer " + token;

        return api.setCounterNotification(bearerToken, request, nextPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Despite returning data, this posts the StatsRequest through sendStatistics and emits the
     * String body.
     */
    public Observable<String> getStats(String token, StatsRequest request) {
        String bearerToken = "Bearer " + token;

        return api.sendStatistics(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Reads the settings for one chatId; an empty successful body ends in a NullPointerException
     * from map.
     */
    public Observable<AutoSettingsResponse> getAutoSettings(String token, String chatId) {
        String bearerToken = "Bearer " + token;

        return api.getAutoVolume(bearerToken, chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<String> addAccount(String token, String accountNumber, String accountName) {
        // Account number and display name are packed into an AccountAdd in that order before being
        // sent to addAccountGroup.
        AccountAdd request = new AccountAdd(accountNumber, accountName);
        String bearerToken = "Bearer " + token;

        return api.addAccountGroup(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Fetches a receipt for one account, date and type, then either returns it as text or saves
     * it. Saving happens on the io thread inside map, and the chain has no Rx timeout stage.
     */
    public Observable<String> downloadReceipt(String token, String accp, String date, int type, String destinationDir, String filename) {
        String bearerToken = "Bearer " + token;

        return api.getInvoice(bearerToken, accp, date, type)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }

                    try {
                        ResponseBody body = r.body();

                        // A missing body is reported as a fixed error message, emitted as a normal
                        // item.
                        if (body == null) {
                            return "Ошибка при получении квитанции";
                        }

                        // Short bodies are returned as text, longer ones are saved as a PDF file
                        if (body.contentLength() >= 0 && body.contentLength() < 5000) {
                            return body.string();
                        }

                        // The emitted value is whatever saveResponseBody returns: "success" or its
                        // own error message.
                        return saveResponseBody(body, filename + ".pdf", destinationDir);
                    } catch (IOException e) {
                        // Covers read failures and close failures thrown out of saveResponseBody,
                        // all reported as the same fixed message.
                        return "Ошибка при получении квитанции";
                    }
                })
                .onErrorResumeNext(Observable::error);
    }

    /**
     * Builds the list body by hand. For ids 3 and 5 it is "[{id:3}, {id:5}]" with unquoted keys,
     * and an empty list gives "[]". A null list throws at size() before any request is made.
     */
    public Observable<NotificationDelete> deleteNotifications(String token, List<Integer> ids) {
        StringBuilder listIds = new StringBuilder();
        listIds.append("[");

        for (int i = 0; i < ids.size(); i++) {
            listIds.append("{id:");
            listIds.append(ids.get(i).toString());
            listIds.append("}");

            // The separator is skipped after the last element, so no trailing comma appears.
            if (i < ids.size() - 1) {
                listIds.append(", ");
            }
        }

        listIds.append("]");

        // Sent with a plain application/json type; the text is not built or checked by Gson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), listIds.toString());
        String bearerToken = "Bearer " + token;

        return api.deleteNotifications(bearerToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Needs no token; emits the String body from getInform.
     */
    public Observable<String> fetchText() {
        return api.getInform()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Anonymous lookup keyed by accountTariffId; the body is emitted as the converter read it.
     */
    public Observable<String> fetchPublicText(String accountTariffId) {
        return api.getAgreement(accountTariffId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<Boolean> markNotificationRead(String token, int id) {
        String bearerToken = "Bearer " + token;
        // The form body has an empty key, so for id 17 the text sent is "=17"; it goes to
        // setInvoiceDelivery.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "=" + id);

        return api.setInvoiceDelivery(bearerToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Combines the bearer header with the notification id and alias, and emits the parsed detail.
     */
    public Observable<NotificationDetail> getNotificationDetail(String token, int id, String alias) {
        String bearerToken = "Bearer " + token;

        return api.getNotificationDetail(bearerToken, id, alias)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Sends the Pay model to createPayment and emits the parsed PayRequest for the next payment
     * step.
     */
    public Observable<PayRequest> createPayment(String token, Pay model) {
        String bearerToken = "Bearer " + token;

        return api.createPayment(bearerToken, model)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Reads the counter notification setting for one account number.
     */
    public Observable<CounterNotificationResponse> getCounterNotification(String token, String accp) {
        String bearerToken = "Bearer " + token;

        return api.getCounterNotification(bearerToken, accp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Same text-or-PDF rule as downloadReceipt, for the bill from getBill. The chain has no Rx
     * timeout stage.
     */
    public Observable<String> downloadAccountReceipt(String token, String filename, String destinationDir) {
        String bearerToken = "Bearer " + token;

        return api.getBill(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }

                    try {
                        // There is no null check here. A null body throws NullPointerException,
                        // which the IOException catch does not handle, so the subscriber receives
                        // it as an error.
                        ResponseBody body = r.body();

                        // Short bodies are returned as text, longer ones are saved as a PDF file
                        if (body.contentLength() >= 0 && body.contentLength() < 5000) {
                            return body.string();
                        }

                        return saveResponseBody(body, filename + ".pdf", destinationDir);
                    } catch (IOException e) {
                        return "Ошибка при получении счета";
                    }
                })
                .onErrorResumeNext(Observable::error);
    }

    /**
     * Builds the same hand-written id list as deleteNotifications, for example "[{id:8}]" for one
     * id, but posts it to markNotificationRead.
     */
    public Observable<NotificationDelete> deleteNotificationsBatch(String token, List<Integer> ids) {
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

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), listIds.toString());
        String bearerToken = "Bearer " + token;

        return api.markNotificationRead(bearerToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Anonymous call to getAccountPolicy; the String body is emitted.
     */
    public Observable<String> fetchStatus() {
        return api.getAccountPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Calls getAutoVolumeMessage with the bearer header and emits its String body.
     */
    public Observable<String> getPaymentStatus(String token) {
        String bearerToken = "Bearer " + token;

        return api.getAutoVolumeMessage(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * The year is passed as an int; for example 2 is sent as 2, with no padding to four digits.
     */
    public Observable<ScheduleResponse> getSchedule(String token, int year) {
        String bearerToken = "Bearer " + token;

        return api.getQueueSchedule(bearerToken, year)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Sends the Pay model to payWithSbp and emits the parsed SbpResponse.
     */
    public Observable<SbpResponse> createSbpPayment(String token, Pay model) {
        String bearerToken = "Bearer " + token;

        return api.payWithSbp(bearerToken, model)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Passes the code to deleteAutoVolume and reports true on any successful status.
     */
    public Observable<Boolean> verifyCode(String token, String code) {
        String bearerToken = "Bearer " + token;

        return api.deleteAutoVolume(bearerToken, code)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Name and phone are wrapped in a CallBackReq before sending; the reply is emitted as a
     * String.
     */
    public Observable<String> requestCallback(String token, String name, String phone) {
        String bearerToken = "Bearer " + token;
        CallBackReq request = new CallBackReq(name, phone);

        return api.requestCallback(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Anonymous list call; an empty JSON array gives an empty list, while an empty body gives a
     * NullPointerException.
     */
    public Observable<List<Tariff>> getTariffs() {
        return api.getTariffs()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Emits the list of Characters parsed by Gson from the authorized call.
     */
    public Observable<List<Characters>> getCharacters(String token) {
        String bearerToken = "Bearer " + token;

        return api.getCharacters(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Passes the id to deleteReading and emits true on success; the body is not read.
     */
    public Observable<Boolean> updateNotificationState(String token, int id) {
        String bearerToken = "Bearer " + token;

        return api.deleteReading(bearerToken, id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * nextPeriod goes to getRefuseMessage, and the String body is emitted.
     */
    public Observable<String> getDocument(String token, String nextPeriod) {
        String bearerToken = "Bearer " + token;

        return api.getRefuseMessage(bearerToken, nextPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<String> editAccount(String token, String oldNumber, String newNumber) {
        // The old and new numbers fill AccountAdd's two slots in that order, and the request goes
        // to checkAccount.
        AccountAdd request = new AccountAdd(oldNumber, newNumber);
        String bearerToken = "Bearer " + token;

        return api.checkAccount(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Anonymous list of Temperature entries.
     */
    public Observable<List<Temperature>> getTemperatures() {
        return api.getTemperatureCoefficients()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Lists the Counter entries for the account behind the token.
     */
    public Observable<List<Counter>> getCounters(String token) {
        String bearerToken = "Bearer " + token;

        return api.getCounters(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Sends the id to getBalance and emits the String body.
     */
    public Observable<String> getCounterReading(String token, int id) {
        String bearerToken = "Bearer " + token;

        return api.getBalance(bearerToken, id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Reads queue office data for one account number with the bearer header.
     */
    public Observable<QueueOfficeDataResponse> getQueueOfficeData(String token, String accp) {
        String bearerToken = "Bearer " + token;

        return api.getQueueOffice(bearerToken, accp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<Boolean> renameAccount(String token, String accp, String newName) {
        // The account number and the new name travel together in an AccountName; success is
        // reported as true.
        AccountName request = new AccountName(accp, newName);
        String bearerToken = "Bearer " + token;

        return api.renameAccount(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<UpdatesInfoResponse> getUpdatesInfo() {
        // The request is built with the fixed argument 42 on every call, so nothing about the
        // caller changes it.
        UpdatesInfoRequest request = new UpdatesInfoRequest(42);

        return api.checkForUpdates(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Lists Charges from getCounterCharges for the bearer token.
     */
    public Observable<List<Charges>> getCharges(String token) {
        String bearerToken = "Bearer " + token;

        return api.getCounterCharges(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<Boolean> removeAccountByNumber(String token, String accp) {
        String bearerToken = "Bearer " + token;
        // Only the number matters for removal, so the name slot of AccountAdd is filled with an
        // empty string.
        AccountAdd request = new AccountAdd(accp, "");

        return api.removeAccountGroup(bearerToken, request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Gson fills an ArrayList of Strings from getRequestDates.
     */
    public Observable<ArrayList<String>> getStringList(String token) {
        String bearerToken = "Bearer " + token;

        return api.getRequestDates(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<TariffDetail> getTariffDetail(String token, String tariffId) {
        // Like resetPasswordBySms, this hands the token over without adding a "Bearer " prefix.
        return api.getTariffDetail(token, tariffId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * A bare number body such as 5 parses to 5, while an empty successful body fails with a
     * NullPointerException from map.
     */
    public Observable<Integer> getUnreadCount(String token) {
        String bearerToken = "Bearer " + token;

        return api.getInvoiceDeliveryStatus(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<TextModel> getAccountDetails(String token, String accp) {
        // Calls getTemperatureCoefficient with the token unprefixed and the account number, and
        // emits a TextModel.
        return api.getTemperatureCoefficient(token, accp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<Boolean> sendDeviceInfo(String token) {
        String phoneModel = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        // The body is a JSON string literal made of model and release. For model "Pixel 7" and
        // release "14" it is "\"Pixel 7 14\"".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "\"" + phoneModel + " " + version + "\"");
        String bearerToken = "Bearer " + token;

        return api.registerDevice(bearerToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<String> getAccountStatus(String token, String accp) {
        String bearerToken = "Bearer " + token;
        // accp is concatenated without URL encoding, so "12345" is sent as "accp=12345" exactly as
        // given.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), "accp=" + accp);

        return api.createTokenGroup(bearerToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<Boolean> logout(String token) {
        String bearerToken = "Bearer " + token;

        // The full logout URL is passed to fetchUrl instead of a path relative to the base URL,
        // and it goes through ServerSetting.url the same way the base URLs do.
        return api.fetchUrl(ServerSetting.url("https://mobile.provider.example/token/logout"), bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return true;
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<Uchastok> getUchastok(String token, String accp) {
        // The token is passed unprefixed to getDistrict together with the account number.
        return api.getDistrict(token, accp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Emits the list of Management entries from getAccountGroups.
     */
    public Observable<List<Management>> getManagement(String token) {
        String bearerToken = "Bearer " + token;

        return api.getAccountGroups(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Reads the memorandum for the bearer token and emits the parsed response.
     */
    public Observable<MemorandumResponse> getMemorandum(String token) {
        String bearerToken = "Bearer " + token;

        return api.getMemorandum(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Emits the list of Movement entries for the bearer token.
     */
    public Observable<List<Movement>> getMovements(String token) {
        String bearerToken = "Bearer " + token;

        return api.getMovements(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Authorized counterpart of getNews, calling getNewsAuthorized with the bearer header.
     */
    public Observable<News> getPersonalNews(String token) {
        String bearerToken = "Bearer " + token;

        return api.getNewsAuthorized(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Lists notifications; each subscription performs a new request, since nothing here is cached.
     */
    public Observable<List<Notification>> getNotifications(String token) {
        String bearerToken = "Bearer " + token;

        return api.getNotifications(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Anonymous call passing accp to requestPasswordReset and emitting the String body.
     */
    public Observable<String> fetchPublicInfo(String accp) {
        return api.requestPasswordReset(accp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Emits the list of Payment entries for the bearer token.
     */
    public Observable<List<Payment>> getPayments(String token) {
        String bearerToken = "Bearer " + token;

        return api.getPayments(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    public Observable<PhoneNumberResponse> getPhoneNumber(String token) {
        // The token is used as given for getResetPhoneNumber, with no prefix added.
        return api.getResetPhoneNumber(token)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Reads queue availability with the bearer header.
     */
    public Observable<QueueAvailableResponse> getQueueAvailability(String token) {
        String bearerToken = "Bearer " + token;

        return api.getQueueAvailability(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Lists readings from getReceivedReadings; getAcceptedReadouts below reads the accepted set
     * through a separate call.
     */
    public Observable<List<Readout>> getReadouts(String token) {
        String bearerToken = "Bearer " + token;

        return api.getReceivedReadings(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Lists accepted readings through getAcceptedReadings with the same error rule as the others.
     */
    public Observable<List<ReadoutAccepted>> getAcceptedReadouts(String token) {
        String bearerToken = "Bearer " + token;

        return api.getAcceptedReadings(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Calls getCurrentBalance and emits its String body.
     */
    public Observable<String> getInvoice(String token) {
        String bearerToken = "Bearer " + token;

        return api.getCurrentBalance(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Gson fills an ArrayList of SpinnerItem from getRequestTypes.
     */
    public Observable<ArrayList<SpinnerItem>> getSpinnerItems(String token) {
        String bearerToken = "Bearer " + token;

        return api.getRequestTypes(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }

    /**
     * Calls confirmEmail with the bearer header and emits the parsed MessageResponse, under the
     * same 10-second Rx timeout as the other chains.
     */
    public Observable<MessageResponse> getMessages(String token) {
        String bearerToken = "Bearer " + token;

        return api.confirmEmail(bearerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .map(r -> {
                    if (!r.isSuccessful()) {
                        throw ApiException.fromResponse(r.raw().request().url().toString(), r, retrofit);
                    }
                    return r.body();
                })
                .onErrorResumeNext(Observable::error).timeout(10, TimeUnit.SECONDS);
    }
}
