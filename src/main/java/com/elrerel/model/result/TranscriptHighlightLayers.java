/*
 * Names one highlight layer over a transcript and lists the TranscriptSegments index ranges that
 * belong to it.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class TranscriptHighlightLayers implements Serializable {
    @SerializedName("segments")
    private ArrayList<TranscriptSegments> segments;
    @SerializedName("title")
    private String title;

    public final ArrayList<TranscriptSegments> getSegments() {
        return this.segments;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSegments(final ArrayList<TranscriptSegments> segments) {
        this.segments = segments;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Builds text such as TranscriptHighlightLayers(title=null, segments=null) for an unset
     * object. When segments is set, each element prints through Object's default toString, because
     * TranscriptSegments does not override it.
     */
    public String toString() {
        return "TranscriptHighlightLayers(title=" + this.title + ", segments=" + this.segments + ')';
    }
}
