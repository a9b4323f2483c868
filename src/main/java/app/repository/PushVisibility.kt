/*
 * Two states; getPushVisibility returns SHOW when nothing is stored.
 */
package app.repository

/**
 * Whether arriving push messages are shown as notifications.
 */
enum class PushVisibility {
    SHOW, HIDE
}
