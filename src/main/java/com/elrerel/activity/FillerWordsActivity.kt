/*
 * Shows the user's filler words and edits them on the backend. loadFillers fetches the list and
 * builds a new adapter from it. Adding a word through InputPopUp sends a post, and swiping a row
 * away sends a delete; each reloads the list when it succeeds. Every request shares one callback
 * factory, and the loading flag lets its error branch tell a failed fetch from a failed add or
 * delete.
 */
package com.elrerel.activity

import adapters.FillerListAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.ActivityFillerWordsBinding
import com.elrerel.dialog.InputPopUp
import com.elrerel.model.Filler
import com.elrerel.model.PostFiller
import com.elrerel.model.result.FillerWords
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences

/**
 * The user's filler words, which the analysis counts: the list from the backend, a word added
 * through InputPopUp, a word swiped away to remove it.
 */
class FillerWordsActivity : AppCompatActivity() {

    private var binding: ActivityFillerWordsBinding? = null
    private var fillers: List<Filler> = emptyList()
    /**
     * True from the start of a fetch until its success or error. The shared error callback reads
     * it to decide whether to reload.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFillerWordsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.btnAdd?.setOnClickListener { InputPopUp(this).show(::addFiller) }
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapter is built from fillers in the same order, so the swiped row's adapter
                // position indexes the filler to delete.
                removeFiller(fillers[viewHolder.adapterPosition])
            }
        }).attachToRecyclerView(binding?.recyclerView)
        loadFillers()
    }

    private fun loadFillers() {
        loading = true
        ApiClient.getInstance().fetchFillers(this, callback { response ->
            loading = false
            // A response that is not a list, or that holds other types, gives an empty list
            // instead of failing.
            fillers = (response as? List<*>)?.filterIsInstance<Filler>() ?: emptyList()
            binding?.recyclerView?.adapter = FillerListAdapter(this, fillers.map { filler -> FillerWords().apply { word = filler.word } })
        })
    }

    private fun addFiller(word: String) {
        val filler = PostFiller().apply {
            uid = AppPreferences.getInstance(this@FillerWordsActivity).getString(AppKeys.firebaseUidKey)
            this.word = word
            isCustom = true
            isEnabled = true
        }
        ApiClient.getInstance().sendPostFiller(this, filler, callback { loadFillers() })
    }

    private fun removeFiller(filler: Filler) {
        ApiClient.getInstance().deleteFiller(this, filler.id, callback { loadFillers() })
    }

    private fun callback(onSuccess: (Any?) -> Unit) = object : ApiClient.ResponseCallback {
        override fun onSuccess(response: Any?) = onSuccess(response)

        override fun onError(error: Any?) {
            ErrorPresenter(this@FillerWordsActivity, error).showError()
            // A failed fetch only clears the flag. A failed add or delete reloads the list, so a
            // row that was swiped away but not deleted comes back.
            if (loading) loading = false else loadFillers()
        }
    }
}
