// Stand-in for Play services' Google sign-in (not served here).
package com.google.android.gms.auth.api.signin;

/**
 * Carries only the email and the server auth code.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String serverAuthCode;

    public GoogleSignInAccount(String email, String serverAuthCode) {
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    public String getEmail() {
        return email;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
