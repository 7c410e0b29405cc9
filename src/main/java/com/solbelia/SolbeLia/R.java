package com.solbelia.SolbeLia;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ouya_icon=0x7f020000;
    }
}
