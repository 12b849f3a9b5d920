/*
 * Reads Firebase Remote Config values and hands the parsed results to callbacks. Each getter runs
 * fetchAndActivate, which applies the defaults again, sets a zero minimum fetch interval and calls
 * the caller's lambda from the task's completion listener with whatever values are active then.
 * JSON values are parsed with Gson, and a syntax error gives a null result instead of an
 * exception. The PMFIT survey members read the active values directly, without fetching.
 */
package com.elrerel.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.elrerel.model.freestyle.FirebaseSuggestedTopic
import com.elrerel.model.new_lesson.FirebaseLessonTypes
import java.lang.reflect.Type

object FirebaseConfigHelper {

    /**
     * Runs once, on the first access to the object, and applies the AppConfig defaults.
     */
    init {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(
                AppConfig.getRemoteConfigDefaults()
        )
    }

    /**
     * The callback runs on success with fresh values; on failure it still runs with the currently
     * active or default values.
     */
    private fun onFetchComplete(event: (FirebaseRemoteConfig) -> Unit, firebaseRemoteConfig: FirebaseRemoteConfig) {
        event(firebaseRemoteConfig)
    }

    private fun fetchAndActivate(event: (FirebaseRemoteConfig) -> Unit){
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setDefaultsAsync(AppConfig.getRemoteConfigDefaults())
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // addOnCompleteListener fires on failure as well as on success, so the lambda runs once
        // the task finishes either way.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { onFetchComplete(event, firebaseRemoteConfig) }

    }
    fun fetchRemoteConfig(){
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Starts a fetch with no defaults, settings or callback, so callers see its results only
        // in later reads.
        firebaseRemoteConfig.fetchAndActivate()
    }

    fun getSuggestedTopic(lastTopicId:Int?, event: (FirebaseSuggestedTopic?) -> Unit){

        fetchAndActivate({
            val topicStr = it.getString("suggestedTopics")
            val topics: List<FirebaseSuggestedTopic?>? = topicJsonConverter(topicStr)
            if(lastTopicId != null){
                // Null entries are dropped and the first topic whose id differs wins. For ids [3,
                // 5], a lastTopicId of 3 gives 5 and one of 7 gives 3. An empty list, bad JSON or
                // only matching ids give null.
                val suggestedTopic: FirebaseSuggestedTopic? = topics?.filterNotNull()?.firstOrNull{
                    it.id != lastTopicId
                }
                event(suggestedTopic)

            } else {
                event(topics?.filterNotNull()?.firstOrNull())
            }
        })


    }


    fun getRecommendFrequency(event: (Int?) -> Unit) {

        fetchAndActivate({
            val frequencyStr = it.getString("recommend_frequency")
            // Empty or non-numeric text such as "abc" gives null rather than an exception.
            val frequency = frequencyStr.toIntOrNull()
            event.invoke(frequency)
        })


    }


    fun getRecommendedLessonIds(type: SpeechMetric, event: (ArrayList<Int>?) -> Unit):Unit{

        fetchAndActivate({
            val lessonStr = it.getString("recommendationLessons")
            val lessonTypes: FirebaseLessonTypes? = lessonJsonConverter(lessonStr)
            // Any metric other than these five reaches the empty branch, and the callback is not
            // called.
            when(type){
                SpeechMetric.Pace -> {
                    event(lessonTypes?.pace?.ids)
                }
                SpeechMetric.Energy -> {
                    event(lessonTypes?.energy?.ids)
                }
                SpeechMetric.Filler -> {
                    event(lessonTypes?.filler?.ids)
                }
                SpeechMetric.Pause -> {
                    event(lessonTypes?.pause?.ids)
                }
                SpeechMetric.Clarity -> {
                    event(lessonTypes?.clarity?.ids)
                }
                else -> {
                }
            }

        })

    }

    private fun topicJsonConverter(jsonString: String?): List<FirebaseSuggestedTopic?>? {

        return try {
            val listType: Type = object : TypeToken<List<FirebaseSuggestedTopic?>>() {}.type
            Gson().fromJson<List<FirebaseSuggestedTopic?>>(jsonString, listType)
        } catch (ex: JsonSyntaxException) {
            null
        }
    }

    private fun lessonJsonConverter(jsonString: String?): FirebaseLessonTypes? {

        return try {
            val type: Type = object : TypeToken<FirebaseLessonTypes>() {}.type
            val lessonTypes = Gson().fromJson<FirebaseLessonTypes?>(jsonString, type)
            lessonTypes;
        } catch (ex: JsonSyntaxException) {
            null
        }
    }




    val isPmfitSurveyEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("PMFITSurvey_Enabled")


    fun getPmfitSurveyUrl(): String {
        return FirebaseRemoteConfig.getInstance().getString("PMFITSurvey_URL")
    }

}
