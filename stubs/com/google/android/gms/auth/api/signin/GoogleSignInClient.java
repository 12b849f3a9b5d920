// Stand-in for Play services' Google sign-in (not served here).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).putExtra("serverClientId", options.getServerClientId());
    }

    /**
     * Completes at once and clears nothing, unlike Play services' sign-out.
     */
    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
