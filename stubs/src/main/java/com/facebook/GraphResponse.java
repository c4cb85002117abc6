// Stand-in for the Facebook SDK's GraphResponse: the answer of a GraphRequest, whose content the
// callback receives as the JSONObject beside it.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
