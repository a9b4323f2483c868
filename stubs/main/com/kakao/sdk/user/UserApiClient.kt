// Stand-in for the Kakao SDK's UserApiClient (com.kakao.sdk.user), as the login and account code calls it.
// Answers from testAccount, a small in-process account that a test sets; with none set, me() answers
// an error. logout() clears it. Callbacks run at once.
package com.kakao.sdk.user

import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {

    fun me(callback: (User?, Throwable?) -> Unit) {
        val user = testAccount
        if (user != null) callback(user, null)
        else callback(null, IllegalStateException("no Kakao account signed in"))
    }

    fun logout(callback: (Throwable?) -> Unit) {
        testAccount = null
        callback(null)
    }

    companion object {
        val instance: UserApiClient by lazy { UserApiClient() }

        /** Test hook: the account that account login and me() answer with; null = none. */
        @JvmStatic
        var testAccount: User? = null
    }
}
