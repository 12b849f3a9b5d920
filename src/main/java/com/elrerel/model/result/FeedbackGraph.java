/*
 * Holds one graph point: float x and y values plus optional start and end values, each mapped by
 * Gson from its key.
 */
package com.elrerel.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FeedbackGraph implements Serializable {

	/**
	 * Boxed Floats, so start and end may be null, while the primitive x and y fall back to 0 when
	 * missing; a point can exist without start or end.
	 */
	@SerializedName("end")
	private Float end;

	@SerializedName("start")
	private Float start;

	@SerializedName("x")
	private float x;

	@SerializedName("y")
	private float y;

	public final Float getEnd() {
		return this.end;
	}

	public final Float getStart() {
		return this.start;
	}

	public final float getX() {
		return this.x;
	}

	public final float getY() {
		return this.y;
	}

	public final void setEnd(Float end) {
		this.end = end;
	}

	public final void setStart(Float start) {
		this.start = start;
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final void setY(float y) {
		this.y = y;
	}
}
