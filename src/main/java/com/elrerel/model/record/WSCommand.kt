/*
 * Wraps a single CommandType string, with no other fields or behavior.
 */
package com.elrerel.model.record

class WSCommand(val CommandType: String)
