/*
 * Collects one survey answer and closes, routing onward based on the launching intent's extras.
 * selectedIndex is shared by the list callbacks, the text field and the submit button. It is -1
 * for no answer, 0 up to the adapter's item count minus 1 for a listed option, and equal to the
 * item count for a typed answer. Submit looks up SurveyReason by that index, tracks it with the
 * free text, stores a submitted flag and closes; Skip only logs and closes.
 */
package com.elrerel.activity

import adapters.SurveyOptionsAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SurveyBinding
import com.elrerel.R
import listeners.ConfidenceListener
import com.elrerel.utils.ActivityRouter
import com.elrerel.utils.AnalyticsFacade
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.SurveyReason
import com.elrerel.view.EdgeSpacingDecoration

class SurveyActivity : AppCompatActivity(), ConfidenceListener {

    /**
     * Starts at -1, which updateNextButton treats as nothing selected.
     */
    private var selectedIndex: Int = -1
    private var binding: SurveyBinding? = null
    /**
     * Holds the latest text from the field; it is sent with whichever reason is submitted.
     */
    private var freeTextAnswer: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SurveyBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        AnalyticsFacade.logSurveyEvent()


        // The button's enabled state is first set by updateNextButton after a selection or text
        // change; until then it keeps its layout state.
        setupClickListeners()
        setupList()
    }

    /**
     * Called when a list option is tapped; this does not clear text already typed in the field.
     */
    override fun onOptionSelected(index: Int) {

        selectedIndex = index
        updateNextButton()
    }

    private fun updateNextButton() {
        if (selectedIndex >= 0) {
            binding?.btnSubmit?.isEnabled = true
            binding?.btnSubmit?.alpha = 1f
        } else {
            binding?.btnSubmit?.isEnabled = false
            // A disabled button is also dimmed to 30% opacity.
            binding?.btnSubmit?.alpha = 0.3f
        }
    }


    private fun setupClickListeners() {
        binding?.btnSubmit?.setOnClickListener {
            // For a typed answer selectedIndex equals adapter.getItemCount(), so it maps to the
            // SurveyReason entry at that position.
            val selectedReason = SurveyReason.entries[selectedIndex]
            selectedReason.trackEvent(selectedReason, freeTextAnswer)
            // The submitted flag is stored only on submit, never on skip.
            AppPreferences.getInstance(this)
                .putBoolean(AppKeys.isRewardSurveySubmitExtra, true)

            closeScreen()
        }
        binding?.btnSkip?.setOnClickListener {
            AnalyticsFacade.logSurveyEvent()
            closeScreen()
        }
    }

    private fun closeScreen() {
        // The result-reward extra is checked before the reminder extra; the result branch leaves
        // closing to ActivityRouter.
        if (intent.hasExtra(AppKeys.isResultRewardSurveyExtra) && intent.getBooleanExtra(
                AppKeys.isResultRewardSurveyExtra, false
            )
        ) {
            ActivityRouter.routeFromIntent(this)
        } else if (getIntent().hasExtra(AppKeys.isReminderExtra) && getIntent().getBooleanExtra(
                AppKeys.isReminderExtra, false
            )
        ) {
            startActivity(Intent(this, SetReminderActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    private fun setupList() {
        val spacing = resources.getDimensionPixelSize(R.dimen._8sdp)
        val adapter = SurveyOptionsAdapter(this, selectedIndex)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding?.recyclerView?.run {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
            // The count check keeps spacing from stacking if the list is set up again.
            if (itemDecorationCount == 0) {
                addItemDecoration(EdgeSpacingDecoration(spacing))
            }
            setHasFixedSize(true)
        }

        binding?.etType.run {
            this?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if ((s?.length ?: 0) > 0) {
                        // When user typing
                        if (selectedIndex != adapter.getItemCount()) {
                            selectedIndex = adapter.getItemCount()
                            adapter.updateSelection(selectedIndex)
                        }
                    } else {
                        // When user not typing
                        if (selectedIndex != -1) {
                            // Clearing the text deselects everything, including a list option
                            // picked before typing.
                            selectedIndex = -1
                            adapter.updateSelection(selectedIndex)
                        }
                    }
                    // Empty text is stored as an empty string, not null.
                    freeTextAnswer = s?.toString()
                    updateNextButton()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }


    }
}
