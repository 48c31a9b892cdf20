/*
 * Declares the Retrofit contract the app uses to talk to its backend. Each method binds one HTTP
 * verb and a relative path, and Retrofit's generated proxy builds the request from the annotated
 * path, query, header, body and multipart parameters. Methods returning Call<T> give back a
 * request that runs only when the caller executes or enqueues it. Suspend methods run when
 * awaited, return the decoded body directly, and throw on a non-2xx status. The interface holds no
 * state, so every value a request needs arrives through its parameters, and bodies are converted
 * by whichever converter the Retrofit instance was built with.
 */
package com.valvarex.hunted.networking

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valvarex.hunted.account.delete_account.DeleteAccountResponse
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.chatbot.api_model.CVReadyResponseModel
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoCompleteResponse
import com.valvarex.hunted.chatbot.wok_experience.GenerateResponsibilityApiRequestModel
import com.valvarex.hunted.chatbot.wok_experience.GenerateResponsibilityApiResponseModel
import com.valvarex.hunted.chatbot.wok_experience.SkillResponse
import com.valvarex.hunted.domain.ApplicationInformationModel
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.domain.BulkJobsModel
import com.valvarex.hunted.domain.ConfigurationResponse
import com.valvarex.hunted.domain.ContactShareDetail
import com.valvarex.hunted.domain.ExternalJobConfigResponseModel
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.ForceUpgradeResponseModel
import com.valvarex.hunted.domain.GetJobAlertPostRequestModel
import com.valvarex.hunted.domain.InterestSummaryDto
import com.valvarex.hunted.domain.InterestSummaryWithQuestionDto
import com.valvarex.hunted.domain.JobAlertStatusModel
import com.valvarex.hunted.domain.JobResponse
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.domain.LogoutBody
import com.valvarex.hunted.domain.NearestSearchLocationResponse
import com.valvarex.hunted.domain.OnBoardingModel
import com.valvarex.hunted.domain.SavedJobResponse
import com.valvarex.hunted.domain.SavedJobs
import com.valvarex.hunted.domain.SearchJobResponse
import com.valvarex.hunted.domain.WebPageScript
import com.valvarex.hunted.experiment.AppInfoModel
import com.valvarex.hunted.experiment.DynamicConfigurationModel
import com.valvarex.hunted.experiment.ExperimentRequestData
import com.valvarex.hunted.experiment.ExperimentResponse
import com.valvarex.hunted.filter.FilterModel
import com.valvarex.hunted.filter.FilterModelWrapper
import com.valvarex.hunted.home.applications.model.ApplicationFeedback
import com.valvarex.hunted.home.applications.model.ApplicationListResponse
import com.valvarex.hunted.home.applications.smart_apply.model.SmartApplicationResponse
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobListResponse
import com.valvarex.hunted.job_details.reminder_experiment.ReminderApiBodyModel
import com.valvarex.hunted.job_details.reminder_experiment.ReminderInformation
import com.valvarex.hunted.jobalert.alert_list.JobAlertDataModel
import com.valvarex.hunted.jobalert.pop_up.JobAlertScreenContentModel
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.login.new_login.account_details.AccountProviderResponse
import com.valvarex.hunted.login.new_login.account_details.GuestUser
import com.valvarex.hunted.login.new_login.account_details.GuestUserForSignUp
import com.valvarex.hunted.login.new_login.account_details.OneTimeCodeModel
import com.valvarex.hunted.login.new_login.account_details.OneTimeCodeSendModel
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel
import com.valvarex.hunted.onboarding.OnBoardingSelectionPostDto
import com.valvarex.hunted.onboarding.get_number.UpdatePhoneNumberModel
import com.valvarex.hunted.onboarding.selectjob.GetMostSearchedJobApiRequestBody
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobModel
import com.valvarex.hunted.places.location_search.RecommendedJobLocationSearchDto
import com.valvarex.hunted.places.placecoders.PostCodeResponseModel
import com.valvarex.hunted.profileEdit.model.EditProfileGroupModel
import com.valvarex.hunted.rate_us.FeedbackModel
import com.valvarex.hunted.tnc.alert.model.PartnersTnCResponse
import com.valvarex.hunted.tnc.alert.model.TncApiResponse

import java.util.ArrayList

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

@Keep
@JvmSuppressWildcards
interface ApiService {
    /**
     * The feedback model is serialized as the POST body, and only a generic BaseModel comes back.
     */
    @POST("rating/feedback/")
    fun appRating(@Body feedbackModel: FeedbackModel): Call<BaseModel>

    /**
     * The job id is escaped by Retrofit as a path segment, so a '/' inside it is encoded instead
     * of adding a path level.
     */
    @GET("job/fetch/{jobId}")
    fun getJobById(@Path("jobId") jobId: String): Call<JobResponse>

    /**
     * The whole batch of external jobs travels in one request body and is answered by a single
     * AppliedJobResponse, not one response per job.
     */
    @POST("interest/job/apply/all")
    fun applyForJobs(@Body jobsToApply: List<ExternalJobDto?>): Call<AppliedJobResponse>

    /**
     * Employer jobs go to a separate endpoint, and each entry carries question data alongside the
     * interest summary.
     */
    @POST("interest/employer")
    fun applyInternalJobs(
        @Body jobsToApply:
        List<InterestSummaryWithQuestionDto>
    ): Call<AppliedJobResponse>

    /**
     * Uses PUT with only the job id in the path and no body, while the employer variant below
     * sends a list in a POST body.
     */
    @PUT("interest/reject/external/{jobId}")
    fun discardJobById(@Path("jobId") jobId: String): Call<BaseModel>

    /**
     * Rejections for employer jobs go in bulk as a list body, unlike discardJobById, which names
     * one external job per call.
     */
    @POST("interest/employer/reject")
    fun discardSonicJob(@Body savedJobs: List<InterestSummaryDto?>): Call<BaseModel>

    //for saved jobs
    @POST("savedjobs/save")
    fun saveJobs(@Body savedJobs: SavedJobs): Call<BaseModel>

    @GET
    fun sendTokenToMixPanel(@Url mixPanelTokenUrl: String): Call<ResponseBody>

    /**
     * A DELETE on the recommendation resource declines it. applySmartApplicationRecommendations
     * POSTs to the same path to accept it.
     */
    @DELETE("smart-apply/recommendations/{smartApplyRecommendationId}")
    fun dontApplySmartApplyRecommendations(@Path("smartApplyRecommendationId") smartApplyRecommendationId: String?): Call<BaseModel>

    /**
     * Deletion is a POST with the same SavedJobs body shape that saveJobs uses, and the server
     * tells the two apart only by path.
     */
    @POST("savedjobs/delete")
    fun deleteSavedJobs(@Body savedJobs: SavedJobs): Call<BaseModel>

    @GET("jobseeker/")
    fun getJobSeeker(): Call<JobSeekerResponse>

    /**
     * The radius is written into the path with Double.toString, so a radius of 10 becomes the
     * segment "10.0".
     */
    @PUT("jobseeker/update-radius/{radius}")
    fun updateJobSeekerRadius(@Path("radius") radius: Double): Call<BaseModel>

    @PUT("jobseeker")
    fun updateJobSeeker(@Body jobSeeker: JobSeeker): Call<JobSeekerResponse>

    @PUT("jobseeker/update")
    fun updatePhoneNumber(@Body updatePhoneModelRequest: UpdatePhoneNumberModel): Call<JobSeekerResponse>

    /**
     * The email travels as a query parameter that Retrofit encodes, unlike the chat queries below
     * that are marked encoded = true.
     */
    @PUT("jobseeker/update/email")
    fun updateJobSeekerEmail(@Query(value = "email") email: String): Call<JobSeekerResponse>

    @POST("jobseeker/contact-us")
    fun contactUs(@Body message: String?): Call<BaseModel>

    @POST("auth/jobseeker/logout")
    fun logOut(@Body logOutBody: LogoutBody): Call<BaseModel>

    /**
     * This is the same endpoint as getSuspendedConfiguration. One returns a Call, the other
     * suspends and returns the body.
     */
    @GET("configuration/")
    fun getConfiguration(): Call<ConfigurationResponse>

    /**
     * This is a suspend call, so a failed status surfaces as an exception in the coroutine rather
     * than through a Call callback.
     */
    @POST("jobseeker/get/guest/experiment/{deviceId}")
    suspend fun getGuestUserExperiments(
        @Path("deviceId") id: String?,
        @Body experimentRequestData: ExperimentRequestData
    ): ExperimentResponse

    @POST("jobseeker/applications/feedback")
    fun sendApplicationFeedback(@Body applicationFeedback: ApplicationFeedback): Call<BaseModel>

    @Multipart
    @POST("jobseeker/preview/cv")
    fun updateCvPreview(
            @Part file: MultipartBody.Part,
            @Part(value = "description") description: RequestBody?
    ): Call<ResponseBody>

    /**
     * The three preview getters return raw bytes unparsed, so the caller decides how to decode
     * them and must close the body.
     */
    @GET("jobseeker/preview/cv")
    fun getCvPreview(): Call<ResponseBody>

    @GET("jobseeker/preview/email/cv")
    fun getCvPreviewUploadedViaEmail(): Call<ResponseBody>

    @GET("jobseeker/preview/extraction/cv")
    fun getCvExtractionPreview(): Call<ResponseBody>

    @GET("board/preview/{jobSeekerId}")
    fun getDownloadedCv(@Path("jobSeekerId") jobSeekerId: String): Call<ResponseBody>

    /**
     * With encoded = true, Retrofit inserts state and jobId exactly as given, so the caller must
     * percent-encode any reserved characters. A null jobId drops that parameter from the URL.
     */
    @GET("chat/initiate/custom")
    @Headers("CHAT-VERSION:18")
    fun getCompleteJobApplicationChatApi(
            @Query(value = "state", encoded = true) tag: String,
            @Query(value = "jobId", encoded = true) jobId: String?
    ): Call<ProfileAssessmentGroup>

    @GET("jobfilter/getfilter")
    fun getFilters(): Call<FilterModelWrapper>

    /**
     * The list position is a path segment, so an item of 20 yields jobseeker/applications/20. The
     * expired list below uses the same scheme.
     */
    @PUT("jobseeker/applications/{itemIndex}")
    fun getApplicationList(
        @Path("itemIndex") item: Int
    ): Call<ApplicationListResponse>

    @PUT("jobseeker/applications/expired/{itemIndex}")
    fun getExpiredApplicationList(
        @Path("itemIndex") item: Int
    ): Call<ApplicationListResponse>

    @GET("macromicrorole/popular")
    fun getPopularJobTitle(): Call<JobTitleAutoCompleteResponse>

    /**
     * count and pageId are passed as strings into the path, and the trailing slash is part of the
     * route. micro and macro go into the query unescaped.
     */
    @POST("search/jobs/extended/recommendation/{count}/{pageId}/")
    fun sendRequestForRecommendationJobsInExtendedCard(
            @Path("count") count: String,
            @Path("pageId") page: String,
            @Query(value = "micro", encoded = true) micro: String,
            @Query(value = "macro", encoded = true) macro: String,
            @Body location: RecommendedJobLocationSearchDto?
    ): Call<BulkJobsModel>

    /**
     * The response is kept as an untyped JsonElement, so callers must inspect its structure
     * themselves.
     */
    @Multipart
    @POST("jobseeker/extract/cv")
    fun extractCv(
        @Part file: MultipartBody.Part,
        @Part(value = "description") description: RequestBody?
    ): Call<JsonElement>

    /**
     * Every Part in the list is added to the multipart body in list order, next to the single
     * optional description part.
     */
    @Multipart
    @POST("jobseeker/extract/cv/pages")
    fun extractMultiplePagesCv(
        @Part files: List<MultipartBody.Part>,
        @Part(value = "description") description: RequestBody?
    ): Call<JsonElement>

    @POST("smart-apply/recommendations/{smartApplyRecommendationId}")
    fun applySmartApplicationRecommendations(
        @Path("smartApplyRecommendationId") smApplyRecommendationId: String?): Call<BaseModel>

    /**
     * The Kotlin default means callers who omit the argument send appPlatform=Android. Callers
     * from Java must always pass a value.
     */
    @GET("job/externalJobConfig")
    fun getExternalJobConfig(@Query(value = "appPlatform") appPlatform: String = "Android"):
            Call<ExternalJobConfigResponseModel>

    @POST("jobseeker/onboarding/save")
    fun postAllOnBoardingSelection(@Body onBoardingSelectionPostDto: OnBoardingSelectionPostDto): Call<BaseModel>

    @GET("smart-apply/recommendations")
    fun getSmartApplyRecommendations(): Call<SmartApplicationResponse>

    /**
     * A null origin drops that query parameter, while jobId is always sent.
     */
    @GET("jobseeker/profile")
    fun getJobSeekerProfile(@Query("origin") origin : String?, @Query("jobId") jobId: String): Call<EditProfileGroupModel>


    //chat
    @GET("chat/initiate/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun initiateChat(
            @Path("jobSeekerId") jobSeekerId: String,
            @Query(value = "origin", encoded = true) tag: String
    ): Call<ProfileAssessmentGroup>

    @POST("chat/send/{jobSeekerId}/{jobId}/")
    @Headers("CHAT-VERSION:18")
    fun sendChatForCompleteApplication(
            @Path("jobSeekerId") jobSeekerId: String,
            @Path("jobId") jobId: String,
            @Body julieChatComponent: JulieChatComponent?
    ): Call<ProfileAssessmentGroup>

    /**
     * Same path as initiateChat, with an extra state query. Both query values are inserted without
     * encoding.
     */
    @GET("chat/initiate/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun initiateEditChat(
            @Path("jobSeekerId") jobSeekerId: String,
            @Query(value = "origin", encoded = true) tag: String,
            @Query(value = "state", encoded = true) state: String
    ): Call<ProfileAssessmentGroup>

    /**
     * Carries the chat header even though its path is under jobseeker rather than chat.
     */
    @GET("jobseeker/email/cv/ready")
    @Headers("CHAT-VERSION:18")
    fun getCvUploadViaEmailStatus(): Call<CVReadyResponseModel>

    @PUT("jobseeker/send/cv/email")
    @Headers("CHAT-VERSION:18")
    fun sendCvUploadEmailLinkToUser(): Call<BaseModel>

    /**
     * Booleans and ints are written as text, so isEdit true with index 2 produces
     * ?edit=true&index=2.
     */
    @POST("chat/send/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun sendChat(
        @Path("jobSeekerId") jobSeekerId: String,
        @Query(value = "edit", encoded = true) isEdit: Boolean,
        @Query(value = "index", encoded = true) index: Int,
        @Body julieChatComponent: JulieChatComponent?
    ): Call<ProfileAssessmentGroup>

    /**
     * Takes the same query shape as sendChat but posts to the multiple route, and its body is
     * still a single JulieChatComponent.
     */
    @POST("chat/send/multiple/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun sendMultipleChat(
            @Path("jobSeekerId") jobSeekerId: String,
            @Query(value = "edit", encoded = true) isEdit: Boolean,
            @Query(value = "index", encoded = true) index: Int,
            @Body julieChatComponents: JulieChatComponent?
    ): Call<ProfileAssessmentGroup>

    /**
     * Unlike sendChat, this returns the updated JobSeekerResponse rather than the next
     * ProfileAssessmentGroup.
     */
    @POST("chat/update/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun updateChat(
        @Path("jobSeekerId") jobSeekerId: String,
        @Body julieChatComponent: JulieChatComponent?
    ): Call<JobSeekerResponse>

    /**
     * The preview and submit calls are bodyless PUTs that differ only in path. All of them answer
     * with JobSeekerResponse.
     */
    @PUT("chat/preview/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun previewChat(
        @Path("jobSeekerId") jobSeekerId: String
    ): Call<JobSeekerResponse>

    @PUT("chat/preview/submit/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun previewChatSubmit(
        @Path("jobSeekerId") jobSeekerId: String
    ): Call<JobSeekerResponse>

    @PUT("chat/submit/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun directChatSubmitWithoutPreview(
        @Path("jobSeekerId") jobSeekerId: String
    ): Call<JobSeekerResponse>

    /**
     * Resets only the CV choice route for the job seeker and returns a generic BaseModel.
     */
    @PUT("chat/cv/choice/reset/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun resetChat(
        @Path("jobSeekerId") jobSeekerId: String
    ): Call<BaseModel>

    /**
     * All three values become path segments, so index 0 yields a final segment of "0".
     */
    @DELETE("chat/delete/{jobSeekerId}/{type}/{index}")
    @Headers("CHAT-VERSION:18")
    fun deleteExperienceFromChat(
        @Path("jobSeekerId") jobSeekerId: String?,
        @Path("type") type: String?,
        @Path("index") index: Int?
    ): Call<JobSeekerResponse>

    /**
     * Edits return only BaseModel, so callers get no refreshed chat state from this call.
     */
    @POST("chat/edit/{jobSeekerId}")
    @Headers("CHAT-VERSION:18")
    fun editChat(
        @Path("jobSeekerId") jobSeekerId: String,
        @Body julieChatComponent: JulieChatComponent?
    ): Call<BaseModel>

    /**
     * Fetches every configured web page script in one WebPageScript response.
     */
    @GET("configuration/conf/script/all")
    fun getAllScripts(): Call<WebPageScript>

    /**
     * Application information is POSTed, and the server's upgrade decision comes back as
     * ForceUpgradeResponseModel.
     */
    @POST("forceUpdate/update")
    fun getForceUpdate(@Body applicationInformationModel: ApplicationInformationModel): Call<ForceUpgradeResponseModel>

    /**
     * resetPassword, setPassword and sendResetPasswordEmail all send a UserPasswordModel body.
     * Only the first two return a LoginResponse.
     */
    @POST("auth/jobseeker/reset/password")
    fun resetPassword(@Body passwordModel: UserPasswordModel): Call<LoginResponse>

    @POST("auth/jobseeker/password")
    fun setPassword(@Body passwordModel: UserPasswordModel): Call<LoginResponse>

    @POST("auth/jobseeker/reset/send/email")
    fun sendResetPasswordEmail(@Body emailId : UserPasswordModel): Call<BaseModel>

    /**
     * Sending a code returns only BaseModel, while authenticateOneTimeCode returns the
     * LoginResponse.
     */
    @POST("auth/jobseeker/send/otp")
    fun sendOneTimeCode(@Body oneTimeCodeModel: OneTimeCodeModel): Call<BaseModel>

    @POST("auth/jobseeker/otp")
    fun authenticateOneTimeCode(@Body oneTimeCode: OneTimeCodeSendModel): Call<LoginResponse>

    /**
     * Posts the contact share details and returns a generic BaseModel.
     */
    @POST("share/job/send")
    fun shareToContacts(@Body contactShareDetail: ContactShareDetail): Call<BaseModel>

    //Google Sign in
    @POST("auth/jobseeker/google")
    fun googleLogin(@Body body: JsonObject): Call<LoginResponse>
//Facebook Sign in
        @POST("auth/jobseeker/facebook")
    fun facebookLogin(@Body body: JsonObject): Call<LoginResponse>

    /**
     * Both email and action are escaped into path segments, and the reply is parsed as a
     * LoginResponse.
     */
    @GET("jobseeker/{userEmail}/{action}")
    fun impersonateUser(@Path("userEmail") userEmail: String, @Path("action") action: String): Call<LoginResponse>

    @GET("jobseeker/termAndCondition")
    fun getTermsAndConditions(): Call<PartnersTnCResponse>

    /**
     * Sends the request model as the POST body and parses the generated responsibilities from the
     * response.
     */
    @POST("micro/generate/responsibilities")
    fun generateResponsibility(
        @Body generateResponsibilityApiRequestModel:
    GenerateResponsibilityApiRequestModel
    ): Call<GenerateResponsibilityApiResponseModel>

    /**
     * A null skill name drops the skill query parameter.
     */
    @GET("completion/skill")
    fun getSkills(
        @Query("skill")
        skillName: String?
    ): Call<SkillResponse>

    /**
     * This is the same endpoint as getAllTncConfigByJobIds. With a null jobIds, that call sends
     * the identical request.
     */
    @GET("termsAndConditions")
    fun getTncConfigs(): Call<TncApiResponse>

    @GET("termsAndConditions")
    fun getAllTncConfigByJobIds(@Query("jobIds")jobIds: String?): Call<TncApiResponse>

    @GET("alert/fetch")
    fun fetchAllJobAlerts(): Call<JobAlertDataModel>

    /**
     * Saving an alert's status returns BaseModel.
     */
    @POST("alert/save")
    fun setJobAlertStatus(@Body body : JobAlertStatusModel): Call<BaseModel>

    /**
     * This POSTs to a save path but returns screen content, so the server both stores the search
     * and answers with what to display.
     */
    @POST("alert/search/save")
    fun getJobAlertStatus(@Body body : GetJobAlertPostRequestModel): Call<JobAlertScreenContentModel>

    @GET("job/summary/stream/{jobId}")
    suspend fun getJobSummaryById(@Path("jobId") jobId: String): ResponseBody

    /**
     * The reminder is read, saved and deleted through three calls keyed by job id. Saving takes a
     * full body model.
     */
    @GET("notification/reminder/{jobId}")
    fun getReminderDetailForApplyLaterToThisJob(@Path("jobId") jobId: String?): Call<ReminderInformation>

    @POST("notification/reminder/save")
    fun postReminderSetDetail(@Body bodyModel: ReminderApiBodyModel): Call<ReminderInformation>

    @DELETE("notification/reminder/delete/{jobId}")
    fun deleteReminderByJobId(@Path("jobId") jobId: String?): Call<BaseModel>

    /**
     * radius here is an Int, while other radius values in this interface are Doubles.
     */
    @GET("geolocation/closest")
    suspend fun getAddressThroughLatLong(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("radius") radius: Int
    ): PostCodeResponseModel

    /**
     * Null nullable values are left out of the URL, so a null salaryMin sends no salary_min
     * parameter. Booleans are sent as "true" or "false", and page with page_size drive paging.
     */
    @GET("search/jobs")
    suspend fun searchJobsForGuestUser(
            @Query("query") query: String?,
            @Query("full_time") fullTime: Boolean,
            @Query("part_time") partTime: Boolean,
            @Query("remote") remote: Boolean,
            @Query("no_experience") noExperience: Boolean,
            @Query("sort") sort: String,
            @Query("salary_min") salaryMin: Double?,
            @Query("salary_type") salaryType: String?,
            @Query("max_radius") radiusInKM: Double,
            @Query("location_long") longitude: Double?,
            @Query("location_lat") latitude: Double?,
            @Query("location_name") locationName: String,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
            @Query("location_id") id: String?,
            @Query("agent") agent: String?
    ): SearchJobResponse

    /**
     * The fixed isAuthorizable header is sent on this request only, together with the token as an
     * encoded query value.
     */
    @POST("amp/apply")
    @Headers("isAuthorizable: false")
    fun applyToInstantMatchNotification(@Query("token") token: String): Call<BaseModel>

    /**
     * Sends only the coordinates and returns the nearest search location.
     */
    @GET("geolocation/nearest")
    suspend fun getLocationByLatAndLng(
            @Query("lat") latitude: Double,
            @Query("lng") longitude: Double,
    ): NearestSearchLocationResponse

    /**
     * The job id is embedded mid-path, before /recommendations.
     */
    @GET("search/jobs/{jobId}/recommendations")
    fun getSimilarJobs(
            @Path("jobId") id: String
    ): Call<SimilarJobListResponse>

    @GET("recommendation/getResults")
    fun getRecommendedJobs(): Call<SearchJobResponse>

    @GET("configuration/")
    suspend fun getSuspendedConfiguration(): ConfigurationResponse

    /**
     * The guest login is available both as a Call and as the suspend variant below, and both hit
     * the same endpoint.
     */
    @POST("auth/api")
    fun authenticateGuestUser(@Body guestUser: GuestUser): Call<LoginResponse>

    @POST("auth/api")
    suspend fun suspendedAuthenticateGuestUser(@Body guestUser: GuestUser): LoginResponse

    /**
     * The parameter is typed as java.util.ArrayList, so callers must pass that exact collection
     * type.
     */
    @PUT("jobfilter/save")
    suspend fun saveFiltersSuspended(@Body filters : ArrayList<FilterModel>): BaseModel

    /**
     * A bodyless PUT that asks the server to delete the account.
     */
    @PUT("jobseeker/gdpr/delete/request")
    fun deleteUserAccount(): Call<DeleteAccountResponse>

    /**
     * Posts app info and receives the dynamic configuration model.
     */
    @POST("jobseeker/dynamicconf")
    fun getDynamicConfiguration(@Body applicationInfoModel: AppInfoModel): Call<DynamicConfigurationModel>

    /**
     * Returns the most searched job titles for the request body posted.
     */
    @POST("jobseeker/onboarding/jobtitle")
    fun getMostSearchedJobs(@Body body: GetMostSearchedJobApiRequestBody)
    : Call<MostSearchedJobModel>

    /**
     * Paging is page and page_size, the same pair the guest job search uses.
     */
    @GET("search/jobs/saved")
    suspend fun getSavedJobs(
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int
    ): SavedJobResponse

    /**
     * A suspend signup that returns the LoginResponse directly.
     */
    @POST("auth/jobseeker/signup")
    suspend fun signUpUserByAga(@Body guestUser: GuestUserForSignUp): LoginResponse

    /**
     * A null email drops the query parameter.
     */
    @GET("auth/jobseeker/provider")
    fun getLoginProvider(@Query("email") email: String?): Call<AccountProviderResponse>

    /**
     * The trailing slash after the job id is part of the route.
     */
    @GET("job/get/location/{jobId}/")
    fun getOnBoardingDetails(@Path("jobId") jobId: String?): Call<OnBoardingModel>

    /**
     * A bodyless PUT, so its effect depends entirely on server state for the current user.
     */
    @PUT("jobseeker/toggle/smartApply")
    fun smartApply(): Call<BaseModel>
}
