/*
 * Exercises AnimationLoader under Robolectric by feeding it the same animation content through a
 * JSON string, an input stream, an asset file path, and an HTTP URL serving plain JSON or a zip.
 * The helper load() builds the loader into a FrameLayout. It then pumps the main looper until the
 * LottieAnimationView added as first child holds a composition. The playback test walks play,
 * pause, resume, cancel and destroy states. Two further tests cover NetworkClient's callback-based
 * fetch and the LruCache eviction order, including shrinking the cache through a size multiplier.
 */
package com.brirevan.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brirevan.animation.Hawaii.LruCache;
import com.brirevan.animation.network.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class AnimationLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the test asset anim.json as UTF-8 text; every source below is fed this same content,
     * so only the delivery path differs between cases.
     */
    private String json() throws IOException {
        try (InputStream in = context.getAssets().open("anim.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Loads into a fresh container and waits until the composition reaches the view. */
    private AnimationLoader load(AnimationLoader.Builder builder, FrameLayout container) throws Exception {
        AnimationLoader loader = builder.setContainer(container).setMode(AnimationLoader.MODE_LOTTIE).build();
        // Polls up to 100 times at 30 ms, about three seconds, because parsing completes off the
        // main thread and posts back; idling the main looper runs those posted tasks. If time runs
        // out the loop just returns, and the caller's assertion on the composition fails.
        for (int i = 0; i < 100 && view(container).getComposition() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        return loader;
    }

    private static LottieAnimationView view(FrameLayout container) {
        // Assumes the loader adds its view as the container's first child; an empty container
        // makes this return null.
        return (LottieAnimationView) container.getChildAt(0);
    }

    @Test
    public void playsFromJsonStreamAndFileWithControls() throws Exception {
        FrameLayout container = new FrameLayout(context);
        AnimationLoader loader = load(new AnimationLoader.Builder(context).setJsonString(json()).setRepeatCount(-1),
                container);
        // A repeat count of -1 is passed for endless looping; the expected 2000 ms duration, with
        // 1 ms tolerance, comes from the asset's content.
        assertEquals(2000f, view(container).getComposition().getDuration(), 1f);

        loader.play();
        assertTrue(loader.isRunning());
        loader.pause();
        assertTrue(loader.isPaused());
        assertFalse(loader.isRunning());
        loader.resume();
        assertFalse(loader.isPaused());
        assertTrue(loader.isRunning());
        loader.cancel();
        assertFalse(loader.isRunning());
        // destroy is expected to remove the loader's view, leaving the container with no children.
        loader.destroy();
        assertEquals(0, container.getChildCount());

        InputStream stream = new ByteArrayInputStream(json().getBytes(StandardCharsets.UTF_8));
        load(new AnimationLoader.Builder(context).setInputStream(stream), container);
        assertNotNull(view(container).getComposition());
        // Clearing the container before the next load keeps getChildAt(0) pointing at the new view
        // rather than the stream-loaded one.
        container.removeAllViews();
        load(new AnimationLoader.Builder(context).setFilePath("anim.json"), container);
        assertNotNull(view(container).getComposition());
    }

    @Test
    public void playsFromUrlAsJsonAndZip() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // The zip holds a small metadata entry before the real JSON, which sits in a
            // subfolder, so the loader has to get past the first entry to produce a composition.
            out.putNextEntry(new ZipEntry("__MACOSX/._anim.json"));
            out.write(1);
            out.putNextEntry(new ZipEntry("anim/data.json"));
            out.write(json().getBytes(StandardCharsets.UTF_8));
        }
        MockWebServer server = new MockWebServer();
        // MockWebServer serves queued responses in order, so the first request gets the JSON body
        // and the second the zip; the differing URL paths do not select the response.
        server.enqueue(new MockResponse().setBody(json()).setHeader("Content-Type", "application/json"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray()))
                .setHeader("Content-Type", "application/zip"));
        server.start();
        try {
            FrameLayout json = new FrameLayout(context);
            load(new AnimationLoader.Builder(context).setUrl(server.url("/a.json").toString()), json);
            assertNotNull(view(json).getComposition());
            FrameLayout zipped = new FrameLayout(context);
            load(new AnimationLoader.Builder(context).setUrl(server.url("/a.zip").toString()), zipped);
            assertNotNull(view(zipped).getComposition());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void fetchUrlCallsBackAndBadUrlIsDropped() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("payload"));
        server.start();
        final List<String> bodies = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        try {
            NetworkClient.getInstance().fetchUrl(server.url("/x").toString(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    done.countDown();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    bodies.add(response.body().string());
                    done.countDown();
                }
            });
            // The callback runs on an OkHttp worker thread, so the latch waits up to five seconds;
            // onFailure also counts down, so a failed request shows up as an empty list at the get
            // below rather than a hang.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals("payload", bodies.get(0));
            // A malformed URL with a null callback is expected to return without throwing.
            NetworkClient.getInstance().fetchUrl("not a url", null);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void lruCacheEvictsLeastRecentlyUsed() {
        final List<String> evicted = new ArrayList<>();
        // Capacity 2; the override records each evicted key in eviction order.
        LruCache<String, String> cache = new LruCache<String, String>(2) {
            @Override
            protected void onItemEvicted(String key, String item) {
                evicted.add(key);
            }
        };
        cache.put("a", "1");
        cache.put("b", "2");
        // Reading "a" makes it the most recently used, so adding "c" past capacity evicts "b".
        cache.get("a");
        cache.put("c", "3");
        assertEquals("[b]", evicted.toString());
        assertNull(cache.get("b"));
        // Halving the multiplier drops the effective capacity from 2 to 1, so the older of the
        // remaining entries, "a", is evicted, leaving only "c" and a size of 1.
        cache.setSizeMultiplier(0.5f);
        assertEquals("[b, a]", evicted.toString());
        assertEquals(1, cache.getCurrentSize());
    }
}
