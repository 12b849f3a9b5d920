// Stand-in for Play services' Smart Lock credentials (not served here): no Google account holds
// passwords here, so the client keeps what the app saved in this process and gives back only that;
// with nothing saved, a request is refused.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class CredentialsClient {
    /** Smart Lock's status for "no saved credential". */
    public static final int SIGN_IN_REQUIRED = 4;

    private static Credential saved;

    CredentialsClient() {
    }

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        synchronized (CredentialsClient.class) {
            if (saved == null || (saved.getPassword() != null && !request.isPasswordLoginSupported())) {
                return Task.forException(new ApiException(SIGN_IN_REQUIRED, "No saved credential"));
            }
            return Task.forResult(new CredentialRequestResponse(saved));
        }
    }

    /** Forgets the saved credential if it is this one (same id). */
    public Task<Void> delete(Credential credential) {
        synchronized (CredentialsClient.class) {
            if (saved != null && credential != null && saved.getId().equals(credential.getId())) saved = null;
        }
        return Task.forResult(null);
    }

    public Task<Void> save(Credential credential) {
        synchronized (CredentialsClient.class) {
            // Stored at once; Play services may first ask the user, by failing with a resolvable
            // error.
            saved = credential;
        }
        return Task.forResult(null);
    }
}
