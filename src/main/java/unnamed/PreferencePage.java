/*
 * One-method interface; implementers bind their preferences when bindItems is called.
 */
package unnamed;

/**
 * A preference screen that binds its preferences when posted (DispatchRunnable case 11); androidx
 * PreferenceFragmentCompat keeps bindPreferences package-private.
 */
public interface PreferencePage {
    void bindItems();
}
