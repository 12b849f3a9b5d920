/*
 * Holds the audio and identity fields of a session request as a plain mutable bean that Gson maps
 * to and from JSON, each field under the capitalized key in its annotation. Every getter and
 * setter reads or writes one field with no checks, so any value, including null, is accepted.
 */
package com.elrerel.model.session;

import com.google.gson.annotations.SerializedName;

public class SessionRequest
{
    /**
     * A primitive int, so an unset channel count is 0 and Gson still writes it, while unset String
     * fields stay null and default Gson output leaves their keys out.
     */
    @SerializedName("AudioChannels")
    private int audioChannels;

    @SerializedName("AudioSamplerate")
    private int audioSamplerate;

    @SerializedName("AudioType")
    private String audioType;

    @SerializedName("Type")
    private String type;

    @SerializedName("TypeID")
    private String typeID;

    @SerializedName("UID")
    private String uid;

    public int getAudioChannels()
    {
        return this.audioChannels;
    }

    public int getAudioSamplerate()
    {
        return this.audioSamplerate;
    }

    public String getAudioType()
    {
        return this.audioType;
    }

    public String getType()
    {
        return this.type;
    }

    public String getTypeID()
    {
        return this.typeID;
    }

    public String getUid()
    {
        return this.uid;
    }

    public void setAudioChannels(int audioChannels)
    {
        this.audioChannels = audioChannels;
    }

    public void setAudioSamplerate(int audioSamplerate)
    {
        this.audioSamplerate = audioSamplerate;
    }

    public void setAudioType(String audioType)
    {
        this.audioType = audioType;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setTypeID(String typeID)
    {
        this.typeID = typeID;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }
}
