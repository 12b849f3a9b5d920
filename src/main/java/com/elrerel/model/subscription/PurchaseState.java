/*
 * Lists three purchase states, each carrying a fixed integer code.
 */
package com.elrerel.model.subscription;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PurchaseState
{
    PURCHASED(0),
    CANCELED(1),
    REFUNDED(2);

    private static final EnumEntries<PurchaseState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * The explicit code 0, 1 or 2 equals the ordinal for now, but getValue keeps returning it even
     * if the constants are reordered.
     */
    private final int value;

    private PurchaseState(int value)
    {
        this.value = value;
    }

    public static EnumEntries<PurchaseState> getEntries()
    {
        return entries;
    }

    public final int getValue()
    {
        return this.value;
    }
}
