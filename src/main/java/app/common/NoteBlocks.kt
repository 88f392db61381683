package app.common

import app.soltadex.actions.Checks
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves the open note (kinds 5, 6, 7: after an audio, images or an attachment were removed). */
class NoteUpdate(val state: Checks, completion: Continuation<Any?>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not read; the save runs in whatever context this block is started in.
     */
    override suspend fun invoke(scope: CoroutineScope) = state.save()
}

/** Runs a database operation (kind 1) in the context it is handed to. */
class DatabaseOperation(val kind: Int, completion: Continuation<Any?>?, val operation: suspend () -> Any?) :
    suspend (CoroutineScope) -> Any? {
    /**
     * The operation's result is passed through unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = operation()
}
