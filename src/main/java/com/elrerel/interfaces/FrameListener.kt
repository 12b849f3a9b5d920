package com.elrerel.interfaces

import app.face.FrameMetadata
import java.nio.ByteBuffer

/** Takes camera frames (NV21 bytes) from VideoRendererHelper; stop() ends the detection. */
interface FrameListener {
    /**
     * Called for every frame. frameMetadata describes how to read data.
     */
    fun onFrame(data: ByteBuffer, frameMetadata: FrameMetadata)
    fun stop()
}
