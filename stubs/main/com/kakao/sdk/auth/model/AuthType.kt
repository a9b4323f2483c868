// Stand-in for the Kakao SDK's AuthType (com.kakao.sdk.auth.model), the value the login callers pass.
package com.kakao.sdk.auth.model

enum class AuthType { REAUTHENTICATE }
