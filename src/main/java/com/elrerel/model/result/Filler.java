/*
 * Holds filler-word results under capitalized JSON keys: a list of integer positions, a
 * recommendation text, a list of summary entries and a total count.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Filler implements Serializable {

    /**
     * Starts as an empty list, so the getter returns an empty list rather than null unless a
     * parsed value or a setter call replaces it.
     */
    @SerializedName("Locations")
    ArrayList<Integer> locations = new ArrayList<>();
    @SerializedName("Recommendation")
    private String recommendation;
    @SerializedName("Summary")
    ArrayList<Summary> summaries = new ArrayList<>();
    /**
     * A primitive int, so it reads 0 when never set, unlike the reference fields.
     */
    @SerializedName("Total")
    private int total;

    public ArrayList<Integer> getLocations() {
        return this.locations;
    }

    public String getRecommendation() {
        return this.recommendation;
    }

    public ArrayList<Summary> getSummaries() {
        return this.summaries;
    }

    public int getTotal() {
        return this.total;
    }

    public void setLocations(ArrayList<Integer> locations) {
        this.locations = locations;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void setSummaries(ArrayList<Summary> summaries) {
        this.summaries = summaries;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
