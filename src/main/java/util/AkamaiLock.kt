package util

/** The monitor that every call into the Akamai SDK holds (AkamaiDataProvider), so they never overlap. */
object AkamaiLock
