/*
 * Runs Google sign-in through the androidx Credential Manager and reports the outcome to a
 * LoginCallback. signIn builds a request holding a single Sign in with Google option and asks the
 * manager for a credential on a new single-thread executor. Each result or error is then posted
 * back to the activity's UI thread. A successful response goes through onCredentialResult into
 * parseCredential, which accepts only a custom credential of the Google ID token type and turns it
 * into a UserInfo2 holding the account id and ID token. The cancellation signal passed with the
 * request reports cancellation as a failure, also on the UI thread.
 */
package com.callevex.base.sdk.login.third;

import android.app.Activity;
import android.os.CancellationSignal;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.callevex.base.sdk.util.Logger;

import java.util.concurrent.Executors;

public class GoogleLogin {

    /**
     * Parses the response and delivers the outcome to the callback synchronously, on whatever
     * thread calls it.
     */
    public static void onCredentialResult(GetCredentialResponse result, LoginCallback callback) {
        parseCredential(result, callback);
    }

    public static CancellationSignal createCancellationSignal(final Activity activity, final LoginCallback callback) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The cancel listener runs on whichever thread calls cancel, so the "cancelled" failure is
        // posted to the activity's UI thread like the other outcomes.
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                Logger.debug("GoogleLogin", "cancelled");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("cancelled");
                    }
                });
            }
        });
        return cancellationSignal;
    }

    public static void parseCredential(GetCredentialResponse result, LoginCallback callback) {
        Credential credential = result.getCredential();

        // Only a CustomCredential whose type is the Google ID token type is accepted; the two
        // other branches report fixed failure messages instead of throwing.
        if (credential instanceof CustomCredential) {
            if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
                GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.getData());

                String userId = googleIdTokenCredential.getId();
                String idToken = googleIdTokenCredential.getIdToken();

                Logger.debug("GoogleLogin", "CustomCredential,userId: " + userId + ", name: " + googleIdTokenCredential.getDisplayName());

                // Only the account id and the ID token are passed on; the display name is logged
                // and then dropped.
                UserInfo2 userInfo = new UserInfo2();
                userInfo.userId = userId;
                userInfo.token = idToken;
                callback.onSuccess(userInfo);
            } else {
                // Catch any unrecognized credential type here.
                callback.onFailure("CustomCredential Type Error");
            }
        } else {
            // Catch any unrecognized credential type here.
            callback.onFailure("Unexpected type of credential");
        }
    }

    public static void signIn(final Activity activity, String serverClientId, final LoginCallback callback) {
        // A new manager, option and request are built on every call, so no state is kept between
        // sign-in attempts.
        final CredentialManager credentialManager = CredentialManager.Companion.create(activity);

        GetSignInWithGoogleOption signInWithGoogleOption = new GetSignInWithGoogleOption.Builder(serverClientId).build();

        GetCredentialRequest getCredentialRequest = new GetCredentialRequest
                .Builder()
                .addCredentialOption(signInWithGoogleOption)
                .build();

        credentialManager.getCredentialAsync(
                activity,
                getCredentialRequest,
                createCancellationSignal(activity, callback),
                Executors.newSingleThreadExecutor(),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {

                    @Override
                    public void onError(GetCredentialException e) {
                        // getErrorMessage returns a nullable CharSequence; String.valueOf turns it
                        // into a String and gives the text "null" when it is absent.
                        Logger.error("GoogleLogin", "onError: " + e.getErrorMessage() + ", type: " + e.getType());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(String.valueOf(e.getErrorMessage()));
                            }
                        });
                    }

                    @Override
                    public void onResult(final GetCredentialResponse result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onCredentialResult(result, callback);
                            }
                        });
                    }
                }
        );
    }

}
