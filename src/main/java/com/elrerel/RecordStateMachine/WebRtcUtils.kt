/*
 * Converts app data into WebRTC objects: it picks a front camera capturer and turns the app's ICE
 * server records into PeerConnection ICE servers.
 */
package com.elrerel.RecordStateMachine

import com.elrerel.model.webrtc.IceServer
import java.util.LinkedList
import org.webrtc.CameraEnumerator
import org.webrtc.PeerConnection
import org.webrtc.VideoCapturer

object WebRtcUtils {
    fun findFrontCamera(enumerator : CameraEnumerator) : VideoCapturer? {
        for(deviceName in enumerator.deviceNames){
            if(enumerator.isFrontFacing(deviceName)){
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                // A front camera whose capturer cannot be created is skipped and the search goes
                // on; null means no front camera worked.
                if(videoCapturer != null){
                    return videoCapturer
                }
            }

        }
        return null
    }

    fun toPeerIceServers(iceServers : ArrayList<IceServer>?) : LinkedList<PeerConnection.IceServer> {
        val webRtcIceServers = LinkedList<PeerConnection.IceServer>()
        // A null list gives an empty result, and an empty username or credential is left unset on
        // the builder.
        if(iceServers != null){
            for(iceServer in iceServers){
                val builder = PeerConnection.IceServer.builder(iceServer.url)
                if(!iceServer.username.isNullOrEmpty()){
                    builder.setUsername(iceServer.username)
                }

                if(!iceServer.credential.isNullOrEmpty()){
                    builder.setPassword(iceServer.credential)
                }
                webRtcIceServers.add(builder.createIceServer())
            }
        }

        return webRtcIceServers
    }
}
