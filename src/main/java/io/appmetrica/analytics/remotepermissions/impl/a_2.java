/*
 * Permission strategy that forbids any permission not in a replaceable allow set. The setter and
 * the check both synchronize on the instance, so a check sees either the whole old set or the
 * whole new one.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import io.appmetrica.analytics.coreapi.internal.permission.PermissionStrategy;

import java.util.Set;

import collections.EmptySets;

public final class a_2 implements PermissionStrategy {

    /**
     * Starts empty, so every permission is forbidden until a set is supplied through a.
     */
    public Set a = EmptySets.EMPTY;

    public final synchronized void a(Set<String> set) {
        this.a = set;
    }

    @Override
    public final synchronized boolean forbidUsePermission(String permission) {
        return !this.a.contains(permission);
    }
}
