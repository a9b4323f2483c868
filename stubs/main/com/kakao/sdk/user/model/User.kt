// Stand-in for the Kakao SDK's user model (User, Account): the members the callers read of me()'s answer.
package com.kakao.sdk.user.model

class User(val id: Long, val kakaoAccount: Account?)

class Account(val email: String?)
