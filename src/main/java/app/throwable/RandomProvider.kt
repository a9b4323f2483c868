/*
 * Each call builds a new SuppressedExceptionCompat and returns its defaultPlatformRandom source.
 */
package app.throwable

import app.compat.SuppressedExceptionCompat
import app.random.RandomSource

/**
 * Hands out the random source of the platform implementation.
 */
object RandomProvider {
    fun getInstance(): RandomSource = SuppressedExceptionCompat().defaultPlatformRandom()
}
