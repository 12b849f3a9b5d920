/*
 * Pairs a channel name with an optional payload and its type label; reading channel before it is
 * set throws.
 */
package com.elrerel.model.webrtc

class Message
{
   lateinit var channel:String
   var payload:Any?=null
   var payloadType:String?=null
}
