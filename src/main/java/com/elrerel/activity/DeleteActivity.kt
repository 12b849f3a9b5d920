/*
 * Deletes the user's account on the server as soon as the screen is created. On success it hands
 * off to the application's clearUserData with this activity as context. On error it shows a toast,
 * starts HomeActivity and calls finishAffinity.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.binding.ActivityDeleteBinding
import com.elrerel.R
import com.elrerel.app.MyApplication

class DeleteActivity : AppCompatActivity() {

    private var binding: ActivityDeleteBinding? = null

    private fun deleteAccount() {
        ApiClient.getInstance().deleteUser(this, object: ApiClient.ResponseCallback {
            override fun onError(error: Any) {
                Toast.makeText(this@DeleteActivity, R.string.err_something_wrong, Toast.LENGTH_SHORT).show()
                startActivity(Intent(this@DeleteActivity, HomeActivity::class.java))
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity.
                finishAffinity()
            }

            override fun onSuccess(response: Any) {
                MyApplication.getInstance().clearUserData(this@DeleteActivity)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The request runs in every onCreate, including when the activity is recreated.
        deleteAccount()
    }
}
