package events

/** Asks the app to finish every activity (the agreement was declined). */
class ExitEvent

/** The game script called initGame: the game screen adds its SDKs. */
class InitGameEvent
