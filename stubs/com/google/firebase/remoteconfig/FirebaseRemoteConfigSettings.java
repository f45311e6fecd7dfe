// Stand-in for Firebase Remote Config (a Google service; needs FirebaseApp config and Google servers): the fetch settings, all left at their defaults.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
