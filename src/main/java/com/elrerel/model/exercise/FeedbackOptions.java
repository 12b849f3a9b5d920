/*
 * Wraps a single video flag read from the JSON key "Video". Because it is a primitive, a missing
 * key leaves it false.
 */
package com.elrerel.model.exercise;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FeedbackOptions implements Serializable {

    @SerializedName("Video")
    private boolean video;

    public final boolean getVideo() {
        return video;
    }

    public final void setVideo(boolean video) {
        this.video = video;
    }
}
