// Stand-in for the Firebase Functions client: the decoded answer of a callable function
// (lists, maps, strings, numbers, booleans).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
