/*
 * Location search entry that also carries a job id and can be passed between Android components as
 * a Parcelable.
 */
package com.valvarex.hunted.places.location_search;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendedJobLocationSearchDto extends LocationSearchDto {


    /**
     * Android rebuilds instances from a Parcel through this creator, which delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RecommendedJobLocationSearchDto> CREATOR = new Parcelable.Creator<RecommendedJobLocationSearchDto>() {
        @Override
        public RecommendedJobLocationSearchDto createFromParcel(Parcel source) {
            return new RecommendedJobLocationSearchDto(source);
        }

        @Override
        public RecommendedJobLocationSearchDto[] newArray(int size) {
            return new RecommendedJobLocationSearchDto[size];
        }
    };
    private String jobId;


    public RecommendedJobLocationSearchDto() {
    }

    /**
     * Reads must mirror writeToParcel in order and type. jobId is the one string written, so it is
     * the one string read back.
     */
    protected RecommendedJobLocationSearchDto(Parcel in) {
        this.jobId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.jobId);
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
