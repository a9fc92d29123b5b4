/*
 * Checks two library behaviours. First, a Sample passed to b.a gives text that, passed back to b.a
 * with Sample.class, yields an object with the same fields. Second, UserAgentProvider returns the
 * WebView user agent both when the main looper runs its posted work after the caller blocks and
 * when that work runs before the caller waits.
 */
package money11.news.earning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.pelrotor.android.useragent.UserAgentProvider;
import com.startapp.common.c.b;
import com.startapp.common.c.e;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    static class Part {
        String label;
        int size;
    }

    /**
     * Mixes primitives, a transient field, a nested object and each collection kind a read-back
     * has to rebuild: List, Set and Map.
     */
    static class Sample {
        String name;
        long count;
        double ratio;
        boolean on;
        transient String skipped;
        @e(a = true)
        Part part;
        List<String> tags;
        Set<Integer> ids;
        Map<String, Integer> scores;
    }

    @Test
    public void objectWrittenAsJsonReadsBackEqual() {
        Sample sample = new Sample();
        sample.name = "news";
        sample.count = 3;
        sample.ratio = 0.5;
        sample.on = true;
        sample.skipped = "not written";
        sample.part = new Part();
        sample.part.label = "inner";
        sample.part.size = 7;
        sample.tags = Arrays.asList("a", "b");
        sample.ids = new LinkedHashSet<>(Arrays.asList(4, 5));
        sample.scores = new LinkedHashMap<>();
        sample.scores.put("x", 1);

        String json = b.a(sample);
        Sample copy = b.a(json, Sample.class);
        // Writing the copy out again must give identical text. The asserts below then check the
        // nested, numeric and collection fields one by one, and that the transient field came back
        // null.
        assertEquals(json, b.a(copy));
        assertEquals("inner", copy.part.label);
        assertEquals(7, copy.part.size);
        assertEquals(3L, copy.count);
        assertEquals(sample.tags, copy.tags);
        assertEquals(sample.ids, copy.ids);
        assertEquals(sample.scores, copy.scores);
        assertEquals(null, copy.skipped);
    }

    @Test
    public void userAgentComesFromTheWebViewOffTheMainThread() throws Exception {
        String[] agents = new String[2];
        Thread caller = new Thread(() -> {
            agents[0] = UserAgentProvider.Companion.fetchUserAgent(RuntimeEnvironment.getApplication());
            agents[1] = UserAgentProvider.Companion.fetchUserAgent(RuntimeEnvironment.getApplication());
        });
        caller.start();
        // The main looper is idled only once the caller is blocked, so the task the caller posted
        // is already queued when idle runs.
        while (caller.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        // Idled only once, so the second fetch must finish without another main-thread task;
        // otherwise join gives up after ten seconds and agents[1] stays null.
        shadowOf(Looper.getMainLooper()).idle();
        caller.join(10000);
        String expected = new WebView(RuntimeEnvironment.getApplication()).getSettings().getUserAgentString();
        assertEquals(expected, agents[0]);
        assertEquals(expected, agents[1]);
    }

    @Test(timeout = 10000)
    @LooperMode(LooperMode.Mode.LEGACY)
    public void userAgentArrivesWhenTheMainThreadAnswersBeforeTheCallerWaits() {
        // here a task posted from the main thread runs at once, before the caller waits for it
        UserAgentProvider.access$setUserAgent$p(null);
        // With the stored user agent set to null just above, the fetch has to obtain it anew
        // instead of returning a value already held.
        String expected = new WebView(RuntimeEnvironment.getApplication()).getSettings().getUserAgentString();
        assertEquals(expected, UserAgentProvider.Companion.fetchUserAgent(RuntimeEnvironment.getApplication()));
    }
}
