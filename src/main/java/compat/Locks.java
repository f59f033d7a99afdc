package compat;

public final class Locks {
    public static final Object lock = new Object();
}
