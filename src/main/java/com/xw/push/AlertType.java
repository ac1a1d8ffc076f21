package com.xw.push;

/**
 * How a push notification alerts the user; the value is the push detail's alertMode.
 */
public enum AlertType {
    NOTHING(0),
    SOUND(1),
    VIBRATE(2);

    private final int value;

    AlertType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value, or null when there is none. */
    public static AlertType findByValue(int value) {
        for (AlertType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
