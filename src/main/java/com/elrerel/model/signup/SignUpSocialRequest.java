/*
 * Bundles a code, a provider and a query string into one Gson-mapped request object with plain
 * accessors.
 */
package com.elrerel.model.signup;

import com.google.gson.annotations.SerializedName;

public class SignUpSocialRequest
{
    @SerializedName("Code")
    private String code;

    @SerializedName("Provider")
    private String provider;

    /**
     * Unlike the other two keys this one is lowercase, and Gson matches keys case-sensitively, so
     * the spelling must stay as written.
     */
    @SerializedName("query")
    private String query;

    public String getCode()
    {
        return this.code;
    }

    public String getProvider()
    {
        return this.provider;
    }

    public String getQuery()
    {
        return this.query;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setProvider(String provider)
    {
        this.provider = provider;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }
}
