/*
 * Converts between the permission model e_2, which holds a set of names, and d_2, which holds the
 * same names as byte arrays in the shared default charset. toModel and fromModel delegate to the
 * two overloads of a.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import collections.CollectionUtils;
import collections.EmptySets;
import collections.ListUtils;

import text.CharsetHolder;

public final class c_2 implements ProtobufConverter<e_2, d_2> {

    public final e_2 a(d_2 data) {
        Set permissions;
        byte[][] byteData = data.a;
        // A null array maps to the empty set. A non-null one is decoded entry by entry and then
        // turned into a set.
        if (byteData != null) {
            List permissionNames = new ArrayList(byteData.length);
            for (byte[] permission : byteData) {
                String value = new String(permission, CharsetHolder.DEFAULT);
                permissionNames.add(value);
            }
            permissions = ListUtils.toSet(permissionNames);
        } else {
            permissions = EmptySets.EMPTY;
        }
        return new e_2(permissions);
    }

    public final d_2 a(e_2 permissionsModel) {
        d_2 proto = new d_2();

        byte[][] byteData;
        Iterable permissions = permissionsModel.a;
        // The list is presized through sizeOrDefault, with 10 as the fallback argument.
        List collection = new ArrayList(CollectionUtils.sizeOrDefault(permissions,10));
        for (String permission : (Iterable<String>)permissions) {
            byte[] bytes = permission.getBytes(CharsetHolder.DEFAULT);
            collection.add(bytes);
        }
        // The array order follows the iteration order of the model's collection.
        byteData = (byte[][])collection.toArray(new byte[0][]);

        proto.a = byteData;
        return proto;
    }

    @Override
    public d_2 fromModel(e_2 model) {
        return a(model);
    }

    @Override
    public e_2 toModel(d_2 proto) {
        return a(proto);
    }
}
