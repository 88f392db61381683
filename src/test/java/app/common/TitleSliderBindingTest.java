/*
 * Exercises one class whose constructors give it unrelated roles, one role per test: binding two
 * views out of a layout by id, keeping per-holder layout records with flag bits, caching digest
 * strings per key, passing only changed values to a flow collector, holding an operation state
 * beside a future, and attaching an animator listener. Getters such as getContainer and
 * getAppStateManager return a different kind of object in each role, so the tests cast them. The
 * emit test drives the suspend calling convention by hand: caller() supplies the continuation, and
 * log records what finally reaches it.
 */
package app.common;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.util.ArrayMap;
import android.view.*;
import android.widget.LinearLayout;
import androidx.lifecycle.MutableLiveData;
import animator.ItemHolderInfo;
import collection.LongSparseArray;
import com.bumptech.glide.c_2;
import com.omgodse.soltadex.R;
import coroutines.ContinuationImpl;
import flowinternal.FlowSymbols;
import key.CacheKey;
import kotlin.*;
import kotlin.coroutines.*;
import kotlin.jvm.internal.Ref;
import operation.*;
import recycler.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class TitleSliderBindingTest {

    @Test
    public void bindOrNameFirstMissingId() {
        ViewGroup layout = (ViewGroup) View.inflate(RuntimeEnvironment.getApplication(), R.layout.title_slider, null);
        TitleSliderBinding b = TitleSliderBinding.Companion.bind(layout);
        assertSame(layout.findViewById(R.id.Slider), b.getContainer());
        assertSame(layout.findViewById(R.id.Title), b.getAppStateManager());
        layout.removeView(layout.findViewById(R.id.Title));
        // With Title removed the layout fails on Title; an empty LinearLayout lacks both ids and
        // the message names Slider, so Slider is reported before Title.
        for (View view : new View[] {layout, new LinearLayout(layout.getContext())}) {
            String m = assertThrows(NullPointerException.class, () -> TitleSliderBinding.Companion.bind(view)).getMessage();
            assertTrue(m.endsWith(view == layout ? "id/Title" : "id/Slider"));
        }
    }

    @Test
    public void infoRecords() {
        ArrayMap<ViewHolder, InfoRecord> records = new ArrayMap<>();
        LongSparseArray<ViewHolder> old = new LongSparseArray<>();
        TitleSliderBinding b = new TitleSliderBinding(records, old);
        ViewHolder h = new ViewHolder(), other = new ViewHolder();
        ItemHolderInfo pre = new ItemHolderInfo(), post = new ItemHolderInfo();
        b.addToPostLayout(h, post);
        InfoRecord record = records.get(h);
        // addToPostLayout has set bit 8, and bits 4 and 1 are forced on here; 8|4|1 is 13, and the
        // expected 12 shows that removeFromDisappearedInLayout clears only bit 1.
        record.flags |= 4 | 1;
        record.preInfo = pre;
        b.removeFromDisappearedInLayout(h);
        assertEquals(12, record.flags);
        // Each pop returns the info for its step bit and clears it; once 4 and 8 are both gone the
        // record leaves the map and returns to the pool, so obtain hands back the same instance.
        assertSame(pre, b.popFromLayoutStep(h, 4));
        assertSame(post, b.popFromLayoutStep(h, 8));
        assertTrue(records.isEmpty());
        assertSame(record, InfoRecord.obtain());
        b.addToPostLayout(h, post);
        records.get(h).flags |= 2;
        // Only the step bits 4 and 8 are accepted; bit 2 is rejected even though this record has
        // it set.
        assertThrows(IllegalArgumentException.class, () -> b.popFromLayoutStep(h, 2));
        old.put(7, h);
        old.put(3, other);
        // draw drops the holder's record and its entry under key 7 in the id-keyed array, leaving
        // key 3 in place.
        b.draw(h);
        assertTrue(records.isEmpty());
        assertEquals(1, old.size());
        assertSame(other, old.valueAt(0));
    }

    @Test
    public void safeKeyIsCachedSha256() {
        TitleSliderBinding b = new TitleSliderBinding(0);
        int[] writes = new int[1];
        CacheKey key = digest -> {
            writes[0]++;
            digest.update("abc".getBytes());
        };
        String sha = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        // The first call runs the key's update once and returns the hex digest of the bytes it
        // fed.
        assertEquals(sha, b.getSafeKey(key));
        b.getSafeKey(key);
        // A thousand different one-byte keys push the first key out of the bounded cache, so the
        // next call runs its update again and writes reaches 2.
        for (int i = 0; i < 1000; i++) {
            int n = i;
            b.getSafeKey(digest -> digest.update((byte) n));
        }
        b.getSafeKey(key);
        assertEquals(2, writes[0]);
    }

    private final List<Object> log = new ArrayList<>();

    /**
     * invokeSuspend hands its input straight on, so resuming a parked frame appends the resumed
     * value, or a Result.Failure, to log.
     */
    private ContinuationImpl caller() {
        return new ContinuationImpl(new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { log.add(result); }
        }) {
            protected Object invokeSuspend(Object result) { return result; }
        };
    }

    @Test
    public void emitOnlyChangedValues() {
        Continuation<?>[] parked = new Continuation<?>[1];
        Ref.ObjectRef<Object> last = new Ref.ObjectRef<>();
        // Starting from the NULL marker rather than null lets the first emitted null count as a
        // change.
        last.element = FlowSymbols.NULL;
        TitleSliderBinding b = new TitleSliderBinding(last, (flow.FlowCollector<Object>) (value, c) -> {
            log.add(value);
            parked[0] = c;
            // Strings make the collector suspend, so emit returns COROUTINE_SUSPENDED for them and
            // the caller's continuation is parked.
            return value instanceof String ? COROUTINE_SUSPENDED : Unit.INSTANCE;
        });
        // Consecutive repeats are dropped, but a value seen earlier passes again after a different
        // one: null,null,1,1,2,1,x reaches the collector as null,1,2,1,x.
        for (Object value : new Object[] {null, null, 1, 1, 2, 1, "x"}) {
            assertSame(value == "x" ? COROUTINE_SUSPENDED : Unit.INSTANCE, b.emit(value, caller()));
        }
        parked[0].resumeWith(Unit.INSTANCE);
        b.emit("y", caller());
        Exception boom = new Exception();
        // A failed resume reaches the caller's completion as a Result.Failure carrying the same
        // exception.
        parked[0].resumeWith(ResultKt.createFailure(boom));
        assertEquals(Arrays.asList(null, 1, 2, 1, "x", Unit.INSTANCE, "y"), log.subList(0, 7));
        assertSame(boom, ((Result.Failure) log.get(7)).exception);
    }

    @Test
    public void operationState() {
        TitleSliderBinding b = new TitleSliderBinding(6), failing = new TitleSliderBinding(6);
        var holder = (MutableLiveData<?>) b.getContainer();
        CompletableFuture<?> future = (CompletableFuture<?>) b.getAppStateManager();
        // In role 6 the live data starts at IN_PROGRESS while the future is still open.
        assertSame(Operation.IN_PROGRESS, holder.getValue());
        c_2 other = new c_2() {};
        b.setState(other);
        assertSame(other, holder.getValue());
        // A state that is neither success nor failure updates only the live data.
        assertFalse(future.isDone());
        b.setState(new SuccessState());
        // Success completes the future with the same object the live data now holds.
        assertSame(holder.getValue(), future.getNow(null));
        Exception boom = new Exception();
        failing.setState(new FailureState(boom));
        CompletableFuture<?> f = (CompletableFuture<?>) failing.getAppStateManager();
        // getNow wraps an exceptional completion in CompletionException, whose cause is the
        // exception given to FailureState.
        assertSame(boom, assertThrows(CompletionException.class, () -> f.getNow(null)).getCause());
    }

    @Test
    public void registerAnimator() {
        TitleSliderBinding b = new TitleSliderBinding(7);
        ValueAnimator animator = new ValueAnimator();
        b.registerAnimator(animator);
        // In role 7 the object from getAppStateManager becomes the animator's listener, and the
        // animator is recorded in the container list.
        assertTrue(animator.getListeners().contains(b.getAppStateManager()));
        assertEquals(1, ((List<?>) b.getContainer()).size());
    }
}
