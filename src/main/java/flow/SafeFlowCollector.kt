/*
 * FlowCollector that forwards each value to a wrapped collector and runs every emission in a fixed
 * context through withContextUndispatched. The context's element count is computed once at
 * construction and passed along on every emit.
 */
package flow

import coroutines.contextElements
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

internal class SafeFlowCollector(
    collector: FlowCollector<Any?>, private val context: CoroutineContext
) : FlowCollector<Any?> {
    /**
     * Counted once here so that each emit can reuse the number instead of recounting the context.
     */
    private val collectContextSize = contextElements(context)

    // Forwards each value to the wrapped collector
    private val emitBlock: suspend (Any?) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: Any?) {
        withContextUndispatched(context, value, collectContextSize, emitBlock)
    }
}
