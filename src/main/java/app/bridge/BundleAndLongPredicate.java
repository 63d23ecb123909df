/*
 * One object serves two unrelated callbacks. create turns a Bundle into a BundleResult through
 * BundleParser, and test checks a Long with TimeChecks.isValid.
 */
package app.bridge;

import android.os.Bundle;

import yads.BundleFactory;
import yads.BundleParser;
import yads.BundleResult;
import yads.ObjectPredicate;
import yads.TimeChecks;

public final class BundleAndLongPredicate implements BundleFactory, ObjectPredicate {
    @Override
    public BundleResult create(Bundle bundle) {
        return BundleParser.parseBundle(bundle);
    }

    @Override
    public boolean test(Object value) {
        // An input of any other type throws ClassCastException here.
        Long number = (Long) value;
        return TimeChecks.isValid(number);
    }
}
