/*
 * Two DrawerLayout extensions. setDrawerLocked switches the lock mode for every drawer edge at
 * once, between locked-closed and unlocked. toggleDrawer reads the start drawer's open state and
 * does the opposite, acting on that edge alone.
 */
package app.drawer

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Whether the drawer is user interactable.
 */
fun DrawerLayout.setDrawerLocked(isLock: Boolean)
{
    // Locking holds the drawer closed; unlocking restores normal gestures.
    setDrawerLockMode(
                     if(isLock)
                         DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                     else
                         DrawerLayout.LOCK_MODE_UNLOCKED)
}

fun DrawerLayout.toggleDrawer()
{
    // Only the start-edge drawer is toggled.
    if(isDrawerOpen(GravityCompat.START))
        closeDrawer(GravityCompat.START)
    else
        openDrawer(GravityCompat.START)
}
