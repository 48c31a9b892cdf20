/*
 * Gson model for a job list response: "data" maps to JobContent, whose "content" array becomes
 * jobs, while totalPages and totalElements are matched by field name.
 */
package com.valvarex.hunted.home;

import com.google.gson.annotations.SerializedName;
import com.valvarex.hunted.chatbot.api_model.BaseModel;
import com.valvarex.hunted.domain.Job;

import java.io.Serializable;
import java.util.List;

public class JobListResponse extends BaseModel {

    @SerializedName("data")
    public JobContent data;

    public static class JobContent implements Serializable {

        private int totalPages;

        private int totalElements;

        @SerializedName("content")
        private List<Job> jobs;
    }
}
