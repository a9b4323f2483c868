// Stand-in for the Kakao SDK's LoginClient (com.kakao.sdk.auth), as the login and share code calls it.
// KakaoTalk is never installed here; account login succeeds only when a test has set
// UserApiClient.testAccount, and answers an error otherwise. Callbacks run at once.
package com.kakao.sdk.auth

import android.content.Context
import com.kakao.sdk.auth.model.AuthType
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient

class LoginClient private constructor() {

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        callback(null, IllegalStateException("KakaoTalk is not installed"))
    }

    fun loginWithKakaoAccount(
        context: Context,
        authType: AuthType? = null,
        callback: (OAuthToken?, Throwable?) -> Unit
    ) {
        if (UserApiClient.testAccount != null) callback(OAuthToken(), null)
        else callback(null, IllegalStateException("no Kakao account signed in"))
    }

    companion object {
        val instance: LoginClient by lazy { LoginClient() }
    }
}
