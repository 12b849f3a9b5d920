/*
 * Wraps a GraphQL query string so that Gson serializes it as a JSON object with a single query
 * key.
 */
package com.elrerel.model.Graphql;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GraphQlQuery implements Serializable {

  @SerializedName("query") private String query;

  public GraphQlQuery(String query) {
    this.query = query;
  }
}
