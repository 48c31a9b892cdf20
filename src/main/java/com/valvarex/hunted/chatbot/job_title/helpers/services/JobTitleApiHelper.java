/*
 * Builds an autocomplete request URL for a job title query and turns the JSON reply into a list of
 * job title items. It gives an empty list whenever any step fails.
 */
package com.valvarex.hunted.chatbot.job_title.helpers.services;

import com.google.gson.Gson;
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoCompleteResponse;
import com.valvarex.hunted.places.base.ApiHelper;
import com.valvarex.hunted.util.HunterConstants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class JobTitleApiHelper {
    public static String baseUrl = HunterConstants.microAutocompleteUrl;

    /**
     * The URL is baseUrl, then the encoded query, then "?from=", then from. Only the query goes
     * through encodeQuery, so from is appended exactly as given.
     */
    public static URL buildUrl(String query, String from) throws MalformedURLException {
        StringBuilder urlStringBuilder = new StringBuilder(baseUrl);
        urlStringBuilder.append(ApiHelper.encodeQuery(query, true));
        urlStringBuilder.append("?from=");
        urlStringBuilder.append(from);
        String url = urlStringBuilder.toString();
        return new URL(url);
    }

    public static List fetchJobTitles(String query, String from) {
        try {
            URL url = buildUrl(query, from);
            String response = ApiHelper.fetchResponse(url, true);
            Gson gson = new Gson();
            JobTitleAutoCompleteResponse jobTitleAutoCompleteResponse = gson.fromJson(response, JobTitleAutoCompleteResponse.class);

            return jobTitleAutoCompleteResponse.getJobTitleItems();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
