package com.seldefen.gdr;

public final class StatsHolder {
    public static String appId = "";
    public static Stats tracker = Stats.Holder.INSTANCE;
}
