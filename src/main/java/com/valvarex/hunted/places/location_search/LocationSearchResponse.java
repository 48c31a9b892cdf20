/*
 * Response model whose JSON "data" array Gson maps into a list of LocationSearchDto entries; the
 * getter returns that list as a raw List.
 */
package com.valvarex.hunted.places.location_search;

import com.google.gson.annotations.SerializedName;
import com.valvarex.hunted.chatbot.api_model.BaseModel;

import java.util.List;

public class LocationSearchResponse extends BaseModel {

    @SerializedName("data")
    List<LocationSearchDto> locationSearchDto;

    public List getLocationSearchDto() {
        return locationSearchDto;
    }
}
