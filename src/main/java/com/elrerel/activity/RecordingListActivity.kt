/*
 * Shows a list of past recordings and lets the user select and delete them. The list comes from
 * the launching intent, or from fetchRecordings when that extra is missing or empty; either way it
 * ends in setupRecyclerView, which builds the adapter or shows the empty text. Edit mode is a flag
 * mirrored into the adapter's selection mode and the toolbar views. Delete reads the adapter's
 * selected sids, asks for confirmation, then sends one deleteSession call per sid; each success
 * removes that recording and sid, and once no sids remain the spinner hides, edit mode turns off
 * and the empty state may show.
 */
package com.elrerel.activity

import adapters.RecordingsAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.ActivityRecordingListBinding
import app.dialogs.ConfirmDialogHelper
import com.elrerel.R
import com.elrerel.model.profile.ProfileRecordings
import com.elrerel.model.profile.Recordings
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.NetworkUtils
import com.elrerel.view.RecordingItemDecoration
import com.elrerel.view.SnackbarHelper

class RecordingListActivity : AppCompatActivity() {
	private var binding: ActivityRecordingListBinding? = null

	/**
	 * Null until loaded; replaced by the fetch result and shrunk by each successful delete.
	 */
	private var recordings: ArrayList<Recordings>? = null
	/**
	 * Stays null when there is nothing to show; every use goes through ?., so selection and delete
	 * calls are skipped then.
	 */
	private var adapter: RecordingsAdapter? = null
	/**
	 * True while rows are selectable; toggleEditMode is its only writer.
	 */
	private var editMode = false

	override fun onCreate(savedInstanceState: Bundle?) {

		super.onCreate(savedInstanceState)

		binding = ActivityRecordingListBinding.inflate(layoutInflater)
		setContentView(binding?.root)

		// recordings to display, passed in with the intent
		recordings = intent.getSerializableExtra(AppKeys.recordingListKey) as? ArrayList<Recordings>
		setupClickListeners()
		// An empty extra is treated like a missing one and triggers a network fetch.
		if (recordings.isNullOrEmpty()) {
			loadRecordings()
		} else {
			setupRecyclerView()
		}
	}

	override fun onBackPressed() {
		// Back leaves the screen outside edit mode or while a delete is in progress (spinner
		// visible); otherwise it only exits edit mode.
		if (!editMode || (binding != null && binding?.progressBar?.visibility == View.VISIBLE)) {
			super.onBackPressed()
		} else {
			toggleEditMode()
		}
	}

	private fun loadRecordings() {
		ApiClient.getInstance().fetchRecordings(this, object : ApiClient.ResponseCallback {
			override fun onError(errorResponse: Any) {
				ErrorPresenter(this@RecordingListActivity, errorResponse).showError()
				// Still builds the list, so the empty-recordings text shows after a failed fetch.
				setupRecyclerView()
			}

			override fun onSuccess(response: Any?) {
				// A response of any other type leaves recordings null, which setupRecyclerView
				// shows as empty.
				recordings = (response as? ProfileRecordings)?.recordings
				setupRecyclerView()
			}
		})
	}

	private fun setupClickListeners() {
		binding?.btnEdit?.setOnClickListener { onEditButtonClick(it) }
		binding?.ivClose?.setOnClickListener { onCancelClick(it) }
		binding?.ivDelete?.setOnClickListener { onDeleteClick(it) }
	}

	private fun onEditButtonClick(view: View) {
		AnalyticsTracker2.trackPastRecordingsEditTapped()
		toggleEditMode()
	}

	private fun onCancelClick(view: View) {
		AnalyticsTracker2.trackPastRecordingsCancelTapped()
		toggleEditMode()
	}

	private fun onDeleteClick(view: View) {
		// The confirmation appears only when at least one row is selected.
		if (!adapter?.getSelectedSids().isNullOrEmpty()) {
			showDeleteConfirmation()
		}
	}

	private fun setupRecyclerView() {
		if (!recordings.isNullOrEmpty()) {
			val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
			// The non-null assertion is covered by the isNullOrEmpty check above.
			adapter = RecordingsAdapter(this, recordings!!)

			binding?.recyclerView?.setHasFixedSize(true)
			binding?.recyclerView?.layoutManager = layoutManager
			binding?.recyclerView?.adapter = adapter
			binding?.recyclerView?.addItemDecoration(RecordingItemDecoration(this))
			binding?.recyclerView?.visibility = View.VISIBLE
			binding?.tvEmptyRecordings?.visibility = View.GONE
		} else {
			binding?.recyclerView?.visibility = View.GONE
			binding?.tvEmptyRecordings?.visibility = View.VISIBLE
		}
	}

	private fun showDeleteConfirmation() {
		// The selected count fills the format argument of the confirmation message.
		val numberToDelete = adapter?.getSelectedSids()?.size
		ConfirmDialogHelper.show(this, resources.getString(R.string.delete_confirmation_message_profile, numberToDelete), resources.getString(R.string.delete), resources.getString(R.string.cancel), object : ConfirmDialogHelper.ConfirmCallback {
			override fun onConfirm(isChecked: Boolean) {
				deleteRecordings()
			}

			override fun onCancel(isChecked: Boolean) {}
		})
	}

	private fun deleteRecordings() {
		// Offline, deleting stops here with a snackbar; edit mode and the selection stay as they
		// were.
		val isOnline = NetworkUtils.instance.isNetworkAvailable(this)
		if (!isOnline) {
			SnackbarHelper.show(this, binding?.container, resources.getString(R.string.error_network))
			return
		}

		val deleteSidList = adapter?.getSelectedSids()
		// Tracked before the empty check, so an empty selection is still reported.
		AnalyticsTracker2.trackPastRecordingsDeleteTapped(deleteSidList)

		if (deleteSidList.isNullOrEmpty()) return

		binding?.progressBar?.visibility = View.VISIBLE

		// One request per sid; the spinner and edit mode are reset only by the success that leaves
		// the selection empty.
		for (sid in deleteSidList) {
			ApiClient.getInstance().deleteSession(this, sid, object : ApiClient.ResponseCallback {
				override fun onError(errorResponse: Any) {
					ErrorPresenter(this@RecordingListActivity, errorResponse).showError()
				}

				override fun onSuccess(response: Any?) {
					// Sids are matched ignoring case.
					var match = recordings?.first { it.sid.equals(sid, true) }
					match?.let { recordings?.remove(match) }

					// The sid is removed from the collection getSelectedSids returns, and the
					// check below reads it again.
					adapter?.getSelectedSids()?.remove(sid)
					adapter?.notifyDataSetChanged()

					if (adapter?.getSelectedSids()?.isEmpty() == true) {
						binding?.progressBar?.visibility = View.GONE
						toggleEditMode()
						showEmptyState()
					}
				}
			})
		}
	}

	private fun showEmptyState() {
		// Only an emptied list switches to the empty view; a null list leaves the views as they
		// are.
		if (recordings?.isEmpty() == true) {
			binding?.btnEdit?.visibility = View.GONE
			binding?.recyclerView?.visibility = View.GONE
			binding?.tvEmptyRecordings?.visibility = View.VISIBLE
		}
	}

	private fun toggleEditMode() {
		editMode = !editMode
		adapter?.setSelectionMode(editMode)

		// In edit mode, close and delete replace the edit button and title; leaving edit mode
		// restores them.
		if (editMode) {
			binding?.ivClose?.visibility = View.VISIBLE
			binding?.ivDelete?.visibility = View.VISIBLE
			binding?.btnEdit?.visibility = View.GONE
			binding?.tvTitle?.visibility = View.GONE
		} else {
			binding?.ivClose?.visibility = View.GONE
			binding?.ivDelete?.visibility = View.GONE
			binding?.btnEdit?.visibility = View.VISIBLE
			binding?.tvTitle?.visibility = View.VISIBLE
		}
	}
}
