// Stand-in for Firebase Remote Config (a Google service; needs FirebaseApp config and Google servers): no server can be reached (unless a test sets its values in server), so fetches fail and getString answers the in-app defaults XML.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<String, String>();
    private final Map<String, String> fetched = new HashMap<String, String>();
    private final Map<String, String> active = new HashMap<String, String>();

    /** The values the server holds, for tests; while it holds none, no server is reachable. */
    public static final Map<String, String> server = new HashMap<String, String>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads the defaults XML: entry elements of a key and a value under defaultsMap. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Map<String, String> read = new HashMap<String, String>();
            XmlResourceParser parser = application().getResources().getXml(resourceId);
            String element = null, key = null, value = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    element = parser.getName();
                    if ("entry".equals(element)) {
                        key = null;
                        value = null;
                    }
                } else if (type == XmlPullParser.TEXT) {
                    if ("key".equals(element))
                        key = parser.getText().trim();
                    else if ("value".equals(element))
                        value = parser.getText();
                } else if (type == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null)
                        read.put(key, value == null ? "" : value);
                    element = null;
                }
            }
            parser.close();
            synchronized (defaults) {
                defaults.putAll(read);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Fetches the server's values, not yet active; with no server it fails, as on a device without network. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (defaults) {
            if (server.isEmpty())
                return Tasks.forException(new IOException("no Remote Config server is reachable"));
            fetched.clear();
            fetched.putAll(server);
        }
        return Tasks.forResult(null);
    }

    /** The last fetched values become the active ones, which getString answers before the defaults. */
    public Task<Boolean> activate() {
        synchronized (defaults) {
            active.clear();
            active.putAll(fetched);
        }
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("no Remote Config server is reachable"));
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
            return value == null ? "" : value;
        }
    }

    private static Context application() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
