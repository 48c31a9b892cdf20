package com.valvarex.hunted.util;

import com.valvarex.hunted.app_configuration.ConfigurationManager;
import com.valvarex.hunted.chatbot.job_title.helpers.services.JobTitleApiHelper;

/**
 * Stores the constants throughout the application
 */
public class HunterConstants {

    public static class HTTP_STATUS_CODE {

    }

    public static class DeepLinkingType {

    }

    public static class BUNDLE_KEYS {

    }

    public static class HeaderConstant {

    }

    public static class NotificationId {

    }

    /**
     * Static fields initialise in textual order, so baseUrl and configKey must stay above every
     * URL built from them, or those URLs start with "null".
     */
    public static String baseUrl = chooseBaseUrl();
    public static String configKey = chooseCommunityBase();

    /**
     * The region's API base (no trailing slash), unless the system property hunted.api.base
     * points the app at another host, e.g. a local server.
     */
    private static String chooseBaseUrl() {
        String override = System.getProperty("hunted.api.base");
        return override != null ? override : ConfigurationManager.getConfiguration().getBaseUrl();
    }

    /**
     * The region's community base (ending in "/"), unless hunted.community.base overrides it.
     */
    private static String chooseCommunityBase() {
        String override = System.getProperty("hunted.community.base");
        return override != null ? override : ConfigurationManager.getConfiguration().getConfigKey();
    }

    // region API urls

    /**
     * Api url for address auto completion
     */
    public static String addressAutocompleteUrl = baseUrl + "/api/v2/address/autocomplete?query=";

    /**
     * Api url for fetching full address
     */
    public static String addressUrl = baseUrl + "/api/v2/address?query=";

    /**
     * Base api url for jobseeker endpoints
     */
    public static String jobseekerUrl = baseUrl + "/api/v2/jobseeker/";

    /**
     * Api url for updating the token
     */
    public static String updateTokenUrl = jobseekerUrl + "update-token";

    /**
     * Api url for file uploads
     */
    public static String uploadUrl = baseUrl + "/api/v2/upload";

    public static String pictureUploadUrl = baseUrl + "/api/v2/jobseeker/upload/picture";

    public static String profilePictureUploadUrl = baseUrl + "/api/v2/jobseeker/upload/picture";

    public static String geolocationAutocompleteUrl = baseUrl + "/api/v2/geolocation/autocomplete/";

    public static String microAutocompleteUrl = baseUrl + "/api/v2/micro/autocomplete/";

    /**
     * The fields are read once at class load; call this after the configuration's base URL
     * changes, or every URL keeps the old host.
     */
    public static void reloadUrls() {
        baseUrl = chooseBaseUrl();
        configKey = chooseCommunityBase();
        addressAutocompleteUrl = baseUrl + "/api/v2/address/autocomplete?query=";
        addressUrl = baseUrl + "/api/v2/address?query=";
        // jobseekerUrl must be set before updateTokenUrl, which is built from it; with base X the
        // result is X + "/api/v2/jobseeker/update-token".
        jobseekerUrl = baseUrl + "/api/v2/jobseeker/";
        updateTokenUrl = jobseekerUrl + "update-token";
        uploadUrl = baseUrl + "/api/v2/upload";
        pictureUploadUrl = baseUrl + "/api/v2/jobseeker/upload/picture";
        profilePictureUploadUrl = baseUrl + "/api/v2/jobseeker/upload/picture";
        geolocationAutocompleteUrl = baseUrl + "/api/v2/geolocation/autocomplete/";
        microAutocompleteUrl = baseUrl + "/api/v2/micro/autocomplete/";
        // Runs last so the helper gets the freshly rebuilt microAutocompleteUrl.
        JobTitleApiHelper.baseUrl = microAutocompleteUrl;
    }
    // endregion

    public static class PERMISSION_CONSTANT {
    }

    public static class USER_ACTION {

    }

    public static class INCOMPLETE_CHAT_STATE {

    }

    public static class LOGIN_CODES {

    }

    public static class ACITIVITY_REQUEST_CODES {
    }

    public static class ACITIVITY_RESULT_CODES {

    }

    public static class INTENT_KEYS {

    }
}
