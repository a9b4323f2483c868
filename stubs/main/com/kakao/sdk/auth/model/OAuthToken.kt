// Stand-in for the Kakao SDK's OAuthToken (com.kakao.sdk.auth.model). The callers only test it
// for null, so it carries nothing.
package com.kakao.sdk.auth.model

class OAuthToken
