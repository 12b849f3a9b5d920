/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method returns a Call that sends nothing until the caller executes or
 * enqueues it. Paths have no leading slash, so they resolve against the base URL given to the
 * Retrofit builder. The version check, sign-up and e-mail login send device-description headers
 * and no token. The other calls send a token in an authentication header and mostly address a user
 * or session through a path segment. Every method also sends the same ID header, taken from its
 * last header parameter.
 */
package app.api;

import com.elrerel.model.Filler;
import com.elrerel.model.Graphql.GraphQlQuery;
import com.elrerel.model.Graphql.GraphResponse;
import com.elrerel.model.PostFiller;
import com.elrerel.model.SuccessResponse;
import com.elrerel.model.VersionCheckUpdate;
import com.elrerel.model.downloadAudio.DownloadAudioResponse;
import com.elrerel.model.exercise.Exercise;
import com.elrerel.model.journey.InitAssessmentPost;
import com.elrerel.model.journey.Journey;
import com.elrerel.model.journey.LessonAssessment;
import com.elrerel.model.leaderboard.Boards;
import com.elrerel.model.login.LoginRequest;
import com.elrerel.model.new_lesson.DailyActivity;
import com.elrerel.model.new_lesson.LessonResults;
import com.elrerel.model.new_lesson.NewLessonData;
import com.elrerel.model.profile.Profile;
import com.elrerel.model.profile.ProfileRecordings;
import com.elrerel.model.profile.ProfileStats;
import com.elrerel.model.record.RecordTitleRequest;
import com.elrerel.model.referral.ReferralCode;
import com.elrerel.model.referral.ReferralCount;
import com.elrerel.model.reminder.GetReminderResponse;
import com.elrerel.model.reminder.Reminder;
import com.elrerel.model.resetPassword.ResetPasswordRequest;
import com.elrerel.model.resetPassword.ResetPasswordResponse;
import com.elrerel.model.result.NewResults;
import com.elrerel.model.signup.SignUpRequest;
import com.elrerel.model.signup.SignUpSocialRequest;
import com.elrerel.model.user.LoginData;
import com.elrerel.model.user.UserMail;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService {

    /**
     * Takes no token, only app and device headers. Retrofit leaves out any header whose argument
     * is null, so a missing value drops that header rather than sending it empty.
     */
    @GET("vercheck")
    Call<VersionCheckUpdate> getVersionCheck(@Header("X-Orai-AppVersion") String versionCode,
                                             @Header("X-Orai-DeviceModel") String DeviceModel,
                                             @Header("X-Orai-DeviceOSVersion") String DeviceOSVersion,
                                             @Header("X-Orai-DevicePlatform") String DevicePlatform,
                                             @Header("X-Orai-DeviceID") String DeviceID,
                                             @Header("X-Orai-Timezone") String DeviceTimeZone,
                                             @Header("X-Orai-AppsflyerID") String appsFlyerId);


    /**
     * The uid argument replaces {uid} in the path and is URL-encoded. A null path argument makes
     * Retrofit throw while building the request.
     */
    @GET("fillers/{uid}")
    Call<List<Filler>> getFillers(@Header("Authentication") String token,
                                  @Header("X-Orai-AppsflyerID") String appsFlyerId,
                                  @Path("uid") String uid);

    /**
     * Retrofit places each argument by its annotation, not its position, so putting the body first
     * here changes only the order callers pass arguments in.
     */
    @POST("signup/email")
    Call<LoginData> signUpWithEmail(
            @Body SignUpRequest signUpRequest,
            @Header("X-Orai-AppVersion") String versionCode,
            @Header("X-Orai-DeviceModel") String DeviceModel,
            @Header("X-Orai-DeviceOSVersion") String DeviceOSVersion,
            @Header("X-Orai-DevicePlatform") String DevicePlatform,
            @Header("X-Orai-DeviceID") String DeviceID,
            @Header("X-Orai-Timezone") String DeviceTimeZone,
            @Header("X-Orai-AppsflyerID") String appsFlyerId
    );

    /**
     * Sends the same seven headers as e-mail sign-up and returns the same LoginData type, so
     * callers can handle both sign-up routes alike.
     */
    @POST("signup/social")
    Call<LoginData> signUpSocial(
            @Body SignUpSocialRequest signUpSocialRequest,
            @Header("X-Orai-AppVersion") String versionCode,
            @Header("X-Orai-DeviceModel") String DeviceModel,
            @Header("X-Orai-DeviceOSVersion") String DeviceOSVersion,
            @Header("X-Orai-DevicePlatform") String DevicePlatform,
            @Header("X-Orai-DeviceID") String DeviceID,
            @Header("X-Orai-Timezone") String DeviceTimeZone,
            @Header("X-Orai-AppsflyerID") String appsFlyerId
    );

    /**
     * Converts the request body with the converter registered on the Retrofit instance and returns
     * LoginData, like the two sign-up calls.
     */
    @POST("login/email")
    Call<LoginData> loginWithEmail(
            @Body LoginRequest loginRequest,
            @Header("X-Orai-AppVersion") String versionCode,
            @Header("X-Orai-DeviceModel") String DeviceModel,
            @Header("X-Orai-DeviceOSVersion") String DeviceOSVersion,
            @Header("X-Orai-DevicePlatform") String DevicePlatform,
            @Header("X-Orai-DeviceID") String DeviceID,
            @Header("X-Orai-Timezone") String DeviceTimeZone,
            @Header("X-Orai-AppsflyerID") String appsFlyerId
    );


    /**
     * Unlike the other login calls, this one sends a token alongside the full device header set,
     * and its body is a GraphQlQuery.
     */
    @POST("login/jwt")
    Call<LoginData> loginJwt(
            @Body GraphQlQuery jwtAuthRequest,
            @Header("Authentication") String token,
            @Header("X-Orai-AppVersion") String versionCode,
            @Header("X-Orai-DeviceModel") String DeviceModel,
            @Header("X-Orai-DeviceOSVersion") String DeviceOSVersion,
            @Header("X-Orai-DevicePlatform") String DevicePlatform,
            @Header("X-Orai-DeviceID") String DeviceID,
            @Header("X-Orai-Timezone") String DeviceTimeZone,
            @Header("X-Orai-AppsflyerID") String appsFlyerId
    );


    /**
     * Sends only the token and ID headers with the body, without the device headers that the login
     * calls carry.
     */
    @POST("login/request-reset-password")
    Call<ResetPasswordResponse> requestResetPassword(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Body ResetPasswordRequest resetPasswordRequest
    );


    /**
     * Sends only three of the device headers (app version, platform and device ID) along with the
     * token. The two path placeholders are filled by name.
     */
    @GET("user/{uid}/new-journey/{journeyId}")
    Call<Journey> getJourney(
            @Header("Authentication") String token,
            @Header("X-Orai-AppVersion") String versionCode,
            @Header("X-Orai-DevicePlatform") String DevicePlatform,
            @Header("X-Orai-DeviceID") String DeviceID,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Path("journeyId") String journeyId
    );


    /**
     * The int lessonId is written into the path as decimal text, so 12 gives
     * user/{uid}/assessment/12.
     */
    @GET("user/{uid}/assessment/{lessonId}")
    Call<LessonAssessment> getLessonAssessment(@Header("Authentication") String token,
                                               @Header("X-Orai-AppsflyerID") String appsFlyerId,
                                               @Path("uid") String userId,
                                               @Path("lessonId") int lessonId
    );


    /**
     * Posts the evaluation body under the user's journey path and reads back only a
     * SuccessResponse.
     */
    @POST("user/{uid}/journey/init-evaluation")
    Call<SuccessResponse> initAssessment(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Body InitAssessmentPost evaluationBody
    );

    /**
     * Needs no body. The user is chosen solely by the uid path segment.
     */
    @GET("user/{uid}/daily-activities")
    Call<DailyActivity> getDailyActivity(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String userId);


    /**
     * Uses the same path as getFillers, so only the HTTP verb separates reading the list from
     * adding an entry.
     */
    @POST("fillers/{uid}")
    Call<SuccessResponse> postFiller(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Body PostFiller postFiller
    );

    /**
     * Uses the singular "filler" path. Call<Void> discards any response body, so success can only
     * be judged from the HTTP status.
     */
    @DELETE("filler/{uid}/{id}")
    Call<Void> deleteFiller(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Path("id") int id
    );

    /**
     * The boolean becomes "true" or "false" in the path, so id 5 with autoStop false requests
     * filler/{uid}/5/false.
     */
    @PUT("filler/{uid}/{id}/{bool}")
    Call<SuccessResponse> updateFiller(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Path("id") int id,
            @Path("bool") boolean autoStop
    );


    @POST("mobileapp/v2/user/{uid}/upload-speech")
    @Multipart
    Call<SuccessResponse> uploadSpeech(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Part MultipartBody.Part audioFile
    );


    /**
     * The int lessonId is written into the path as decimal text, as in getLessonAssessment.
     */
    @GET("user/{uid}/lesson/{lessonId}")
    Call<LessonResults> getLessonResults(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Path("lessonId") int lessonId
    );

    /**
     * Keyed by session id rather than user id.
     */
    @GET("session/{sid}/newresults")
    Call<NewResults> getNewResults(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("sid") String sid
    );

    /**
     * A PUT with no body: the session id in the path is the only request data.
     */
    @PUT("session/{sid}/share")
    Call<SuccessResponse> shareSession(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("sid") String sid
    );

    @GET("leaderboards/{uid}")
    Call<Boards> getLeaderboards(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid
    );

    /**
     * Shares its path with getProfile, so a Profile written here is what the GET on the same path
     * reads.
     */
    @PUT("user/{uid}/meta")
    Call<SuccessResponse> updateProfile(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Body Profile profile);


    @GET("user/{uid}/meta")
    Call<Profile> getProfile(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid);


    /**
     * A sub-path of getProfileStats's path that returns the ProfileRecordings type instead of
     * ProfileStats.
     */
    @GET("user/{uid}/profilestats/recordings")
    Call<ProfileRecordings> getRecordingsProfileStats(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid
    );


    @GET("user/{uid}/profilestats")
    Call<ProfileStats> getProfileStats(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid
    );

    @GET("my_exercise/{uid}/{eid}")
    Call<Exercise> getExercise(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Path("eid") String eid
    );

    @Headers("Content-Type: application/json")
    @POST("user/{uid}/customcode/{code}")
    Call<SuccessResponse> createCustomCode(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Path("code") String code
    );


    /**
     * Takes the session id in the path and the new title in the body.
     */
    @PUT("session-ng/{sid}")
    Call<SuccessResponse> updateRecordTitle(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("sid") String sid,
            @Body RecordTitleRequest recordTitleRequest
    );

    /**
     * Both uid and teamId are required path segments and are URL-encoded when substituted.
     */
    @GET("my_lessons_new/{uid}/{teamId}")
    Call<List<NewLessonData>> getLessons(@Header("Authentication") String token,
                                         @Header("X-Orai-AppsflyerID") String appsFlyerId,
                                         @Path("uid") String uid,
                                         @Path("teamId") String teamId
    );

    @GET("reminder-ng/{uid}")
    Call<GetReminderResponse> getReminder(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid
    );


    /**
     * Writes a Reminder to the same path that getReminder reads from.
     */
    @PUT("reminder-ng/{uid}")
    Call<SuccessResponse> updateReminder(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Body Reminder reminder
    );

    /**
     * The path parameter named token is the notification token, separate from the authentication
     * header value. It goes into the URL, so it is URL-encoded there.
     */
    @PUT("user/{uid}/notification/{token}")
    Call<SuccessResponse> updateNotificationToken(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Path("token") String notificationToken
    );

    /**
     * Unlike deleteFiller, this delete call parses a SuccessResponse body.
     */
    @DELETE("session/{sid}")
    Call<SuccessResponse> deleteSession(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("sid") String sid);


    /**
     * Carries no uid or body, so only the two headers accompany the request.
     */
    @GET("referrals/my_code")
    Call<ReferralCode> getReferralCode(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId
    );

    @GET("referrals/my_referral_count")
    Call<ReferralCount> getReferralCount(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId
    );

    /**
     * The code is sent in the path, not in a body.
     */
    @POST("referrals/apply_code/{code}")
    Call<SuccessResponse> applyReferralCode(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("code") String code);

    @POST("mobileapp/v2/user/{uid}/email")
    Call<SuccessResponse> sendUserEmail(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Body UserMail userMail);


    @DELETE("mobileapp/v2/user/{uid}")
    Call<SuccessResponse> deleteUser(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid);


    /**
     * The body is declared as Object, so any value the Retrofit converter can serialize compiles
     * here, with no type check on its shape.
     */
    @POST("subscription/android/{uid}")
    Call<SuccessResponse> createSubscription(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Body Object object
    );

    /**
     * Takes the same arguments as createSubscription and posts them under the restore path.
     */
    @POST("subscription/android/restore/{uid}")
    Call<SuccessResponse> restoreSubscription(
            @Header("Authentication") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("uid") String uid,
            @Body Object object
    );


    /**
     * Sends its token under the header name "authorization", not "Authentication" as the other
     * token-bearing calls do.
     */
    @POST("graphql")
    Call<GraphResponse> queryGraph(
            @Body GraphQlQuery body,
            @Header("authorization") String token,
            @Header("X-Orai-AppsflyerID") String appsFlyerId
    );


    /**
     * Sends the full device header set plus the token. The path takes the session id first, then
     * the user id.
     */
    @GET("session/{sid}/audio/{uid}")
    Call<DownloadAudioResponse> downloadAudio(
            @Header("Authentication") String token,
            @Header("X-Orai-AppVersion") String versionCode,
            @Header("X-Orai-DeviceModel") String DeviceModel,
            @Header("X-Orai-DeviceOSVersion") String DeviceOSVersion,
            @Header("X-Orai-DevicePlatform") String DevicePlatform,
            @Header("X-Orai-DeviceID") String DeviceID,
            @Header("X-Orai-Timezone") String DeviceTimeZone,
            @Header("X-Orai-AppsflyerID") String appsFlyerId,
            @Path("sid") String sid,
            @Path("uid") String uid
    );


}
