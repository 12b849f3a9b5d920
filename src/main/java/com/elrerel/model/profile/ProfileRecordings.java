/*
 * Gson-mapped page of recordings: the list of Recordings entries together with the limit, offset
 * and totalCount values that come with it.
 */
package com.elrerel.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProfileRecordings implements Serializable {

    /**
     * The paging numbers are boxed Integers, so each stays null, not zero, when its key is absent;
     * callers must check for null before unboxing.
     */
    @SerializedName("limit")
    private Integer limit;

    @SerializedName("offset")
    private Integer offset;

    /**
     * The list is null, not empty, when the key is missing, because the field has no initializer.
     */
    @SerializedName("recordings")
    private ArrayList<Recordings> recordings;

    @SerializedName("totalCount")
    private Integer totalCount;

    public final Integer getLimit() {
        return this.limit;
    }

    public final Integer getOffset() {
        return this.offset;
    }

    public final ArrayList<Recordings> getRecordings() {
        return this.recordings;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    public final void setOffset(Integer offset) {
        this.offset = offset;
    }

    public final void setRecordings(ArrayList<Recordings> recordings) {
        this.recordings = recordings;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public String toString() {
        return "ProfileRecordings(recordings=" + this.recordings + ", totalCount=" + this.totalCount + ", offset=" + this.offset + ", limit=" + this.limit + ")";
    }
}
