/*
 * Response model whose JSON "data" object Gson maps to a single LocationSearchDto.
 */
package com.valvarex.hunted.places.location_search;

import com.google.gson.annotations.SerializedName;
import com.valvarex.hunted.chatbot.api_model.BaseModel;

public class ValidPostCodeResponseModel extends BaseModel {


    @SerializedName("data")
    LocationSearchDto locationSearchDto;
}
