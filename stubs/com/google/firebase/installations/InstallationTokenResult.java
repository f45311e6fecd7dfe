// Stand-in for Firebase Installations (a Google service; needs FirebaseApp config and Google servers): the token of this installation.
package com.google.firebase.installations;

public class InstallationTokenResult {

    private final String token;

    InstallationTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
