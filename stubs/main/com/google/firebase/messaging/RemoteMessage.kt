// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging): the data
// payload, the only part the app reads.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
