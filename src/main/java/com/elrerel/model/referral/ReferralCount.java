/*
 * Wraps a single integer count that Gson reads from the JSON key "referralCount".
 */
package com.elrerel.model.referral;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ReferralCount implements Serializable {

	/**
	 * A primitive int, so a response without this key gives 0 rather than null.
	 */
	@SerializedName("referralCount")
	private int referralCount;

	public final int getReferralCount() {
		return this.referralCount;
	}

	public final void setReferralCount(int referralCount) {
		this.referralCount = referralCount;
	}
}
