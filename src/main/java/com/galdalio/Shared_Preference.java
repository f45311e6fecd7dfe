package com.galdalio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class Implementation for shared preference
 */

public class Shared_Preference {
  private final Context context;
  private final SharedPreferences sharedPrefs;
  /**
   * One editor is kept for the instance and shared by clear() and both save methods.
   */
  SharedPreferences.Editor editor;

  /**
   * constructor
   *
   * @param context
   */
  public Shared_Preference(Context context) {
    this.context = context;
    // the key for preference can be either changed or replace with general key's
    sharedPrefs = context.getSharedPreferences("SharedPreference",
        Context.MODE_PRIVATE);
    editor = sharedPrefs.edit();
  }

  /**
   * Can be used for accessing different preference for single application
   *
   * @param context
   * @param pref
   */
  public Shared_Preference(Context context, String pref) {
    this.context = context;
    sharedPrefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
    editor = sharedPrefs.edit();
  }

  /**
   * *Call this for saving String Preferences
   *
   * @param key
   * @param value
   */
  public void SavePreferencesString(String key, String value) {
    // Only this key is replaced; other keys in the preference file are kept.
    editor.putString(key, value);
    editor.commit();
  }

  /**
   * *Call this for saving Int Preferences
   *
   * @param key
   * @param value
   */
  public void SavePreferencesInt(String key, int value) {
    // All other keys in the file are removed first.
    clear();
    editor.putInt(key, value);
    editor.commit();
  }

  /**
   * *This is used for getting preference from local storage
   *
   * @param key
   */
  public String RetrivePreferencesString(String key) {
    // Returns null when the key is absent.
    return sharedPrefs.getString(key, null);
  }

  /**
   * *This is used for getting preference from local storage
   *
   * @param key
   */
  public int RetrivePreferencesInt(String key, int defaultValue) {
    return sharedPrefs.getInt(key, defaultValue);
  }

  /**
   * Removes the perticulat prefrence
   *
   * @param key
   */
  public void RemoveString(String key) {
    // Uses its own editor, so the shared editor is left untouched.
    sharedPrefs.edit().remove(key).commit();
  }

  /**
   * *Call this method for clearing preferences
   */
  private void clear() {
    editor.clear();
    editor.commit();
  }
}
