/*
 * Runs one recording session, from the camera preview to the results. onCreate shows the info
 * panel for the record type, and once camera and microphone are granted it starts the
 * RecordStateMachine preview. The state field goes from Idle to Starting when a tap creates a
 * socket manager, and to Recording when the manager reports a session id. It then goes to
 * Processing when the user finishes or the manager stops, and back to Idle through backToIdle
 * after a cancel, a failure or a record-again. Manager and page callbacks move to the main thread
 * and check mBinding, which onDestroy clears early. Results come in through showResults, pass
 * through the wait fragment when it listens, and then open ResultSummaryActivity, whose answer
 * resultLauncher turns into a new take, the next screen or finish.
 */
package com.elrerel.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ErrorPresenter
import app.binding.RecordBinding
import app.dialogs.CameraPermissionDialog
import app.dialogs.ConfirmDialog
import app.freestyle.ExerciseRecordFragment
import app.freestyle.FreestyleTitleFragment
import app.freestyle.PaceChartFragment
import app.ui.fadeVisibility
import callback.RecordCallback
import com.elrerel.R
import com.elrerel.RecordStateMachine.RecordConfig
import com.elrerel.RecordStateMachine.RecordStateMachine
import com.elrerel.RecordStateMachine.WebsocketRTCVideoManager
import com.elrerel.RecordStateMachine.WebsocketRecordManager
import com.elrerel.fragments.record.RecordJourneyInitAssesFragment
import com.elrerel.interfaces.RecordErrorPopupListener
import com.elrerel.interfaces.RecordManagerClient
import com.elrerel.interfaces.VideoRecordListener
import com.elrerel.model.error.ErrorSourceView
import com.elrerel.model.error.ErrorType
import com.elrerel.model.error.OraiError
import com.elrerel.model.record.DisplayMessage
import com.elrerel.model.record.Initiator
import com.elrerel.model.record.InitiatorResults
import com.elrerel.model.record.RTFiller
import com.elrerel.model.record.RecordFormat
import com.elrerel.model.record.RecordType
import com.elrerel.model.record.SessionMetaInfo
import com.elrerel.model.result.Results
import com.elrerel.model.user.UserData
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.DailyActivityManager
import com.elrerel.utils.ExerciseEventType
import com.elrerel.utils.LessonProgressManager
import com.elrerel.utils.ResultsScoreHelper
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import record.LessonStepListener
import record.RecordEventListener
import record.RecordHostActivity
import record.RecordListener
import record.RecordStateListener
import record.RecordStopListener
import record.ResultsHostActivity
import record.ResultsListener
import record.SpeedChartHost

/**
 * The recording screen: the camera preview with face detection (RecordStateMachine), one socket
 * manager per recording (WebsocketRecordManager for audio, WebsocketRTCVideoManager when the user's
 * useWebRTC is set), the info panel for the record type in layoutInfoFrame, the wait panel in
 * layoutWaitFrame after the stop, and then ResultSummaryActivity.
 */
class RecordActivity : AppCompatActivity(), RecordStopListener, RecordEventListener, ResultsHostActivity,
    LessonStepListener, RecordHostActivity, RecordCallback, RecordErrorPopupListener, VideoRecordListener,
    RecordManagerClient {

    /**
     * Idle takes a tap, Starting waits for the session id, Recording runs the timer, and
     * Processing waits for results. resetRecordState acts only in Idle.
     */
    enum class RecordState { Idle, Starting, Recording, Processing }

    internal var mBinding: RecordBinding? = null
    internal var mRecordType: RecordType? = null
    /**
     * Whole seconds counted by startTimer since the session started. It decides between the
     * short-recording prompt and finishing, and it sets the length of the result timeout.
     */
    internal var elapsedSeconds = 0
    /** A recording stopped before this shows the keep-recording prompt; the prompt fades after it. */
    internal val fadeThresholdSeconds = 10
    /** The initial assessment's target length. */
    internal val assessmentThresholdSeconds = 60
    internal var state = RecordState.Idle
    /**
     * The view pieces post to this main-looper handler through getHandler. startRecording,
     * onSessionStarted and onDestroy each clear everything queued on it.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper())
    internal var orientation = RecordStateMachine.Orientation.Portrait
    internal var recordListener: RecordListener? = null

    /**
     * Stays -1 when the extra is missing, and createManager then sends no exercise id.
     */
    private var exerciseId = -1
    private var lessonId = -1
    private var title: String? = null
    private var isPracticeTopic = false
    private var isPracticeRtPace = false

    /**
     * Null until setupRecorder runs with the permissions granted, and null again after the machine
     * releases itself through setRecordStateMachine(null).
     */
    private var recordStateMachine: RecordStateMachine? = null
    private var manager: RecordStateListener? = null
    /**
     * Set by the wait fragment. While it is null, showResults goes straight to onRecordStop.
     */
    private var resultsListener: ResultsListener? = null
    private var speedChartHost: SpeedChartHost? = null

    private var sessionId: String? = null
    private var lastResults: Results? = null
    /**
     * Set by stopRecording so that the next onRecordStopped returns to Idle without waiting for
     * results. It is cleared there.
     */
    private var cancelling = false
    /**
     * Set by the exercise page when it shows the results itself. onRecordStop then returns to Idle
     * instead of opening ResultSummaryActivity. startRecording clears it for each take.
     */
    private var webviewResults = false
    /**
     * Kept across recordings, because createManager hands it to each new manager.
     */
    private var errorHandledByWebview = false
    /**
     * The running timer coroutine; stopTimer cancels it, and so do a restart and onDestroy.
     */
    private var timerJob: Job? = null
    /**
     * The pending hide of the display message. A new message replaces it.
     */
    private var messageJob: Job? = null

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.getBooleanExtra(AppKeys.isRecordAgainExtra, false) == true) {
                backToIdle()
                recordListener?.recordAgain()
            } else if (result.resultCode == RESULT_OK) {
                goNext()
            } else {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RecordBinding.inflate(layoutInflater)
        setContentView(mBinding?.root)

        readIntentExtras()
        setupViews()
        // Only on a fresh start. After recreation the fragment manager restores the info fragment,
        // and replacing it here would swap in a new instance.
        if (savedInstanceState == null) {
            addInfoFragment()
        }
        if (hasPermissions()) {
            setupRecorder()
        } else {
            // Without the permissions no recorder is set up yet; setupRecorder waits for
            // onRequestPermissionsResult.
            CameraPermissionDialog.create().show(supportFragmentManager, CameraPermissionDialog::class.java.simpleName)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        timerJob?.cancel()
        messageJob?.cancel()
        // First, so that the managers' callbacks still on their way find no screen to update.
        mBinding = null
        // Only a running recording is stopped, with the same true flag as the cancel in
        // stopRecording. cancelTimeoutAndClose runs in every state.
        if (state == RecordState.Recording) {
            manager?.stopRecording(true)
        }
        manager?.cancelTimeoutAndClose()
        recordStateMachine?.release()
        // Restores the media stream in whatever state the screen closes.
        setMuted(false)
        super.onDestroy()
    }

    private fun readIntentExtras() {
        // FreeStylePickActivity puts no type: its exercise is a lesson's.
        mRecordType = intent.getSerializableExtra(AppKeys.recordTypeExtra) as? RecordType
        exerciseId = intent.getIntExtra(AppKeys.exerciseIdExtra, -1)
        lessonId = intent.getIntExtra(AppKeys.lessonIdExtra, -1)
        title = intent.getStringExtra(AppKeys.titleExtra)
        isPracticeTopic = intent.getBooleanExtra(AppKeys.isPracticeTopicExtra, false)
        isPracticeRtPace = intent.getBooleanExtra(AppKeys.isPracticeRtPaceExtra, false)
    }

    private fun setupViews() {
        val b = mBinding ?: return
        b.tvVideoTitle.text = title
        b.btnRecord.isEnabled = false
        b.tvReset.visibility = View.GONE
        b.tvKeepRecord.visibility = View.GONE
        b.tvStopAnyWay.visibility = View.GONE
        b.tvTimer.text = formatSeconds(0)
        // Only the initial assessment shows a target length. Its 60 seconds are formatted as 1 and
        // 0.
        if (mRecordType == RecordType.INIT_ASSESSMENT) {
            b.tvDuration.text = formatSeconds(assessmentThresholdSeconds)
        } else {
            b.tvDuration.visibility = View.GONE
        }

        b.btnRecord.setOnClickListener { onRecordClicked() }
        // The reset link cancels: stopRecording marks the stop as a cancel, so no results follow.
        b.tvReset.setOnClickListener { stopRecording() }
        b.tvKeepRecord.setOnClickListener { hideMinRecordPrompt() }
        // Stop-anyway skips the minimum-length check and finishes with results.
        b.tvStopAnyWay.setOnClickListener {
            hideMinRecordPrompt()
            finishRecording()
        }
        b.ivDisplayMessageClose.setOnClickListener { lifecycleScope.launch { hideDisplayMessage() } }
        b.ivFaceMessageClose.setOnClickListener { b.layoutFaceNotFoundMessage.fadeVisibility(false) }
    }

    private fun addInfoFragment() {
        // The record type picks the panel. A missing type falls to the else branch with the
        // exercise label.
        val fragment: Fragment = when (mRecordType) {
            RecordType.PRACTICE -> PaceChartFragment.newInstance(isPracticeTopic, isPracticeRtPace)
            RecordType.INIT_ASSESSMENT -> RecordJourneyInitAssesFragment.newInstance()
            RecordType.SCRIPT -> ExerciseRecordFragment.newInstance(AppKeys.scriptLabel, exerciseId.toString(), null)
            else -> {
                // With no stored text the fragment fetches the exercise's page itself.
                val richHtml = if (mRecordType == RecordType.DAILY_EXERCISE) {
                    // Daily exercises are looked up by exercise id alone, and lesson exercises by
                    // lesson and exercise id. A lookup that finds nothing gives null text.
                    DailyActivityManager.findExercise(exerciseId)?.richModuleText
                } else {
                    LessonProgressManager.findExercise(lessonId, exerciseId)?.richModuleText
                }
                ExerciseRecordFragment.newInstance(AppKeys.exerciseLabel, exerciseId.toString(), richHtml)
            }
        }
        mBinding?.layoutInfoFrame?.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.layoutInfoFrame, fragment).commit()
    }

    // ── permissions ──────────────────────────────────────────────────────────────────────────

    private fun hasPermissions(): Boolean = PERMISSIONS.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the superclass.
        if (requestCode != PERMISSION_REQUEST) return
        if (hasPermissions()) {
            setupRecorder()
        } else if (PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
            // Refused once: ask again through the screen's own prompt.
            ConfirmDialog.create().show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
        } else {
            // Refused with no rationale to show, the screen cannot record, so it closes.
            finish()
        }
    }

    // ── recording ────────────────────────────────────────────────────────────────────────────

    /** Starts the camera preview and face detection; RecordStateMachine drops itself through setRecordStateMachine(null) when released. */
    private fun setupRecorder() {
        val b = mBinding ?: return
        // Calls from backToIdle and startVideoTrack do nothing while a machine is held.
        if (recordStateMachine == null) {
            recordStateMachine = RecordStateMachine(this, b.videoView).also { it.initialize() }
        }
    }

    private fun useWebRTC(): Boolean {
        // With no stored user data or the flag unset, audio goes through WebsocketRecordManager in
        // Opus format.
        val user = AppPreferences.getInstance(this).getObject(AppKeys.userDataKey, UserData::class.java)
        return user?.useWebRTC == true
    }

    /** One manager per recording: a finished, cancelled or failed one has closed its socket. */
    private fun createManager(): RecordStateListener {
        val initiator = when (mRecordType) {
            // Freestyle and assessment sessions send no exercise id. Script and exercise sessions
            // send it unless it is the -1 default of a missing extra.
            RecordType.PRACTICE, RecordType.INIT_ASSESSMENT -> Initiator(AppKeys.freestyleLabel, null)
            RecordType.SCRIPT -> Initiator(AppKeys.scriptLabel, exerciseId.takeIf { it != -1 })
            else -> Initiator(AppKeys.exerciseLabel, exerciseId.takeIf { it != -1 })
        }
        // Real-time pace follows its extra only for practice; every other type asks for it.
        val realTimePace = if (mRecordType == RecordType.PRACTICE) isPracticeRtPace else true
        // Freestyle and assessment sessions wait for results in FreestyleTitleFragment, which reports a timeout itself.
        val freestyle = mRecordType == RecordType.PRACTICE || mRecordType == RecordType.INIT_ASSESSMENT
        val webRTC = useWebRTC()
        val meta = SessionMetaInfo(
            initiator, true, realTimePace, true, true,
            (if (webRTC) RecordFormat.webrtc else RecordFormat.opus).toString(), webRTC
        )
        val created = if (webRTC) {
            // The WebRTC manager also gets the state machine, which is null if the camera was
            // never set up or has been released.
            WebsocketRTCVideoManager(this, meta, freestyle, recordStateMachine)
        } else {
            WebsocketRecordManager(this, meta, freestyle)
        }
        // Carries the page's error setting to the new manager, because onErrorHandledByWebview
        // reaches only the manager that exists at that moment.
        created.setErrorShown(errorHandledByWebview)
        return created
    }

    private fun onRecordClicked() {
        // While Recording, a tap at 7 s (under fadeThresholdSeconds) asks first, and a tap at 10 s
        // or later finishes at once. Taps in Starting and Processing are ignored.
        when (state) {
            RecordState.Idle -> startRecording()
            RecordState.Recording -> {
                if (elapsedSeconds < fadeThresholdSeconds) {
                    showMinRecordPrompt()
                } else {
                    finishRecording()
                }
            }
            else -> {}
        }
    }

    private fun startRecording() {
        // Guards against double taps and against a permission revoked since setup.
        if (state != RecordState.Idle || !hasPermissions()) return
        state = RecordState.Starting
        // Drops anything the view pieces queued during the last take.
        handler.removeCallbacksAndMessages(null)
        // Clears what the previous session left, so its results and id cannot show up for this
        // take.
        webviewResults = false
        lastResults = null
        sessionId = null
        mBinding?.progressBar?.visibility = View.VISIBLE
        manager = createManager().also { it.startRecording() }
    }

    private fun showMinRecordPrompt() {
        mBinding?.layoutMinRecord?.fadeVisibility(true)
        mBinding?.tvKeepRecord?.visibility = View.VISIBLE
        mBinding?.tvStopAnyWay?.visibility = View.VISIBLE
    }

    private fun hideMinRecordPrompt() {
        mBinding?.layoutMinRecord?.fadeVisibility(false)
        mBinding?.tvKeepRecord?.visibility = View.GONE
        mBinding?.tvStopAnyWay?.visibility = View.GONE
    }

    private fun startTimer() {
        timerJob?.cancel()
        timerJob = lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                delay(1000)
                // Ticks from the session start. From the tenth second on, the prompt's buttons are
                // hidden, and a record tap finishes directly.
                elapsedSeconds++
                onTimerTick(formatSeconds(elapsedSeconds))
                if (elapsedSeconds >= fadeThresholdSeconds) {
                    mBinding?.tvKeepRecord?.visibility = View.GONE
                    mBinding?.tvStopAnyWay?.visibility = View.GONE
                }
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * For example, 75 seconds is passed to the duration string as 1 and 15.
     */
    private fun formatSeconds(seconds: Int): String =
        getString(R.string.recording_duration, seconds / 60, seconds % 60)

    internal fun resetTimer() {
        stopTimer()
        elapsedSeconds = 0
        mBinding?.tvTimer?.text = formatSeconds(0)
    }

    /** Mutes the media stream while recording, so the page's sounds stay out of the recording. */
    internal fun setMuted(muted: Boolean) {
        val audioManager = getSystemService(AUDIO_SERVICE) as? AudioManager ?: return
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            if (muted) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE, 0
        )
    }

    /** Brings the screen back to ready-to-record; a recording in progress or waiting for results is left alone. */
    internal fun resetRecordState() {
        // Only Idle gets past this line, so a caller must set the state first, as backToIdle does.
        if (state == RecordState.Recording || state == RecordState.Processing || state == RecordState.Starting) return
        val b = mBinding ?: return
        resetTimer()
        b.progressBar.visibility = View.GONE
        b.layoutTapRecord.visibility = View.VISIBLE
        b.tvReset.visibility = View.GONE
        b.layoutMinRecord.visibility = View.GONE
        b.tvKeepRecord.visibility = View.GONE
        b.tvStopAnyWay.visibility = View.GONE
        b.waveLoadingView.progressValue = 0
    }

    /** After a cancel, a failure or "record again": the wait panel goes, and the next tap starts a new session. */
    private fun backToIdle() {
        // Set first, because resetRecordState does nothing in any other state.
        state = RecordState.Idle
        stopTimer()
        setMuted(false)
        removeWaitFragment()
        resetRecordState()
        speedChartHost?.setRecordHighlighted(true)
        speedChartHost?.refreshChart()
        // Recreates the preview if the state machine released itself in the meantime; otherwise
        // this does nothing.
        setupRecorder()
    }

    private fun showWaitFragment() {
        val b = mBinding ?: return
        // The fragment takes this session's id, so onSessionStarted or showResults must have set
        // sessionId before this runs.
        val fragment = FreestyleTitleFragment.newInstance(sessionId, title, mRecordType == RecordType.PRACTICE)
        b.layoutWaitFrame.visibility = View.VISIBLE
        // Now, so that the fragment is the results listener before the results can arrive.
        supportFragmentManager.beginTransaction().replace(R.id.layoutWaitFrame, fragment).commitNow()
    }

    private fun removeWaitFragment() {
        mBinding?.layoutWaitFrame?.visibility = View.GONE
        supportFragmentManager.findFragmentById(R.id.layoutWaitFrame)?.let {
            // A plain commit would throw if the activity's state was already saved. This removal
            // can come from result or manager callbacks, which may run after that point.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    private fun finishRecording() {
        if (state != RecordState.Recording) return
        // Unlike stopRecording, this stops without the cancel flag, so onRecordStopped goes on to
        // wait for results.
        state = RecordState.Processing
        manager?.stopRecording(false)
    }

    private fun openResults(results: Results?) {
        // Without a session id there is nothing to open, and the call is dropped.
        val sid = sessionId ?: return
        val intent = Intent(this, ResultSummaryActivity::class.java).apply {
            putExtra(AppKeys.sessionIdExtra, sid)
            putExtra(AppKeys.recordTypeExtra, mRecordType)
            putExtra(AppKeys.resultsExtra, results?.results)
            putExtra(AppKeys.fromLessonExtra, isLesson())
        }
        resultLauncher.launch(intent)
    }

    /**
     * A missing type counts as a lesson exercise, as goNext also treats it.
     */
    private fun isLesson(): Boolean =
        mRecordType == null || mRecordType == RecordType.EXERCISE || mRecordType == RecordType.JOURNEY_EXERCISE

    /** After ResultSummaryActivity, when the user goes on rather than recording again. */
    private fun goNext() {
        when (mRecordType) {
            RecordType.INIT_ASSESSMENT -> {
                // The four answers travel on to the self-evaluation.
                val next = Intent(this, SelfEvaluationActivity::class.java)
                for (key in listOf(
                    AppKeys.initAssessmentSkillPositionKey, AppKeys.initAssessmentAudiencePositionKey,
                    AppKeys.initAssessmentPresentationConfidencePositionKey, AppKeys.initAssessmentPracticeConfidencePositionKey
                )) {
                    // A missing answer is forwarded as -1.
                    next.putExtra(key, intent.getIntExtra(key, -1))
                }
                startActivity(next)
                finish()
            }
            RecordType.PRACTICE -> {
                val resultHandler = RecordActivityResultHandler(this)
                // The eligibility answer is moved to the main thread. A null event closes the
                // screen.
                LessonProgressManager.checkFreestyleEligibility { event ->
                    runOnUiThread { if (event != null) resultHandler(event) else finish() }
                }
            }
            RecordType.EXERCISE, RecordType.JOURNEY_EXERCISE, null -> RecordActivityResultHandler(this)(ExerciseEventType.EXERCISE)
            else -> finish()
        }
    }

    internal fun applyResult(result: ExerciseEventType) {
        val next = when (result) {
            ExerciseEventType.EXERCISE, ExerciseEventType.LESSON_UNLOCKED ->
                Intent(this, ExerciseTransitionActivity::class.java).apply {
                    putExtra(AppKeys.lessonIdExtra, lessonId)
                    putExtra(AppKeys.exerciseIdExtra, exerciseId)
                    putExtra(AppKeys.recordTypeExtra, mRecordType)
                }
            ExerciseEventType.FREESTYLE_PICK -> {
                val metric = ResultsScoreHelper.instance.getWeakestMetric(lastResults)
                // If the last results have no weakest metric, no pick screen opens, but the
                // activity still finishes below.
                if (metric == null) null else Intent(this, FreeStylePickActivity::class.java).apply {
                    putExtra(AppKeys.freestylePickUnitKey, metric)
                }
            }
        }
        next?.let { startActivity(it) }
        finish()
    }

    // ── RecordStopListener ───────────────────────────────────────────────────────────────────

    override fun onAmplitude(amplitude: Int) {
        // Each callback here moves to the main thread and drops its work once onDestroy has
        // cleared mBinding.
        runOnUiThread { if (mBinding != null) WaveProgressUpdater(amplitude, this).run() }
    }

    override fun onSessionStarted(sessionId: String) {
        runOnUiThread {
            if (mBinding == null) return@runOnUiThread
            this.sessionId = sessionId
            // The manager's session id is what moves the state from Starting to Recording.
            state = RecordState.Recording
            handler.removeCallbacksAndMessages(null)
            speedChartHost?.setRecordHighlighted(false)
            recordListener?.recordDidStart(sessionId)
            // The timer starts only after showRecordingStarted returns, so elapsedSeconds counts
            // from that point.
            lifecycleScope.launch(Dispatchers.Main) {
                showRecordingStarted()
                startTimer()
            }
        }
    }

    override fun onDisplayMessage(message: DisplayMessage) {
        runOnUiThread {
            if (mBinding == null) return@runOnUiThread
            DisplayMessageUpdater(message, this).run()
            // A newer message cancels the pending hide, so each message stays MESSAGE_SHOWN_MILLIS
            // (3 s) from its own arrival.
            messageJob?.cancel()
            messageJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(MESSAGE_SHOWN_MILLIS)
                hideDisplayMessage()
            }
        }
    }

    /**
     * Completes on the main thread after the timer has stopped and the wait frame is visible, so a
     * caller that awaits it finds the panel shown.
     */
    override fun prepareResults(): Deferred<Unit> = lifecycleScope.async(Dispatchers.Main) {
        stopTimer()
        mBinding?.layoutWaitFrame?.visibility = View.VISIBLE
        Unit
    }

    override fun onRecordFailed() {
        runOnUiThread {
            if (mBinding == null) return@runOnUiThread
            backToIdle()
            recordListener?.recordingFailed()
        }
    }

    override fun onRecordStopped() {
        runOnUiThread {
            if (mBinding == null) return@runOnUiThread
            stopTimer()
            setMuted(false)
            // A cancel ends here: the listener hears that no results follow, and the screen
            // returns to Idle.
            if (cancelling) {
                cancelling = false
                recordListener?.recordDidStop(false)
                backToIdle()
                return@runOnUiThread
            }
            state = RecordState.Processing
            recordListener?.recordDidStop(true)
            showWaitFragment()
            // The wait for results scales with the take, because RecordConfig derives it from
            // elapsedSeconds.
            manager?.startResultTimeout(RecordConfig.timeoutForDuration(elapsedSeconds).toLong())
        }
    }

    /** FreestyleTitleFragment is done: the results screen, unless the exercise page shows them itself. */
    override fun onRecordStop() {
        val results = lastResults
        if (results == null || results.results == null) {
            // The managers' timeout placeholder holds no results.
            onError(OraiError(ErrorSourceView.Record, ErrorType.Timeout,
                getString(R.string.error_timeout_title), getString(R.string.error_timeout_msg)))
            return
        }
        // When the exercise page has shown the results, the screen only gets ready for another
        // take.
        if (webviewResults) {
            backToIdle()
        } else {
            openResults(results)
        }
    }

    override fun onError(error: OraiError) {
        ErrorPresenter(this, error).showError()
    }

    /** The exercise page's stop (also its "ready" and "skip"): ends a recording without results. */
    override fun stopRecording() {
        // Only a running recording can be cancelled; a stop in Starting is ignored.
        if (state != RecordState.Recording) return
        cancelling = true
        manager?.stopRecording(true)
    }

    // ── RecordEventListener ──────────────────────────────────────────────────────────────────

    override fun onErrorReceived() {
        // Only the timer stops here; the state is left as it is.
        runOnUiThread { stopTimer() }
    }

    override fun onPaceUpdate(pace: Int) {
        runOnUiThread {
            speedChartHost?.onSpeedChanged(pace)
            recordListener?.setPace(pace)
        }
    }

    override fun onFillerUpdate(filler: RTFiller) {
        runOnUiThread { recordListener?.sendFiller(filler) }
    }

    override fun onRawResults(json: String) {
        runOnUiThread { recordListener?.injectResults(json) }
    }

    override fun setRecordListener(listener: RecordListener?) {
        recordListener = listener
    }

    override fun onReadyToRecord() {
        runOnUiThread {
            val b = mBinding ?: return@runOnUiThread
            // If the record view is already showing, a repeated ready signal does not restart the
            // fade-in.
            if (b.layoutRecordView.visibility == View.VISIBLE) return@runOnUiThread
            val animation = AlphaAnimation(0f, 1f).apply { duration = VIEW_ANIMATION_MILLIS }
            animation.setAnimationListener(ShowViewsAnimationListener(this))
            b.layoutRecordView.startAnimation(animation)
        }
    }

    override fun onWebviewResults(handled: Boolean) {
        webviewResults = handled
    }

    override fun onErrorHandledByWebview(handled: Boolean) {
        errorHandledByWebview = handled
        manager?.setErrorShown(handled)
    }

    override fun showReminders() {
        runOnUiThread { startActivity(Intent(this, SetReminderActivity::class.java)) }
    }

    /** The page asks for the camera: started already unless it was released. */
    override fun startVideoTrack() {
        // Without the permissions nothing starts, and the permission flow stays in charge.
        runOnUiThread { if (hasPermissions()) setupRecorder() }
    }

    /** The page hands back the results it was given. */
    override fun showProgressTrack(results: String?) {
        runOnUiThread {
            val parsed = results?.let {
                try {
                    // Page JSON that fails to parse, or no JSON at all, falls back to the results
                    // the manager delivered.
                    Gson().fromJson<Results>(it, RecordActivityResultsToken().type)
                } catch (e: Exception) {
                    null
                }
            }
            openResults(parsed ?: lastResults)
        }
    }

    override fun showResults() {
        runOnUiThread { openResults(lastResults) }
    }

    override fun stopRecordingAndGetResults() {
        runOnUiThread { finishRecording() }
    }

    override fun hideRecordView() {
        runOnUiThread {
            val b = mBinding ?: return@runOnUiThread
            val animation = AlphaAnimation(1f, 0f).apply { duration = VIEW_ANIMATION_MILLIS }
            animation.setAnimationListener(HideViewsAnimationListener(this))
            b.layoutRecordView.startAnimation(animation)
        }
    }

    // ── ResultsHostActivity, LessonStepListener, RecordHostActivity ──────────────────────────

    override fun showResults(results: Results, sessionId: String) {
        runOnUiThread {
            lastResults = results
            this.sessionId = sessionId
            val listener = resultsListener
            // The wait fragment, once it has registered, gets the results first. Without it,
            // onRecordStop decides at once.
            if (listener != null) listener.onResultsReceived(results, sessionId) else onRecordStop()
        }
    }

    override fun setResultsListener(listener: ResultsListener?) {
        resultsListener = listener
    }

    override fun stepTitle(): String? = title

    override fun setSpeedChartHost(host: SpeedChartHost?) {
        speedChartHost = host
    }

    // ── RecordCallback, VideoRecordListener, RecordManagerClient ─────────────────────────────

    override fun onOrientationChange(orientation: RecordStateMachine.Orientation) {
        // Stored for the view pieces, which read it through getOrientation.
        this.orientation = orientation
    }

    override fun setRecordStateMachine(recordStateMachine: RecordStateMachine?) {
        this.recordStateMachine = recordStateMachine
    }

    override fun onFaceDetected(detected: Boolean) {
        runOnUiThread { if (mBinding != null) RecordStateUpdater(detected, this).run() }
    }

    /**
     * Null until a recording has created a manager.
     */
    override val initiatorResults: InitiatorResults?
        get() = manager?.getResults()

    // ── RecordErrorPopupListener ─────────────────────────────────────────────────────────────

    override fun onRecordErrorDismiss() {
        // Every error-popup choice leaves the screen except restart, which returns to Idle for a
        // new take.
        finish()
    }

    override fun onRecordErrorGoToRecordings() {
        startActivity(Intent(this, RecordingListActivity::class.java))
        finish()
    }

    override fun onRecordErrorRestart() {
        backToIdle()
    }

    companion object {
        /**
         * Both must be granted, because hasPermissions checks all of them.
         */
        private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        private const val PERMISSION_REQUEST = 1
        private const val MESSAGE_SHOWN_MILLIS = 3000L
        private const val VIEW_ANIMATION_MILLIS = 300L
    }
}

// Accessors the pieces (RecordStateUpdater, WaveProgressUpdater, DisplayMessageUpdater, the view
// animation listeners) use.

internal fun getBinding(activity: RecordActivity): RecordBinding? = activity.mBinding

internal fun getState(activity: RecordActivity): RecordActivity.RecordState = activity.state

internal fun getHandler(activity: RecordActivity): Handler? = activity.handler

internal fun getOrientation(activity: RecordActivity): RecordStateMachine.Orientation = activity.orientation

internal fun getRecordListener(activity: RecordActivity): RecordListener? = activity.recordListener

/** The server's colour when it gives one, else green for success and red for errors. */
internal fun setDisplayMessageBackground(activity: RecordActivity, type: String?, bgColor: String?) {
    // For example, a bgColor of "#00FF00" is used as it is. Null, empty or unparsable text falls
    // back to green when type equals the success status, and to red otherwise.
    val color = parseColorOrNull(bgColor) ?: ContextCompat.getColor(
        activity, if (type == AppKeys.successStatus) R.color.colorJungleGreen else R.color.colorRadicalRed
    )
    activity.mBinding?.layoutDisplayMessage?.setBackgroundColor(color)
}

internal fun setDisplayMessageTextColor(activity: RecordActivity, type: String?, textColor: String?) {
    // Text colour that is null, empty or unparsable falls back to white.
    activity.mBinding?.tvDisplayMessage?.setTextColor(parseColorOrNull(textColor) ?: Color.WHITE)
}

/** A short pulse of the success banner. */
internal fun showSuccessAnimation(activity: RecordActivity) {
    val banner = activity.mBinding?.layoutDisplayMessage ?: return
    // Grows to 105% over 150 ms, then shrinks back to 100% over another 150 ms, 300 ms in all.
    banner.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150).withEndAction {
        banner.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }.start()
}

private fun parseColorOrNull(color: String?): Int? =
    if (color.isNullOrEmpty()) null else try {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, and that
        // becomes null here.
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }
