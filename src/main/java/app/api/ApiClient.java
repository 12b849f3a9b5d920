/*
 * Wraps a set of Retrofit services behind one process-wide singleton and turns each backend
 * operation into an asynchronous call that answers through ResponseCallback. Most request methods
 * read the stored JWT, the AppsFlyer id and the stored session id, pick one of several lazily
 * built services (default, disk-cached, GraphQL, or production-site clients with explicit
 * timeouts) and enqueue the call. The outcome is routed the same way almost everywhere: a 2xx body
 * goes to onSuccess, a non-2xx response goes through onErrorResponse, and a transport failure goes
 * through onNetworkFailure. Login, both sign-ups and fetchCurrentUser write the token from the
 * authentication response header and the server Date header into preferences, and getAuthToken
 * reads that token back for later calls. Every service uses the mainThread executor, so callbacks
 * and those preference writes happen on the main looper.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.elrerel.app.MyApplication;
import com.elrerel.model.Graphql.GraphQlQuery;
import com.elrerel.model.PostFiller;
import com.elrerel.model.error.ErrorData;
import com.elrerel.model.journey.InitAssessmentPost;
import com.elrerel.model.login.LoginRequest;
import com.elrerel.model.profile.Profile;
import com.elrerel.model.record.RecordTitleRequest;
import com.elrerel.model.reminder.Reminder;
import com.elrerel.model.resetPassword.ResetPasswordRequest;
import com.elrerel.model.result.NewResults;
import com.elrerel.model.signup.SignUpRequest;
import com.elrerel.model.signup.SignUpSocialRequest;
import com.elrerel.model.user.UserMail;
import com.elrerel.utils.AnalyticsTracker;
import com.elrerel.utils.AppConfig;
import com.elrerel.utils.AppKeys;
import com.elrerel.utils.AppPreferences;
import com.elrerel.utils.GeneralUtils;
import com.elrerel.utils.UserSessionUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.view.ActivityView;

public class ApiClient {

    /**
     * Used only by the default service. It sets a connect timeout from timeoutSeconds, keeps
     * OkHttp's own read and write timeouts, and has no cache.
     */
    private final OkHttpClient httpClient;
    /**
     * Copied into each OkHttpClient when that client is built, so changing it later affects only
     * services not yet built. Field initialisers run before the constructor body, so httpClient
     * already sees 20.
     */
    private int timeoutSeconds = 20;
    /**
     * Each ApiService field stays null until its getter first runs, then holds the same instance
     * for the life of the singleton.
     */
    private ApiService defaultApi = null;
    /**
     * Built only when a cache-aware call finds isCacheDisabled false. Its client is the only one
     * here with the disk cache.
     */
    private ApiService cachedApi = null;
    /**
     * Points at the site URL rather than the API base URL. It serves only sendGraphQl.
     */
    private ApiService graphQlApi = null;
    private ApiService fallbackApi = null;
    private ApiService slowApi = null;
    private ApiService retryApi = null;
    private ApiService uploadApi = null;
    /** Callbacks on the main thread, as Retrofit gives them on Android (on a JVM host it would use OkHttp's threads). */
    private static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Computed once when the singleton is created. It is sent as an argument by the login-style,
     * audio-download and version-check calls.
     */
    private String deviceInfo = GeneralUtils.getDeviceName();
    /**
     * The SDK level as text; for example, SDK_INT 33 gives "33".
     */
    private String sdkVersion = Build.VERSION.SDK_INT + "";

    /**
     * Serves most calls, and also the cache-aware calls when isCacheDisabled is true.
     */
    private ApiService getDefaultApi() {
        if (defaultApi == null) {
            // The base URL is read only on this first build. A later change in AppConfig does not
            // reach a service that is already built.
            defaultApi = new Retrofit.Builder().callbackExecutor(mainThread)
                    .baseUrl(AppConfig.INSTANCE.getApiBaseUrl())
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
        }

        return defaultApi;
    }

    /**
     * Same base URL and converter as the default service, but it goes through an OkHttp client
     * with a disk cache. Callers pick between the two with isCacheDisabled.
     */
    private ApiService getCachedApi() {
        if (cachedApi == null) {
            cachedApi = new Retrofit.Builder().callbackExecutor(mainThread)
                    .baseUrl(AppConfig.INSTANCE.getApiBaseUrl())
                    .client(createCachedClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
        }

        return cachedApi;
    }

    /**
     * Shared completion path for the short update, share and delete wrappers. It routes the call
     * exactly as the inline callbacks elsewhere do. The request URL stands in as the method name
     * in error logs.
     */
    private void handleCall(Activity activity, Call call, ResponseCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               // isSuccessful covers codes 200 to 299. A 2xx with no body, such as 204, still
               // calls onSuccess, with null.
               if(response.isSuccessful()){
                   if(callback != null)
                       callback.onSuccess(response.body());
               } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The URL is taken from the original request, so it exists even when no response
                // ever arrived.
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * This reads the cache-disable flag. When it is true, callers use the plain default service.
     * When it is false or unset, they use the cached service.
     */
    private Boolean isCacheDisabled(Context context) {
        return AppPreferences.getInstance(context).getBoolean(AppKeys.isCacheDisableKey);
    }

    /**
     * Passes the Throwable itself to onError, then logs its message and the URL as a network
     * error. The log entry is written even when callback is null.
     */
    private void onNetworkFailure(ResponseCallback callback, String method, Throwable t) {
        if (callback != null)
            callback.onError(t);
        AnalyticsTracker.Companion.getInstance().logError(AnalyticsTracker.ErrorType2.NetworkError, t.getMessage(), method, null);
    }

    /**
     * Turns a non-2xx response into an ErrorData when the error body is JSON, logs it, then either
     * logs out or calls onError. The method argument is the request URL and is used only for the
     * log entry.
     */
    private void onErrorResponse(Activity activity, ResponseCallback callback, String method, Response response) {
        String errorMessage = null;
        ErrorData error = null;
        // A read or parse failure keeps whatever errorMessage was read so far and leaves error
        // null. For example, a plain-text 502 body is logged as is and the callback receives null.
        try {
            if (response.errorBody() != null) {
                // string() consumes the error body, so it can be read only once in this method.
                errorMessage = response.errorBody().string();
                // If Gson gives back null, errorMessage stays as the raw body text.
                error = new Gson().fromJson(errorMessage, ErrorData.class);
                if(error != null) {
                    // After a successful parse, the logged message becomes the server's error text
                    // instead of the raw JSON.
                    errorMessage = error.getError();
                    // The HTTP status is copied in so callers can branch on the status from the
                    // ErrorData alone.
                    error.setResponseCode(response.code());
                }
            }
        } catch (Exception e) {
            //do nothing just show nothing
        }
        // Logged before the logout or callback below. With no error body, the message logged is
        // null.
        AnalyticsTracker.Companion.getInstance().logError(AnalyticsTracker.ErrorType2.NetworkError, errorMessage, method, null);

        //if we are in a view module we do not need to logout the user
        if (response.code() == 401 && !(activity instanceof ActivityView)) {
            // A 401 on any screen that is not an ActivityView ends the session through fullLogout,
            // and the callback is not invoked. Inside an ActivityView, or for any other status
            // such as 403 or 500, a non-null callback gets onError with the parsed ErrorData or
            // null.
            MyApplication.getInstance().fullLogout(activity);
        } else if (callback != null)
            callback.onError(error);
    }

    /**
     * Builds the GraphQL document that login, sign-up and current-user calls attach to their
     * request. Every field name ends with a space so concatenated tokens stay apart. The "..."
     * before userCurrentSubscription is a fragment spread, and that fragment is defined after the
     * query's closing brace, so renaming one without the other breaks the document.
     */
    private String getUserQuery() {
        return "query User { " +
                "me { " +
                "hasUsedUpFreeTrial " +
                "enterpriseName " +
                "doneJourneyOnboarding " +
                "useWebRTC " +
                "uid " +
                "name " +
                "email " +
                "provider " +
                "age " +
                "language " +
                "gender " +
                "profession " +
                "anon " +
                "teams {id name journeyEnabled}..." +
                "userCurrentSubscription} " +
                "newUser }" +
                "fragment userCurrentSubscription on User { " +
                "subscription { " +
                "nativeSubscription " +
                "type " +
                "isTrial " +
                "validUntil " +
                "plan{ " +
                "id " +
                "name}}}";
    }

    /**
     * Posts a GraphQL query through graphQlApi. The stored token goes out with a "Bearer " prefix,
     * unlike the REST calls, and no session id is sent. Results follow the same three-way routing
     * as handleCall.
     */
    private void sendGraphQl(Activity activity, ResponseCallback callback, GraphQlQuery query) {
        Call call = getGraphQlApi().queryGraph(query, "Bearer " + getAuthToken(activity), getAppsFlyerId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * The cache lives in the app cache directory under "okHttpCache" and is capped at 10 * 1024 *
     * 1024 = 10,485,760 bytes. A new Cache object is created only when cachedApi is first built.
     * Building a second client on the same directory would mean two Cache instances sharing one
     * directory. The HttpLoggingInterceptor is added only to this client.
     */
    private OkHttpClient createCachedClient() {
        // initialize with 10mb cache
        File httpCacheDirectory = new File(MyApplication.getInstance().getCacheDir(), "okHttpCache");
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);

        // Only the connect timeout is set here; read and write use OkHttp's defaults.
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor()).cache(cache)
                .build();
    }

    /**
     * No client is set, so Retrofit builds its own OkHttpClient with OkHttp defaults instead of
     * reusing httpClient. Only the callback executor and the converter match the other services.
     */
    private ApiService getGraphQlApi() {
        if (graphQlApi == null) {
            graphQlApi = new Retrofit.Builder().callbackExecutor(mainThread)
                    .baseUrl(AppConfig.INSTANCE.getSiteUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
        }

        return graphQlApi;
    }

    /**
     * Used only by sendEmailVerification. It points at the production site URL rather than the
     * configured site URL, and its client sets connect, write and read timeouts from
     * timeoutSeconds.
     */
    private ApiService getRetryApi() {
        if (retryApi == null) {

            // Each production-site getter creates a separate OkHttpClient, so none of them shares
            // httpClient's connection pool or the disk cache.
            retryApi = new Retrofit.Builder().callbackExecutor(mainThread)
                    .baseUrl(AppConfig.INSTANCE.getProductionSiteUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .readTimeout(timeoutSeconds, TimeUnit.SECONDS).build())
                    .build().create(ApiService.class);
        }

        return retryApi;
    }

    /**
     * Same setup as getRetryApi: production site URL, with 20 s connect, write and read timeouts.
     * Used to delete the user.
     */
    private ApiService getSlowApi() {
        if (slowApi == null) {

            slowApi = new Retrofit.Builder().callbackExecutor(mainThread)
                    .baseUrl(AppConfig.INSTANCE.getProductionSiteUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .readTimeout(timeoutSeconds, TimeUnit.SECONDS).build())
                    .build().create(ApiService.class);
        }

        return slowApi;
    }

    /**
     * Used only by uploadAudio, with the same production-site setup as getRetryApi. Its write
     * timeout applies to each write of the multipart file body.
     */
    private ApiService getUploadApi() {
        if (uploadApi == null) {

            // Built on the first upload and reused afterwards, so the timeouts in force at that
            // moment stay fixed.
            uploadApi = new Retrofit.Builder().callbackExecutor(mainThread)
                    .baseUrl(AppConfig.INSTANCE.getProductionSiteUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .readTimeout(timeoutSeconds, TimeUnit.SECONDS).build())
                    .build().create(ApiService.class);
        }

        return uploadApi;
    }

    /**
     * Private, so the holder below is the only place an instance is created.
     */
    private ApiClient() {
        // newBuilder on a fresh client keeps OkHttp's defaults for everything except the connect
        // timeout.
        httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The holder is initialised on first access to instance, so the client is created on the first
     * getInstance call. JVM class initialisation makes that creation happen once, even across
     * threads.
     */
    private static abstract class SingletonHolder {
        private static final ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Payload types vary by call and are not checked here. onSuccess gets the deserialised body.
     * onError may get an ErrorData, a Throwable, a String (fetchResult), a Call (upload,
     * user deletion, email verification) or null. Implementations must check the type before casting.
     */
    public interface ResponseCallback {
        /**
         * Runs on the main looper. data is the deserialised body typed by the ApiService method,
         * and it is null for an empty 2xx body.
         */
        void onSuccess(Object data);
        void onError(Object data);
    }

    /**
     * A plain uncached read that sends token, AppsFlyer id and session id. The routing is the same
     * as handleCall, written out inline.
     */
    public void fetchLeaderboards(final Activity activity, final ResponseCallback callback) {
        Call call = getDefaultApi().getLeaderboards(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * lessonId is passed unchanged to the service method, and the result arrives through the usual
     * inline routing.
     */
    public void fetchLessonAssessment(final Activity activity, int lessonId, final ResponseCallback callback) {
        Call call = getDefaultApi().getLessonAssessment(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), lessonId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Same pattern as fetchLessonAssessment, here for the given lesson's results.
     */
    public void fetchLessonResults(final Activity activity, int lessonId, final ResponseCallback callback) {
        Call call = getDefaultApi().getLessonResults(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), lessonId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * A cache-aware read that also sends the current team id from UserSessionUtils, so the request
     * depends on the team selected at call time.
     */
    public void fetchLessons(final Activity activity, final ResponseCallback callback) {
        // isCacheDisabled is read on every call, so flipping the preference takes effect on the
        // next request. A true value bypasses the disk cache entirely.
        ApiService api = isCacheDisabled(activity) ? getDefaultApi() : getCachedApi();

        Call call = api.getLessons(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity),
                UserSessionUtils.INSTANCE.getCurrentTeamId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Sends only the token and the AppsFlyer id, with no session id.
     */
    public void fetchReferralCode(final Activity activity, final ResponseCallback callback) {
        Call call = getDefaultApi().getReferralCode(getAuthToken(activity), getAppsFlyerId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Uses the same two identifiers as fetchReferralCode.
     */
    public void fetchReferralCount(final Activity activity, final ResponseCallback callback) {
        Call call = getDefaultApi().getReferralCount(getAuthToken(activity), getAppsFlyerId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Fetches the journey whose id the caller gives.
     */
    public void fetchJourney(final Activity activity, final String journeyId, final ResponseCallback callback) {
        // Besides the usual ids, it sends the app version name, the literal "Android" and the
        // Android id, in the order the service method declares them.
        Call call = getDefaultApi().getJourney(getAuthToken(activity),
                GeneralUtils.getVersionName(),
                "Android",
                GeneralUtils.getAndroidId(activity),
                getAppsFlyerId(activity),
                getSessionId(activity),
                journeyId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * A cache-aware read that also checks an error field inside a 2xx body, so a successful HTTP
     * status can still end in onError.
     */
    public void fetchResult(final Activity activity, String id, final ResponseCallback callback) {
        // With caching on, a repeated id may be answered from the disk cache, depending on the
        // response's cache headers.
        ApiService api = isCacheDisabled(activity) ? getDefaultApi() : getCachedApi();

        Call call = api.getNewResults(getAuthToken(activity), getAppsFlyerId(activity), id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The cast relies on getNewResults producing NewResults. A different body type
                    // would throw ClassCastException on the main thread.
                    NewResults results = (NewResults) response.body();
                    // A 2xx with no body goes to onErrorResponse. Its status is not 401 and it has
                    // no error body, so a non-null callback gets onError(null).
                    if (results != null) {
                        String error = results.getError();
                        // A non-empty error text wins over the body. For example, a 200 carrying
                        // error "not ready" calls onError("not ready"), while a null or empty
                        // error passes the results to onSuccess.
                        if ((error != null) && !error.isEmpty()) {
                            if (callback != null) {
                                callback.onError(error);
                            }
                        } else {
                            if (callback != null)
                                callback.onSuccess(results);
                        }
                    } else onErrorResponse(activity, callback, call.request().url().toString(), response);
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * An uncached profile read; compare fetchProfileStats, which can be answered from the disk
     * cache.
     */
    public void fetchProfile(final Activity activity, final ResponseCallback callback) {
        Call call = getDefaultApi().getProfile(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Cache-aware in the same way as fetchLessons, with the usual three identifiers.
     */
    public void fetchProfileStats(final Activity activity, final ResponseCallback callback) {
        ApiService api = isCacheDisabled(activity) ? getDefaultApi() : getCachedApi();

        Call call = api.getProfileStats(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Calls getRecordingsProfileStats on the default service with the usual three identifiers.
     */
    public void fetchRecordings(final Activity activity, final ResponseCallback callback) {
        Call call = getDefaultApi().getRecordingsProfileStats(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Reads the reminder settings; updateReminder sends a Reminder back through handleCall.
     */
    public void fetchReminder(final Activity activity, final ResponseCallback callback) {
        Call call = getDefaultApi().getReminder(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * A GraphQL read of the subscription and the team list. Unlike fetchSubscriptionStatus, it
     * adds teams and leaves out the free-trial and enterprise fields.
     */
    public void fetchSubscriptionDetails(final Activity activity, final ResponseCallback callback) {
        String query = "query User { me {subscription{nativeSubscription, type, isTrial, validUntil, plan{id,name}} teams {id name journeyEnabled}} }";
        GraphQlQuery graphQlQuery = new GraphQlQuery(query);
        sendGraphQl(activity, callback, graphQlQuery);
    }

    /**
     * Posts the InitAssessmentPost body along with the usual three identifiers.
     */
    public void initAssessment(final Activity activity, InitAssessmentPost data, final ResponseCallback callback) {
        Call call = getDefaultApi().initAssessment(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), data);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Refreshes the current user using the stored JWT, the same GraphQL user document and the same
     * device fields as login. On success it overwrites the stored token and server date, just as
     * login does.
     */
    public void fetchCurrentUser(final Activity activity, final ResponseCallback callback) {
        final String osVersion = GeneralUtils.getVersionName();

        GraphQlQuery graphQlQuery = new GraphQlQuery(getUserQuery());
        // The time zone is the device's current zone id at the moment of the call.
        Call call = getDefaultApi().loginJwt(graphQlQuery, getAuthToken(activity), osVersion, deviceInfo, sdkVersion, "Android", GeneralUtils.getAndroidId(activity), Calendar.getInstance().getTimeZone().getID(), getAppsFlyerId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The refreshed token comes from the authentication response header, not the
                    // body. getAuthToken hands it to the calls that follow.
                    String token = response.headers().get("authentication");
                    // getDate parses the HTTP Date header into a Date, and gives null when the
                    // header is missing or cannot be parsed.
                    Date serverDate = response.headers().getDate("date");
                    AppPreferences.getInstance(activity).putString(AppKeys.jwtTokenKey, token);
                    AppPreferences.getInstance(activity).putObject(AppKeys.dateKey, serverDate);
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Email login. It sends no stored token, and it attaches the user GraphQL document so the
     * reply carries the same fields as fetchCurrentUser.
     */
    public void login(final Activity activity, LoginRequest request, final ResponseCallback callback) {
        final String osVersion = GeneralUtils.getVersionName();
        // This mutates the caller's LoginRequest, so the query stays set on that object
        // afterwards.
        request.setQuery(getUserQuery());

        // The device arguments appear in the same order as in signUp and signUpSocial: version
        // name, device name, SDK level, platform, Android id, time zone, AppsFlyer id.
        Call call = getDefaultApi().loginWithEmail(request, osVersion, deviceInfo, sdkVersion, "Android", GeneralUtils.getAndroidId(activity), Calendar.getInstance().getTimeZone().getID(), getAppsFlyerId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    String token = response.headers().get("authentication");
                    Date serverDate = response.headers().getDate("date");
                    AppPreferences.getInstance(activity).putObject(AppKeys.dateKey, serverDate);
                    AppPreferences.getInstance(activity).putString(AppKeys.jwtTokenKey, token);
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Unlike most methods here, the success path calls the callback without a null check, so
     * callers must pass one.
     */
    public void applyTeamCode(final Activity activity, String id, final ResponseCallback callback) {
        Call call = getDefaultApi().createCustomCode(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), id);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Sends the token and the AppsFlyer id with the ResetPasswordRequest body, and no session id.
     */
    public void resetPassword(final Activity activity, ResetPasswordRequest request, final ResponseCallback callback) {
        Call call = getDefaultApi().requestResetPassword(getAuthToken(activity), getAppsFlyerId(activity), request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * data is an untyped body handed straight to the service, so Gson serialises whatever object
     * the caller passes.
     */
    public void createSubscription(final Activity activity, Object data, final ResponseCallback callback) {
        Call call = getDefaultApi().createSubscription(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), data);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * A thin wrapper that builds the call and leaves all routing to handleCall.
     */
    public void updateProfile(Activity activity, Profile profile, final ResponseCallback callback) {
        Call call = getDefaultApi().updateProfile(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), profile);
        handleCall(activity, call, callback);
    }

    /**
     * Same wrapper pattern as updateProfile, with a Reminder body.
     */
    public void updateReminder(Activity activity, Reminder reminder, final ResponseCallback callback) {
        Call call = getDefaultApi().updateReminder(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), reminder);
        handleCall(activity, call, callback);
    }

    /**
     * token fills the position where other calls pass getAuthToken, and value is the remaining
     * argument; both come from the caller rather than from preferences.
     */
    public void updateNotificationToken(Activity activity, String token, String value, final ResponseCallback callback) {
        Call call = getDefaultApi().updateNotificationToken(token, getAppsFlyerId(activity), getSessionId(activity), value);
        handleCall(activity, call, callback);
    }

    /**
     * Sends the PostFiller body with the usual three identifiers through handleCall.
     */
    public void sendPostFiller(Activity activity, PostFiller filler, final ResponseCallback callback) {
        Call call = getDefaultApi().postFiller(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), filler);
        handleCall(activity, call, callback);
    }

    /**
     * Sends no session id; id is passed as the service method's last argument.
     */
    public void shareSession(Activity activity, String id, final ResponseCallback callback) {
        Call call = getDefaultApi().shareSession(getAuthToken(activity), getAppsFlyerId(activity), id);
        handleCall(activity, call, callback);
    }

    /**
     * recordId and the title request go to the service unchanged, and routing goes through
     * handleCall.
     */
    public void updateRecordTitle(Activity activity, String recordId, RecordTitleRequest request, final ResponseCallback callback) {
        Call call = getDefaultApi().updateRecordTitle(getAuthToken(activity), getAppsFlyerId(activity), recordId, request);
        handleCall(activity, call, callback);
    }

    /**
     * Sends the same device and environment values as the login-style calls, plus the recording's
     * session id and getSessionId's value.
     */
    public void downloadAudio(final Activity activity, String sessionId, final ResponseCallback callback) {
        // The recording's sessionId comes before getSessionId's value in the argument list, so
        // swapping the two would send the wrong ids.
        final String osVersion = GeneralUtils.getVersionName();
        Call call = getDefaultApi().downloadAudio(getAuthToken(activity), osVersion, deviceInfo, sdkVersion, "Android", GeneralUtils.getAndroidId(activity), Calendar.getInstance().getTimeZone().getID(), getAppsFlyerId(activity), sessionId, getSessionId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Cache-aware in the same way as fetchLessons, for a single exercise.
     */
    public void fetchExercise(final Activity activity, String exerciseId, final ResponseCallback callback) {
        ApiService api = isCacheDisabled(activity) ? getDefaultApi() : getCachedApi();

        Call call = api.getExercise(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), exerciseId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * An uncached list read. updateFiller and deleteFiller change its entries by id.
     */
    public void fetchFillers(final Activity activity, final ResponseCallback callback) {
        Call call = getDefaultApi().getFillers(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Email sign-up, with the same device fields, query attachment and token storage as login.
     */
    public void signUp(final Activity activity, SignUpRequest request, final ResponseCallback callback) {
        final String osVersion = GeneralUtils.getVersionName();
        // Mutates the caller's request, as login does.
        request.setQuery(getUserQuery());
        Call call = getDefaultApi().signUpWithEmail(request, osVersion, deviceInfo, sdkVersion, "Android", GeneralUtils.getAndroidId(activity), Calendar.getInstance().getTimeZone().getID(), getAppsFlyerId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    String token = response.headers().get("authentication");
                    Date serverDate = response.headers().getDate("date");
                    AppPreferences.getInstance(activity).putObject(AppKeys.dateKey, serverDate);
                    AppPreferences.getInstance(activity).putString(AppKeys.jwtTokenKey, token);
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Applies a referral code using only the token and the AppsFlyer id.
     */
    public void applyReferralCode(final Activity activity, String code, final ResponseCallback callback) {
        Call call = getDefaultApi().applyReferralCode(getAuthToken(activity), getAppsFlyerId(activity), code);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Social sign-up; the flow is the same as signUp, with a SignUpSocialRequest body.
     */
    public void signUpSocial(final Activity activity, final SignUpSocialRequest request, final ResponseCallback callback) {
        final String osVersion = GeneralUtils.getVersionName();
        request.setQuery(getUserQuery());
        Call call = getDefaultApi().signUpSocial(request, osVersion, deviceInfo, sdkVersion, "Android", GeneralUtils.getAndroidId(activity), Calendar.getInstance().getTimeZone().getID(), getAppsFlyerId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    String token = response.headers().get("authentication");
                    Date serverDate = response.headers().getDate("date");
                    AppPreferences.getInstance(activity).putObject(AppKeys.dateKey, serverDate);
                    AppPreferences.getInstance(activity).putString(AppKeys.jwtTokenKey, token);
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Goes through the production-site service with explicit timeouts. A non-2xx response goes
     * through onErrorResponse. A network failure passes the Call, not the Throwable, to onError.
     * The callback must be non-null.
     */
    public void sendEmailVerification(UserMail userMail, final Activity activity, final ResponseCallback callback) {
        // Uses getRetryApi rather than the default service, so the production site URL and its
        // explicit timeouts apply.
        Call call = getRetryApi().sendUserEmail(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), userMail);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Unlike onNetworkFailure, nothing is logged to analytics here and the Throwable
                // is not passed on.
                callback.onError(call);
            }
        });
    }

    /**
     * Same shape as createSubscription, with an untyped data body.
     */
    public void restoreSubscription(final Activity activity, Object data, final ResponseCallback callback) {
        Call call = getDefaultApi().restoreSubscription(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), data);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * enable is sent as the new state for fillerId, and routing goes through handleCall.
     */
    public void updateFiller(final Activity activity, int fillerId, boolean enable, final ResponseCallback callback) {
        Call call = getDefaultApi().updateFiller(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), fillerId, enable);
        handleCall(activity, call, callback);
    }

    /**
     * Only a Context is taken, since this method never reaches onErrorResponse, the one place that
     * needs an Activity.
     */
    public void uploadAudio(File file, final Context context, final ResponseCallback callback) {
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("audio/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        //send the resource data
        Call call = getUploadApi().uploadSpeech(getAuthToken(context), getAppsFlyerId(context), getSessionId(context), body);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // Both branches call the callback without a null check, so callers must pass a
                    // non-null one.
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // onError receives the Call, as in sendEmailVerification and deleteUser.
                callback.onError(call);
            }
        });
    }

    /**
     * Sends no stored token and no session id, only the version name, the device fields and the
     * AppsFlyer id.
     */
    public void fetchVersionCheck(final Activity activity, final ResponseCallback callback) {
        final String versionName = GeneralUtils.getVersionName();
        Call call = getDefaultApi().getVersionCheck(versionName, deviceInfo, sdkVersion, "Android", GeneralUtils.getAndroidId(activity), Calendar.getInstance().getTimeZone().getID(), getAppsFlyerId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * Goes through getSlowApi. The callback must be non-null, and on failure it receives the Call.
     */
    public void deleteUser(Activity activity, final ResponseCallback callback) {
            Call call = getSlowApi().deleteUser(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity));
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.onError(call);
                }
            });
    }

    /**
     * Removes a filler by id, using the inline routing.
     */
    public void deleteFiller(final Activity activity, int fillerId, final ResponseCallback callback) {
        Call call = getDefaultApi().deleteFiller(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity), fillerId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * sessionId names the session to delete. No getSessionId value is sent with this call.
     */
    public void deleteSession(Activity activity, String sessionId, final ResponseCallback callback) {
        Call call = getDefaultApi().deleteSession(getAuthToken(activity), getAppsFlyerId(activity), sessionId);
        handleCall(activity, call, callback);
    }

    /**
     * A GraphQL read of the available plans with their androidPricing ids, together with the
     * current plan's name and id.
     */
    public void fetchPlans(Activity activity, final ResponseCallback callback) {
        GraphQlQuery query = new GraphQlQuery("query{me{availablePlans{id,name,monthlyMinutes,enterprise,androidPricing{monthlyID,yearlyID}}," +
                "subscription{plan{name,id}}}}");
        sendGraphQl(activity, callback, query);
    }

    /**
     * get the apps flyer unique id to include in api calls
     */
    public String getAppsFlyerId(Context context) {
        // Read fresh from the AppsFlyer SDK singleton on every request, not stored in this class.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }

    /**
     * A GraphQL read of trial, enterprise and subscription state, without the team list.
     */
    public void fetchSubscriptionStatus(final Activity activity, final ResponseCallback callback) {
        GraphQlQuery graphQlQuery = new GraphQlQuery("query{me{hasUsedUpFreeTrial, enterpriseName, subscription{nativeSubscription, type, isTrial, validUntil, plan{id,name}}}}");
        sendGraphQl(activity, callback, graphQlQuery);
    }

    /**
     * A plain uncached read with the usual three identifiers and inline routing.
     */
    public void fetchDailyActivity(final Activity activity, final ResponseCallback callback) {
        Call call = getDefaultApi().getDailyActivity(getAuthToken(activity), getAppsFlyerId(activity), getSessionId(activity));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body());
                } else onErrorResponse(activity, callback, call.request().url().toString(), response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onNetworkFailure(callback, call.request().url().toString(), t);
            }
        });
    }

    /**
     * get the session_id
     */
    public String getSessionId(Context context) {
        // Returns the string stored under firebaseUidKey. Every request here that sends a session
        // id from preferences sends this value.
        return AppPreferences.getInstance(context).getString(AppKeys.firebaseUidKey);
    }

    /**
     * get the authentication header for use in the app
     */
    public String getAuthToken(Context context) {
        // Returns the JWT last saved by login, signUp, signUpSocial or fetchCurrentUser in this
        // class. REST calls pass it as is, while sendGraphQl adds the "Bearer " prefix.
        return AppPreferences.getInstance(context).getString(AppKeys.jwtTokenKey);
    }
}
