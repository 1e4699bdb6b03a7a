/*
 * Drives one attempt to load a container resource and decides whether to deliver the result or
 * move on to the next location. handleResponse parses fetched bytes and handleFailure handles
 * fetch errors; each builds a U0_2 and passes it to handleResult. handleResult gives good results
 * to the callback, recording a fetch time and queueing a cache write for source 0. Otherwise it
 * calls loadNext with fallbackIndex + 1. Both entry points also keep two bounded counters in the
 * holder's SharedPreferences.
 */
package app.container;

import androidx.compose.animation.core.n0_2;

import android.content.SharedPreferences;
import android.support.v4.media.session.u_2;
import android.util.SparseArray;

import app.checks.Checks;
import app.clock.DefaultClock;
import app.coroutine.ResourceFetcher;
import app.factory.DefaultFactory;
import app.requests.ResourceRequest;
import app.tasks.TaskRunnable;
import app.tasks2.ContainerResource;
import app.tv.compose.ServiceHolder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.gtm.O_2;
import com.google.android.gms.internal.gtm.S0_2;
import com.google.android.gms.internal.gtm.T0_2;
import com.google.android.gms.internal.gtm.U0_2;
import com.google.android.gms.internal.gtm.q0_2;
import com.google.android.gms.internal.gtm.zzoy;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ContainerLoader {
    /**
     * Every result that handleResponse builds carries this as its source, and only source 0 bumps
     * the success counter.
     */
    public final int sourceType;
    /**
     * Position of this attempt in fallbackUrls; a failed result retries at this value plus one.
     */
    public final int fallbackIndex;
    public final Object request;
    public final Object parser;
    public final Object clock;
    public final Object context;
    public final Object callback;
    public Object fetcher;
    public Object fallbackUrls;

    /**
     * The request and its resource go through Checks.checkNotNull, because every handler later
     * reads the resource through this.request.
     */
    public ContainerLoader(ResourceFetcher resourceFetcher, int sourceType, ResourceRequest resourceRequest, List list, int fallbackIndex, O_2 callback, ServiceHolder serviceHolder) {
        DefaultFactory defaultFactory = q0_2.c;
        this.fetcher = resourceFetcher;
        DefaultClock defaultClock = DefaultClock.INSTANCE;
        Checks.checkNotNull(resourceRequest);
        this.request = resourceRequest;
        Checks.checkNotNull((ContainerResource) resourceRequest.resource);
        this.sourceType = sourceType;
        this.parser = defaultFactory;
        this.clock = defaultClock;
        this.context = serviceHolder;
        this.callback = callback;
        this.fallbackUrls = list;
        this.fallbackIndex = fallbackIndex;
    }

    /**
     * A result counts as good only when its status is compared by reference and found to be
     * Status.g.
     */
    public void handleResult(U0_2 result) {
        Status status = result.a;
        Status success = Status.g;
        Object callback = this.callback;
        T0_2 response = result.c;
        if (status == success) {
            q0_2.E("Container resource successfully loaded from ".concat(result.a()));
            // Results from a nonzero source, or for a skipCache resource, go straight to the
            // callback without touching the fetch-time map or storage.
            if (result.b != 0 || ((ContainerResource) response.d).skipCache) {
                ((O_2) callback).a(result);
                return;
            }
            ResourceFetcher resourceFetcher = (ResourceFetcher) this.fetcher;
            ContainerResource resource = (ContainerResource) response.d;
            String containerId = (String) resource.containerId;
            // Fetch times are kept per containerId: an existing entry is updated in place, or else
            // a new S0_2 is stored, so each id has one entry.
            HashMap lastFetchTimes = (HashMap) resourceFetcher.lastFetchTimes;
            if (lastFetchTimes.containsKey(containerId)) {
                S0_2 entry = (S0_2) lastFetchTimes.get(containerId);
                entry.a = System.currentTimeMillis();
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                S0_2 entry = new S0_2();
                entry.a = currentTimeMillis;
                lastFetchTimes.put(containerId, entry);
            }
            // Only non-empty bytes are cached and delivered. A success with null or zero-length
            // data falls through to the fallback path below, like a failed status.
            byte[] data = (byte[]) response.c;
            if (data != null && data.length > 0) {
                String cacheKey = resource.getCacheKey();
                u_2 storage = (u_2) resourceFetcher.storage;
                // The write goes to the storage's ExecutorService with the cache key and bytes,
                // and the callback is invoked right after submission.
                TaskRunnable task = new TaskRunnable(8, storage, cacheKey, data, false);
                ((ExecutorService) storage.c).execute(task);
                ((O_2) callback).a(result);
                return;
            }
        }
        q0_2.E("Cannot fetch a valid resource from " + result.a() + ". Response status: "
                + (status.d() ? "SUCCESS" : "FAILURE"));
        if (status.d()) {
            q0_2.E("Response source: ".concat(result.a()));
            q0_2.E("Response size: " + (response.c == null ? 0 : ((byte[]) response.c).length));
        }
        // Fall back to the next resource location
        int nextIndex = this.fallbackIndex + 1;
        ResourceRequest resourceRequest = (ResourceRequest) this.request;
        List list = (List) this.fallbackUrls;
        ResourceFetcher resourceFetcher = (ResourceFetcher) this.fetcher;
        ServiceHolder serviceHolder = (ServiceHolder) this.context;
        // This path never calls the callback itself. It passes the same request, list, callback
        // and holder to loadNext for the next location.
        resourceFetcher.loadNext(resourceRequest, list, nextIndex, (O_2) callback, serviceHolder);
    }

    /**
     * i is the reason code and i2 the source. Only reason 3 from source 0 with a holder present
     * updates the counters. Every call then logs and hands a Status.r result with no response to
     * handleResult.
     */
    public void handleFailure(int i, int i2) {
        ServiceHolder serviceHolder = (ServiceHolder) this.context;
        if (serviceHolder != null && i2 == 0 && i == 3) {
            SharedPreferences sharedPreferences = serviceHolder.getPreferences();
            long l = sharedPreferences.getLong("FORBIDDEN_COUNT", 0L);
            long l2 = sharedPreferences.getLong("SUCCESSFUL_COUNT", 0L);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The first forbidden response jumps the count to 3, and later ones add 1 up to 10.
            // For example, 0 forbidden and 9 successful become 3 and min(9, 7) = 7.
            if (l == 0L) {
                l = 3L;
            } else {
                l = Math.min(10L, l + 1L);
            }
            // Both counters together never exceed 10
            l2 = Math.max(0L, Math.min(l2, 10L - l));
            editor.putLong("FORBIDDEN_COUNT", l);
            editor.putLong("SUCCESSFUL_COUNT", l2);
            editor.apply();
        }
        // Codes 0, 1 and 2 get their own text; 3 and any other code log Unknown reason.
        q0_2.E("Failed to fetch the container resource for the container \""
                + (String) ((ContainerResource) ((ResourceRequest) this.request).resource).containerId
                + "\": "
                + (i != 0 ? i != 1 ? i != 2 ? "Unknown reason" : "Server error" : "IOError" : "Resource not available"));
        handleResult(new U0_2(Status.r, i2, null, null));
    }

    /**
     * A parse failure signalled by zzoy is logged and treated like a non-success parse, so both
     * cases end as a Status.r result.
     */
    public void handleResponse(byte[] array) {
        U0_2 parsed;
        try {
            parsed = ((DefaultFactory) this.parser).parse(array);
        } catch (zzoy e) {
            q0_2.y("Resource data is corrupted");
            parsed = null;
        }
        int sourceType = this.sourceType;
        ServiceHolder serviceHolder = (ServiceHolder) this.context;
        // For source 0 the success counter rises before the parse outcome is checked, so corrupted
        // data still counts. For example, 2 successful and 9 forbidden become 3 and min(9, 7) = 7.
        if (serviceHolder != null && sourceType == 0) {
            SharedPreferences sharedPreferences = serviceHolder.getPreferences();
            long l = sharedPreferences.getLong("SUCCESSFUL_COUNT", 0L);
            long l2 = sharedPreferences.getLong("FORBIDDEN_COUNT", 0L);
            long min = Math.min(10L, l + 1L);
            long max = Math.max(0L, Math.min(l2, 10L - min));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("SUCCESSFUL_COUNT", min);
            editor.putLong("FORBIDDEN_COUNT", max);
            editor.apply();
        }
        if (parsed != null) {
            Status success = Status.g;
            if (parsed.a == success) {
                ServiceHolder holder = (ServiceHolder) parsed.c.e;
                ContainerResource resource = (ContainerResource) ((ResourceRequest) this.request).resource;
                long currentTimeMillis = System.currentTimeMillis();
                // The response keeps the raw bytes, so handleResult caches exactly what was
                // fetched.
                T0_2 response = new T0_2(resource, array, holder, currentTimeMillis);
                n0_2 d = parsed.d;
                handleResult(new U0_2(success, sourceType, response, d));
                return;
            }
        }
        handleResult(new U0_2(Status.r, sourceType, null, null));
    }

    /**
     * Fills the five final object fields with empty SparseArray instances and leaves fetcher and
     * fallbackUrls null.
     */
    public ContainerLoader(int sourceType, int fallbackIndex) {
        this.sourceType = sourceType;
        this.fallbackIndex = fallbackIndex;
        this.request = new SparseArray<>();
        this.parser = new SparseArray<>();
        this.clock = new SparseArray<>();
        this.context = new SparseArray<>();
        this.callback = new SparseArray<>();
    }
}
