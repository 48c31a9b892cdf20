/*
 * Keeps one lazily created, encrypted secured-preference instance, made under a lock on the first
 * request. Its getRepository override points the base class at the OneTimePreferencesRepository
 * singleton.
 */
package com.valvarex.hunted.util.shared_prefs;

import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.util.data_store.BasePreferencesRepository;
import com.valvarex.hunted.util.data_store.OneTimePreferencesRepository;

public class SecurePreferencesGuestExperiment extends BaseSecuredPreference {
    private static SecurePreferencesGuestExperiment instance = null;

    private static volatile Object lock = new Object();

    /**
     * Only the first caller's classname is used, and later calls get the same instance whatever
     * they pass. The store name comes from a string resource, so the application context must
     * already exist.
     */
    public static SecurePreferencesGuestExperiment getInstance(String classname) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SecurePreferencesGuestExperiment(classname, HunterApplication.getAppContext().getResources().getString(R.string.n2), true);
            }
        }
        return instance;
    }

    public SecurePreferencesGuestExperiment(String classname, String name, boolean isEncrypted) {
        super(classname, name, isEncrypted);
    }

    @Override
    public BasePreferencesRepository getRepository() {
        return OneTimePreferencesRepository.getInstance();
    }
}
