package com.elrerel.model.webrtc;

/**
 * Has no SerializedName annotations, so Gson uses the Java field names as the JSON keys; both url
 * and urls are kept as single strings.
 */
public final class IceServer
{
    private String credential;

    private String url;

    private String urls;

    private String username;

    public final String getCredential()
    {
        return this.credential;
    }

    public final String getUrl()
    {
        return this.url;
    }

    public final String getUrls()
    {
        return this.urls;
    }

    public final String getUsername()
    {
        return this.username;
    }

    public final void setCredential(String str)
    {
        this.credential = str;
    }

    public final void setUrl(String str)
    {
        this.url = str;
    }

    public final void setUrls(String str)
    {
        this.urls = str;
    }

    public final void setUsername(String str)
    {
        this.username = str;
    }
}
