// Stand-in for the Kakao SDK's LoginClient (com.kakao.sdk.auth), as the login and share code calls it.
// KakaoTalk counts as installed when the device's package manager has the package com.kakao.talk;
// KakaoTalk and account logins succeed only when a test has set UserApiClient.testAccount, and
// answer an error otherwise. Callbacks run at once.
package com.kakao.sdk.auth

import android.content.Context
import android.content.pm.PackageManager
import com.kakao.sdk.auth.model.AuthType
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient

class LoginClient private constructor() {

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(KAKAO_TALK, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        if (isKakaoTalkLoginAvailable(context)) loginWithKakaoAccount(context, callback = callback)
        else callback(null, IllegalStateException("KakaoTalk is not installed"))
    }

    fun loginWithKakaoAccount(
        context: Context,
        authType: AuthType? = null,
        callback: (OAuthToken?, Throwable?) -> Unit
    ) {
        // authType is ignored here; in the Kakao SDK, REAUTHENTICATE makes the user sign in again
        // even with a live session.
        if (UserApiClient.testAccount != null) callback(OAuthToken(), null)
        else callback(null, IllegalStateException("no Kakao account signed in"))
    }

    companion object {
        const val KAKAO_TALK = "com.kakao.talk"
        val instance: LoginClient by lazy { LoginClient() }
    }
}
