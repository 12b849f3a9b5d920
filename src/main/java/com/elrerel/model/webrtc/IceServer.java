/*
 * Holds one ICE server entry; with no SerializedName annotations, Gson uses the field names
 * themselves as JSON keys.
 */
package com.elrerel.model.webrtc;

public final class IceServer
{
    private String credential;

    /**
     * Both url and urls are single strings; whichever key the JSON carries is filled and the other
     * stays null.
     */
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

    public final void setCredential(String credential)
    {
        this.credential = credential;
    }

    public final void setUrl(String url)
    {
        this.url = url;
    }

    public final void setUrls(String urls)
    {
        this.urls = urls;
    }

    public final void setUsername(String username)
    {
        this.username = username;
    }
}
