// Stand-in for the Firebase Functions client: a callable function by name. The call runs the local
// replacement of the cloud function off the main thread and completes the returned Task.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cloudfunctions.AnnotateImageFunction;

public class HttpsCallableReference {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                if (!"annotateImage".equals(name)) {
                    throw new IllegalArgumentException("NOT_FOUND: no function " + name);
                }
                source.setResult(new HttpsCallableResult(AnnotateImageFunction.handle(data)));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
