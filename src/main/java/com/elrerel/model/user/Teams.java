/*
 * Describes a team with an id, a name and a journey flag, mapped by Gson from JSON keys of the
 * same names.
 */
package com.elrerel.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Teams implements Serializable
{
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("journeyEnabled")
    private boolean journeyEnabled;

    /**
     * Gson uses a no-argument constructor when one exists, so journeyEnabled starts true and stays
     * true unless the JSON sets it, while id and name stay null when absent.
     */
    public Teams()
    {
        this.journeyEnabled = true;
    }

    public final Integer getId()
    {
        return this.id;
    }

    public final boolean getJourneyEnabled()
    {
        return this.journeyEnabled;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setId(Integer id)
    {
        this.id = id;
    }

    public final void setJourneyEnabled(boolean journeyEnabled)
    {
        this.journeyEnabled = journeyEnabled;
    }

    public final void setName(String name)
    {
        this.name = name;
    }
}
