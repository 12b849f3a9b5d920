/*
 * Gson fills id and name by reflection. The class offers getters only, so a plan is read-only once
 * parsed.
 */
package com.elrerel.model.Graphql;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subscription plan, as GraphQL's plan { id name }.
 */
public final class Plan implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
