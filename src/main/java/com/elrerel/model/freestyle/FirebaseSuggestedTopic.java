/*
 * Carries one suggested topic, an Integer id and its text, mapped from the JSON keys "id" and
 * "topic".
 */
package com.elrerel.model.freestyle;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class FirebaseSuggestedTopic implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("topic")
    private String topic;

    public final Integer getId() {
        return id;
    }

    public final String getTopic() {
        return topic;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }
}
