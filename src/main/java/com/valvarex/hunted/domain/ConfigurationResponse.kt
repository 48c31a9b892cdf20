/*
 * Carries the DefaultConfiguration that Gson reads from the response's "data" key.
 */
package com.valvarex.hunted.domain

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel

data class ConfigurationResponse(@SerializedName("data")
                                 val configuration: DefaultConfiguration) : BaseModel()
