package app.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.collections.MapsKt;

import q.b0;
import q.e0;
import q.f0;
import q.k0.c;
import q.k0.f.g;
import q.t_2;
import q.u;
import q.v;

public final class RequestIdInterceptor implements v {

    // Tags each request with a fresh X-Request-ID and rejects a successful response that does not echo it
    @Override
    public f0 a(v.a chain) {
        // A fresh id per call, including a repeated call, so an echo of an earlier request's id
        // fails the match below.
        String requestId = UUID.randomUUID().toString();
        g chain2 = (g) chain;
        b0 request = chain2.f;
        LinkedHashMap<Class<?>, Object> tags = new LinkedHashMap();
        u url = request.b;
        String method = request.c_3;
        e0 body = request.e;
        LinkedHashMap linkedHashMap = (LinkedHashMap)
                (request.f_3.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.f_3));
        t_2.a builder = request.d.h();
        builder.a("Content-Type", "application/json");
        builder.a("X-Request-ID", requestId);
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        t_2 headers = builder.c();
        byte[] toImmutableMap = c.a_4;
        Map _toImmutableMap;
        // An empty map falls back to the shared empty map. Otherwise a copy is wrapped read-only,
        // so later changes to linkedHashMap cannot reach the new request.
        if (linkedHashMap.isEmpty()) {
            _toImmutableMap = MapsKt.emptyMap();
        } else {
            _toImmutableMap = Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap));
        }
        // Rebuilt from the same url, method, body and tag copy, with only the headers changed.
        f0 response = chain2.c(new b0(
                url,
                method,
                headers,
                body,
                _toImmutableMap
        ));

        // Only r2 equal to 200 is verified; any other value is returned without checking the echo.
        if (response.r2 == 200) {
            if (!Objects.equals(f0.b(response, "X-Request-ID", null, 2), requestId)) {
                // sneakyThrow is needed because a() declares no checked exception. Callers receive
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
