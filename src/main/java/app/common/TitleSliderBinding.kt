/*
 * Bundles two untyped slots, container and appStateManager, that each constructor fills with a
 * different pair of objects. Each method casts the slots to one pair's types, so it only works on
 * an instance built with that pair. The pairs are: operation state as live data plus a future
 * (variant 6), a shared animator listener (variant 7), per-holder layout records (variant 10), a
 * hashed cache-key store (any other variant), and the two-argument pair. That pair serves both
 * bind, with a slider and a title, and emit, with a last-value ref and a downstream collector.
 */
package app.common

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings

import com.google.android.material.slider.Slider
import com.omgodse.soltadex.R

import java.util.ArrayList

import animation.SharedAnimatorListener
import animator.ItemHolderInfo
import callbacks.Callback
import android.util.ArrayMap
import collection.CollectionMarkers
import collection.LongSparseArray
import coroutines.ContinuationImpl
import digest.DigestContainer
import flow.EmitContinuation
import flow.FlowCollector
import flowinternal.FlowSymbols
import future.SettableFuture
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import key.CacheKey
import operation.FailureState
import operation.Operation
import operation.SuccessState
import pool.FactoryPools
import recycler.InfoRecord
import recycler.ViewHolder
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.ObjectRef
import util.Hex
import util.LruCache

class TitleSliderBinding : FlowCollector<Any?>, Operation {

    /**
     * First slot: live data, an ArrayList, an ArrayMap of records, an LruCache, an Animation, or
     * the first argument of the two-argument constructor (an ObjectRef for emit, a Slider for
     * bind).
     */
    var container: Any? = null
    /**
     * Second slot: a SettableFuture, a SharedAnimatorListener, a LongSparseArray, an object pool,
     * or the second argument (the downstream FlowCollector for emit, the title TextView for bind).
     */
    var appStateManager: Any? = null

    /**
     * Any variant other than 6, 7 or 10 takes the else branch and builds the pair that getSafeKey
     * and computeHash cast to.
     */
    constructor(variant: Int) {
        when (variant) {
            6 -> {
                // state holder and future, starting in progress
                container = MutableLiveData<Any?>()
                appStateManager = SettableFuture<SuccessState>()
                // Both slots must be assigned before this call, since setState casts them right
                // away.
                setState(Operation.IN_PROGRESS)
                return
            }
            7 -> {
                container = ArrayList<Any?>()
                appStateManager = SharedAnimatorListener()
                return
            }
            10 -> {
                container = ArrayMap<ViewHolder, InfoRecord>(0)
                appStateManager = LongSparseArray<ViewHolder>()
                return
            }
            else -> {
                // hash cache and pool of digest containers
                container = LruCache<CacheKey, String>(1000L)
                appStateManager = FactoryPools.threadSafe(10, Callback(3))
                return
            }
        }
    }

    constructor(first: Any?, second: Any?) {
        container = first
        appStateManager = second
    }

    /**
     * Only the animation is kept and appStateManager stays null, so methods that cast it cannot be
     * used on this instance.
     */
    constructor(animation: Animation) {
        this.container = animation
        appStateManager = null
    }

    constructor()

    /**
     * Attaches the shared listener from variant 7 to the animator and appends a new Callback to
     * the list; every call appends, even for an animator already registered.
     */
    fun registerAnimator(animator: ValueAnimator) {
        val callback = Callback(16)
        animator.addListener(appStateManager as SharedAnimatorListener)
        (container as ArrayList<Any?>).add(callback)
    }

    /**
     * The first call for a holder takes a pooled record and stores it, so that a later
     * popFromLayoutStep(key, 8) can return this info.
     */
    fun addToPostLayout(key: ViewHolder, info: ItemHolderInfo) {
        val records = container as ArrayMap<ViewHolder, InfoRecord>
        var record = records.get(key) as InfoRecord?
        if (record == null) {
            record = InfoRecord.obtain()
            records.put(key, record)
        }
        // post layout callback
        record.postInfo = info
        // OR keeps existing bits: flags 4 becomes 12, so pre and post info both stay retrievable.
        record.flags = record.flags or 8
    }

    override fun emit(value: Any?, continuation: ContinuationImpl): Any? {
        val previous = container as ObjectRef<Any?>
        val emitContinuation: EmitContinuation
        // A resumed continuation carries the sign bit in its label; clearing it restores the saved
        // step and reuses the object, otherwise a new EmitContinuation wraps the caller's.
        if (continuation is EmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            emitContinuation = continuation
        } else {
            emitContinuation = EmitContinuation(this, continuation)
        }
        val result = emitContinuation.result
        val label = emitContinuation.label
        // Label 1 means the downstream emit suspended and has resumed, so only a failure in its
        // result is left to check.
        if (label != 0) {
            if (label == 1) {
                Results.throwOnFailure(result)
                return Unit
            }
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        Results.throwOnFailure(result)
        val last = previous.element
        // only pass on values that differ from the last one
        if (last === FlowSymbols.NULL || !Intrinsics.areEqual(last, value)) {
            // The stored value changes before forwarding, so later values compare against it even
            // while the downstream emit is suspended.
            previous.element = value
            val collector = appStateManager as FlowCollector<Any?>
            // Label is set to 1 before the call so that resumption takes the branch above.
            emitContinuation.label = 1
            val outcome = collector.emit(value, emitContinuation)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Feeds the key's bytes into a pooled digest and writes two hex characters per byte into the
     * shared Hex.SHA_256_CHARS buffer; byte 0xA7 gives digits[10] then digits[7]. Because that
     * buffer is shared, the lock covers both filling it and copying it into the String.
     */
    fun computeHash(key: CacheKey): String {
        val digestContainer = (appStateManager as ObjectPool<DigestContainer>).acquire() as DigestContainer
        // The finally block returns the digest container to the pool even when hashing throws.
        try {
            key.updateDiskCacheKey(digestContainer.messageDigest)
            val bytes = digestContainer.messageDigest.digest()
            val chars = Hex.SHA_256_CHARS
            return synchronized(chars) {
                for (i in bytes.indices) {
                    val byte = bytes[i].toInt()
                    val index = i * 2
                    val digits = Hex.DIGITS
                    chars[index] = digits[(byte and 0xff) ushr 4]
                    chars[index + 1] = digits[byte and 0xf]
                }
                String(chars)
            }
        } finally {
            (appStateManager as ObjectPool<DigestContainer>).release(digestContainer)
        }
    }

    /**
     * Reads under the cache lock, hashes outside it on a miss, then stores the key under the lock
     * again; two threads missing at once both compute and both put.
     */
    fun getSafeKey(key: CacheKey): String {
        val cache = container as LruCache<CacheKey, String>
        val cached = synchronized(cache) {
            cache.get(key) as String?
        }
        val safeKey = cached ?: computeHash(key)
        synchronized(cache) {
            cache.put(key, safeKey)
            return safeKey
        }
    }

    /**
     * The live data always gets the state; SuccessState completes the future, FailureState fails
     * it with its throwable, and any other state such as IN_PROGRESS leaves it pending.
     */
    fun setState(state: com.bumptech.glide.c_2) {
        val future = appStateManager as SettableFuture<SuccessState>
        (container as MutableLiveData<Any?>).value = state
        if (state is SuccessState) {
            future.set(state)
            return
        }
        if (state is FailureState) {
            future.setException(state.throwable)
        }
    }

    /**
     * Returns the matching info and clears the flag only when that flag is set on the holder's
     * record; otherwise it returns null and changes nothing. A set flag other than 4 or 8 throws.
     */
    fun popFromLayoutStep(key: ViewHolder, flag: Int): ItemHolderInfo? {
        val records = container as ArrayMap<ViewHolder, InfoRecord>
        val index = records.indexOfKey(key)
        if (index >= 0) {
            val info = records.valueAt(index) as InfoRecord?
            if (info != null) {
                val flags = info.flags
                if ((flags and flag) != 0) {
                    info.flags = flags and flag.inv()
                    val remaining = info.flags
                    val result: ItemHolderInfo?
                    // 4 is the pre layout flag, 8 the post layout flag
                    if (flag == 4) {
                        result = info.preInfo
                    } else {
                        if (flag != 8) {
                            Intrinsics.throwIllegalArgument("Must provide flag PRE or POST")
                            return null
                        }
                        result = info.postInfo
                    }
                    // if it is not needed anymore, recycle.
                    if ((remaining and 0xc) == 0) {
                        records.removeAt(index)
                        info.flags = 0
                        info.preInfo = null
                        info.postInfo = null
                        InfoRecord.pool.release(info)
                    }
                    return result
                }
            }
        }
        return null
    }

    /**
     * Clears bit 1 of an existing record only; an absent holder is ignored, and the record stays
     * even if no bits remain.
     */
    fun removeFromDisappearedInLayout(key: ViewHolder) {
        val value = (container as ArrayMap<ViewHolder, InfoRecord>).get(key) as InfoRecord? ?: return
        value.flags = value.flags and 1.inv()
    }

    /**
     * Scans the LongSparseArray from the end, marks the first slot holding this exact holder as
     * DELETED and sets the garbage flag, then removes and recycles the holder's record.
     */
    fun draw(key: ViewHolder) {
        val value = appStateManager as LongSparseArray<ViewHolder>
        var i = value.size() - 1
        while (i >= 0) {
            if (key !== value.valueAt(i)) {
                i--
                continue
            }
            val values = value.values
            val last = values[i]
            val deleted = CollectionMarkers.DELETED
            // A slot already marked DELETED leaves the garbage flag as it was.
            if (last !== deleted) {
                values[i] = deleted
                value.garbage = true
            }
            break
        }
        val info = (container as ArrayMap<ViewHolder, InfoRecord>).remove(key) as InfoRecord?
        if (info != null) {
            info.flags = 0
            info.preInfo = null
            info.postInfo = null
            InfoRecord.pool.release(info)
        }
    }

    companion object {
        /**
         * Requires both a Slider and a Title child; id tracks the one looked up last, so the
         * exception names the first missing view.
         */
        fun bind(view: View): TitleSliderBinding? {
            var id = R.id.Slider
            val slider = ViewBindings.findChildViewById(view, R.id.Slider) as Slider?
            if (slider != null) {
                id = R.id.Title
                val title = ViewBindings.findChildViewById(view, R.id.Title) as TextView?
                if (title != null) {
                    val rootView = view as LinearLayout
                    return TitleSliderBinding(slider, title)
                }
            }
            Intrinsics.throwJavaNpe("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            return null
        }
    }

}
