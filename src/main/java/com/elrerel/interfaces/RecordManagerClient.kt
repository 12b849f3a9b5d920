package com.elrerel.interfaces

import com.elrerel.model.record.InitiatorResults

/** The recording screen, asked for its session (for the face detector's error logs). */
interface RecordManagerClient {
    /**
     * Nullable, so the detector must cope when there is no session.
     */
    val initiatorResults: InitiatorResults?
}
