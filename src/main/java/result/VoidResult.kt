package result

/** What a callback returns when it has nothing to return. */
object VoidResult
