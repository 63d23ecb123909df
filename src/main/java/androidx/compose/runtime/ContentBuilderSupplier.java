/*
 * A zero-argument function whose caseId picks one of four jobs over the two stored objects. It can
 * push every element of a hash-table set into a target through s(), filter a list by the current
 * text query, build a pair of matching section titles and profile fields, or hand both objects to
 * r84.a. Each branch casts first and second to its own types, so a caseId must be paired with
 * objects of those types.
 */
package androidx.compose.runtime;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.profile.NameField;
import app.profile.OtherField;
import app.profile.ProfileFields;
import app.profile.TypeField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.h0_2;

import yads.io6;
import yads.r84;

public final class ContentBuilderSupplier implements Function0 {
    public final int caseId;
    /**
     * The meaning and type of first and second depend entirely on caseId.
     */
    public final Object first;
    public final Object second;

    public ContentBuilderSupplier(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                {
                    v.r0_2 set = (v.h0_2) this.first;
                    h0_2 target = (h0_2) this.second;
                    Object[] elements = set.b;
                    long[] metadata = set.a;
                    // metadata packs one byte per slot, eight to a long. The scan visits groups 0
                    // through length minus 2, so the final long is never read, and a negative
                    // lastIndex skips the scan entirely.
                    int lastIndex = metadata.length - 2;
                    // visit every occupied slot of the scatter set
                    if (lastIndex >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // For each byte, the mask keeps bit 7 only when bit 7 is set and bit 6
                            // is clear. The right-hand constant is 0x8080808080808080 written as a
                            // signed long, so a group is skipped only when every byte matches that
                            // pattern.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // count is 8 for each group before lastIndex and 7 for the last
                                // one. When group equals lastIndex, ~0 >>> 31 is 1. When group is
                                // smaller, the complement is non-negative, so the shift gives 0.
                                // With lastIndex 1, group 0 scans 8 slots and group 1 scans 7.
                                int count = 8 - (~(group - lastIndex) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    // A low byte under 128 has bit 7 clear and marks a filled
                                    // slot, whose element sits at index group*8 + slot. Shifting
                                    // right by 8 moves the next slot's byte into the low position.
                                    if ((0xffL & slots) < 128L) {
                                        target.s(elements[(group << 3) + slot]);
                                    }
                                    slots >>= 8;
                                }
                                // Only the last group has a count below 8, so this break ends the
                                // scan after it.
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    c1.i_2 textState = (c1.i_2) this.first;
                    List items = (List) this.second;
                    // The query is derived from the d field of the text state's c() result via
                    // wp.p_2.b0. When that query is empty, the list is returned unchanged.
                    String query = wp.p_2.b0(textState.c().d.toString()).toString();
                    if (query.length() != 0) {
                        ArrayList filtered = new ArrayList<>();
                        for (Object item : (Iterable) items) {
                            // An item is kept when wp.p_2.y, given its c field, the query and
                            // true, reports a match. The filtered list keeps the input order.
                            if (wp.p_2.y((CharSequence) ((rm.o_2) item).c, query, true)) {
                                filtered.add(item);
                            }
                        }
                        items = filtered;
                    }
                    return items;
                }
            case 2:
                {
                    ProfileFields fields = (ProfileFields) this.first;
                    Resources resources = (Resources) this.second;
                    ArrayList titles = new ArrayList<>();
                    ArrayList setFields = new ArrayList<>();
                    NameField name = fields.name;
                    OtherField other = fields.other;
                    TypeField type = fields.type;
                    // Titles and fields are appended in step, so titles[i] labels setFields[i].
                    // The order is name, type, other, and an empty section adds nothing to either
                    // list.
                    if (!name.isEmpty()) {
                        setFields.add(name);
                        String string = resources.getString(mint.dating.R.string.acquaintance);
                        titles.add(new rm.o_2(string, null));
                    }
                    // The type section is included only when hb.h_2.a returns false for the
                    // collection built from type.value and type.values by sm.t_2.a0.
                    if (!hb.h_2.a(sm.t_2.a0((Collection) be.w1_2.g(type.value), (Iterable) type.values))) {
                        setFields.add(type);
                        String string = resources.getString(mint.dating.R.string.acquaintance_type);
                        titles.add(new rm.o_2(string, null));
                    }
                    if (!other.isEmpty()) {
                        setFields.add(other);
                        String string = resources.getString(mint.dating.R.string.acquaintance_other);
                        titles.add(new rm.o_2(string, null));
                    }
                    // Both lists pass through sm.t_2.o0 before being paired in an rm.o_2, titles
                    // first.
                    List titleList = sm.t_2.o0(titles);
                    List fieldList = sm.t_2.o0(setFields);
                    return new rm.o_2<>(titleList, fieldList);
                }
            default:
                // Any caseId other than 0, 1 or 2 lands here.
                return r84.a((io6) this.first, (Context) this.second);
        }
    }
}
