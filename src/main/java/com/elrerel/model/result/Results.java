/*
 * Top-level record for one analysed recording, mapped by Gson from capitalized JSON keys into
 * public fields with no accessors. It links the audio and video URLs, metadata such as title,
 * duration and flags, the Initiator, and the nested Feedback and NewResults objects.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elrerel.model.record.Initiator;

import java.io.Serializable;

public class Results implements Serializable {
    @Expose
    @SerializedName("AudioFileURL")
    public String audioFileURL;
    @Expose
    @SerializedName("DateCreated")
    public String dateCreated;
    @Expose
    @SerializedName("Deleted")
    public Boolean deleted;
    @Expose
    @SerializedName("Duration")
    public Float duration;
    @Expose
    @SerializedName("Errors")
    public String errors;
    @Expose
    @SerializedName("Feedback")
    public Feedback feedback;
    @Expose
    @SerializedName("ID")
    public String id;
    @Expose
    @SerializedName("Initiator")
    public Initiator initiator;
    /**
     * The leading underscore keeps the field name clear of the Java keyword public, while the JSON
     * key stays Public.
     */
    @Expose
    @SerializedName("Public")
    public Boolean _public;
    @Expose
    @SerializedName("Results")
    public NewResults results;
    @Expose
    @SerializedName("Title")
    public String title;
    @Expose
    @SerializedName("UID")
    public String uid;
    @Expose
    @SerializedName("VideoFileURL")
    public String videoFileURL;
}
