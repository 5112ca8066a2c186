package com.raldatec.item;

import java.util.Locale;

/**
 * Kinds of upgrade items a pen can hold.
 */
public enum UpgradeType {
    SPEED,
    HARVEST,
    EFFICIENCY;

    public static final int MAX_PER_SLOT = 4;

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }
}
