/*
 * Holds a replaceable list of IceServer entries, which starts empty rather than null.
 */
package com.elrerel.model.webrtc

class IceServers {
    var iceServers: ArrayList<IceServer> = ArrayList()
}
