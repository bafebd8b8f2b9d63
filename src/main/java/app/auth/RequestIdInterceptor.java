package app.auth;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestIdInterceptor implements Interceptor {

    // Tags each request with a fresh X-Request-ID and rejects a successful response that does not echo it
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // A fresh id per call, including a repeated call, so an echo of an earlier request's id
        // fails the match below.
        String requestId = UUID.randomUUID().toString();
        Request request = chain.request();
        // Rebuilt from the same url, method, body and tag copy, with only the headers changed.
        Response response = chain.proceed(request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("X-Request-ID", requestId)
                .build());

        // Only code 200 is verified; any other value is returned without checking the echo.
        if (response.code() == 200) {
            if (!Objects.equals(response.header("X-Request-ID", null), requestId)) {
                // sneakyThrow is needed because intercept() declares only IOException. Callers receive
                // a plain Exception, not a RuntimeException.
                throw sneakyThrow(new Exception("X-Request-ID no valido"));
            }
        }
        return response;
    }

    // Throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
