/*
 * Keeps the signed-in therapist, the auth token, an unread count and two hotline contacts in the
 * my_prefs.xml shared preferences. The therapist is also cached in a static field and published
 * through a LiveData. getTherapist restores that cache from stored JSON on first use, while
 * saveTherapist and clearSession update preferences, cache and LiveData together so observers stay
 * in step. isLoggedIn needs both a therapist and a non-empty token.
 */
package com.evnonex.app.common;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.evnonex.app.entity.Help;
import com.evnonex.app.entity.Hotline;
import com.evnonex.app.entity.Therapist;

public final class SessionManager {


    /**
     * Process-wide cache; null means either not loaded yet or nothing stored, so while no user is
     * stored every getTherapist call re-reads preferences.
     */
    private static Therapist currentTherapist;
    private static MutableLiveData<Therapist> therapistLiveData = new MutableLiveData<>();

    public static Therapist getTherapist(Context context) {

        if (currentTherapist == null) {
            try {
                String jsn = context.getSharedPreferences("my_prefs.xml", 0).getString("user", null);
                currentTherapist = !TextUtils.isEmpty(jsn) ? Therapist.fromJson(jsn) : null;

                // postValue may be called from any thread, but observers receive the value later,
                // not during this call.
                therapistLiveData.postValue(currentTherapist);
            } catch (Exception e) {
                e.printStackTrace();

                // A stored user that fails to parse wipes the whole session, including token and
                // unread count, so the app falls back to logged out.
                SessionManager.clearSession(context);
            }
        }

        return currentTherapist;
    }

    /**
     * Loading first makes sure the stored therapist has been read and posted before the LiveData
     * is handed out.
     */
    public static LiveData<Therapist> getTherapistLiveData(Context context) {
        if (currentTherapist == null) {
            getTherapist(context);
        }
        return therapistLiveData;
    }


    public static void saveTherapist(Context context, Therapist user) {
        // Preferences are written in the background with apply, while the cache and LiveData
        // update at once.
        context.getSharedPreferences("my_prefs.xml", 0).edit().putString("user", user.toJson()).apply();
        currentTherapist = user;
        therapistLiveData.postValue(user);
    }

    public static boolean saveToken(Context context, String token) {
        // commit writes synchronously and returns whether it succeeded; getToken returns an empty
        // string when no token is stored.
        return context.getSharedPreferences("my_prefs.xml", 0).edit().putString("token", token).commit();
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("my_prefs.xml", 0).getString("token", "");
    }

    public static boolean isLoggedIn(Context context) {
        return getTherapist(context) != null && !TextUtils.isEmpty(getToken(context));
    }

    public static void clearSession(Context context) {
        currentTherapist = null;
        therapistLiveData.postValue(null);
        // Only these three keys are removed; the admin and police contacts remain after a logout.
        context.getSharedPreferences("my_prefs.xml", 0).edit().remove("user").remove("token").remove("unreadCount").commit();
    }

    public static void saveUnreadCount(Context context, int unreadCount) {
        context.getSharedPreferences("my_prefs.xml", 0).edit().putInt("unreadCount", unreadCount).apply();
    }

    public static void saveHotlines(Context context, Help help) {
        if (help == null) return;

        // Type 1 entries go to admin_contact and type 2 entries go to police_contact, and other
        // types are ignored. If several entries share a type, the last one in the list wins.
        if (help.getHotlines() != null) {
            for (int i = 0; i < help.getHotlines().size(); i++){
                Hotline hotline = help.getHotlines().get(i);
                if (hotline.getHotlineType() == 1){
                    context.getSharedPreferences("my_prefs.xml", 0).edit().putString("admin_contact", hotline.getValue()).apply();
                }
                if (hotline.getHotlineType() == 2){
                    context.getSharedPreferences("my_prefs.xml", 0).edit().putString("police_contact", hotline.getValue()).apply();
                }
            }
        }

    }

    public static String getAdminContact(Context context) {
        return context.getSharedPreferences("my_prefs.xml", 0).getString("admin_contact", "");
    }

    public static String getPoliceContact(Context context) {
        return context.getSharedPreferences("my_prefs.xml", 0).getString("police_contact", "");
    }
}
