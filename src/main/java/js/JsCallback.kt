package js

/** A reply to the game script: event name and JSON. */
typealias JsCallback = (String, String) -> Unit
